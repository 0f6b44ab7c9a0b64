/*
 * Binds each open park of a city to one list row and fills the row's name and address text from
 * the park's bean. The caller supplies the row layout through layoutId.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.bean.OpenParkBean;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

/**
 * 城市停车场列表：每行显示名称和地址
 */
public class CarParkAdapter extends CommonAdapter<OpenParkBean.DataBean> {

    public CarParkAdapter(Context context, List<OpenParkBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, OpenParkBean.DataBean item) {
        // The layout given as layoutId must contain both of these view ids.
        TextView name = helper.getView(R.id.tv_park_name);
        TextView address = helper.getView(R.id.tv_park_address);
        name.setText(item.getName());
        address.setText(item.getAddress());
    }
}
