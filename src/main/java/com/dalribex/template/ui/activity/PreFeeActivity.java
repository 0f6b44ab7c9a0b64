package com.dalribex.template.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.base.BaseActivity;
import com.dalribex.template.bean.GetCanCarListBean;

/**
 * Fee estimate: shows the model, plate and prices of the car it is opened with.
 */
public class PreFeeActivity extends BaseActivity {

    TextView tvInfo;

    public static void skipToPreFeeActivity(Activity activity, GetCanCarListBean.DataBean.ListBean item) {
        activity.startActivity(new Intent(activity, PreFeeActivity.class).putExtra("item", item));
    }

    @Override
    public void bindView(View v) {
        tvInfo = (TextView) findViewById(R.id.tv_simple_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        bindView(null);
        GetCanCarListBean.DataBean.ListBean item =
                (GetCanCarListBean.DataBean.ListBean) getIntent().getSerializableExtra("item");
        tvInfo.setText(item.getCategoryName() + " " + item.getCarNum() + "\n"
                + item.getMinutePrice() + "元/分钟 + " + item.getKmsPrice() + "元/公里");
    }
}
