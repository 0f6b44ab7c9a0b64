/*
 * Shows the title and content of one site message. skipTheActivity starts the screen with a list
 * entry in the intent extras. onCreate reads that entry back and posts a detail request carrying
 * its id, and loadNetData fills the two text views from the first item of the reply. The layout id
 * is reused as the request flag, so the reply is matched in loadNetData by that same id.
 */
package com.dalribex.template.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.WebsiteLetterBean;
import com.dalribex.template.bean.WebsiteLetterDetailBean;
import com.dalribex.template.model.WebsiteDelListModel;
import com.dalribex.template.utils.MD5;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

public class WebsiteLetterDetailActivity extends BaseActivity implements InterfaceLoadData{


    TextView tvWebsiteletterDetail;
    TextView titleView;


    private  WebsiteLetterBean.DataEntity.ListEntity localItem;

    /**
     * onCreate reads the entry back under the same "item" key, so the two keys must stay in step.
     */
    public static void skipTheActivity(Context context, WebsiteLetterBean.DataEntity.ListEntity localItem) {
        Intent i = new Intent(context, WebsiteLetterDetailActivity.class);
        i.putExtra("item",localItem);
        context.startActivity(i);
    }

    @Override
    public void bindView(View v) {

        tvWebsiteletterDetail = (TextView) findViewById(R.id.tv_websiteletter_detail);
        titleView = (TextView) findViewById(R.id.tv_title);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_websiteletter_detail);
        // Views are bound before the request is sent, so both text views exist by the time
        // loadNetData sets them.
        bindView(null);
        // The screen expects to be started through skipTheActivity; without extras getExtras()
        // returns null and this line throws.
        localItem = (WebsiteLetterBean.DataEntity.ListEntity) getIntent().getExtras().get("item");
        RequestMap requestMap = new RequestMap();

        requestMap.setShowNetDialog(this);
        requestMap.put("messageId",localItem.getId());
        requestMap.put("type","0");
        // The token is built from the path and the params already in the map, so it must come
        // after messageId and type are put.
        requestMap.put("token", MD5.getToken("/message/detail", requestMap));
        // The layout id given here comes back as the flag in loadNetData.
        new WebsiteDelListModel(this, requestMap, R.layout.activity_websiteletter_detail);

    }



    @Override
    public void loadNetData(Object o, int flag) {

        switch (flag) {

            case R.layout.activity_websiteletter_detail:

                WebsiteLetterDetailBean bean= (WebsiteLetterDetailBean) o;
                // Only code "10000" fills the views; any other code shows the server's message as
                // a toast.
                if ("10000".equals(bean.getCode())) {
                    // A reply with no data or an empty list throws here; the catch leaves both
                    // views as they were.
                    try {
                        String titleTemp=bean.getData().getList().get(0).getTitle();
                        String contentTemp=bean.getData().getList().get(0).getContent();

                        // A null or empty title keeps whatever text the view already holds; the
                        // same holds for the content below.
                        if(!TextUtils.isEmpty(titleTemp)){
                            titleView.setText(titleTemp);
                        }

                        if(!TextUtils.isEmpty(contentTemp)){
                            tvWebsiteletterDetail.setText(contentTemp);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    toast(bean.getMessage());
                }
                break;
        }
    }

}
