/*
 * Binds one page of site letters to list rows, filling a title view and a date view for each
 * letter. The date string is shown exactly as it arrives.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.WebsiteLetterBean;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

/**
 * 站内信列表：每行显示标题和日期
 */
public class WebsiteLetterAdapter extends CommonAdapter<WebsiteLetterBean.DataEntity.ListEntity> {

    public WebsiteLetterAdapter(Context context, List<WebsiteLetterBean.DataEntity.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, WebsiteLetterBean.DataEntity.ListEntity item) {
        // These ids must exist in the layout passed as layoutId.
        TextView title = helper.getView(R.id.tv_letter_title);
        TextView date = helper.getView(R.id.tv_letter_date);
        title.setText(item.getTitle());
        date.setText(item.getCreateDate());
    }
}
