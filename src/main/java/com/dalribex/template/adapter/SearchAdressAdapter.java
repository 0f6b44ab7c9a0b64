/*
 * Shows place-search results from the Baidu map search, one row per PoiInfo. Name and address are
 * read from the PoiInfo public fields.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalribex.template.R;
import com.zalleria.library.adapter.CommonAdapter;
import com.zalleria.library.helper.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索结果列表：每行显示名称和地址
 */
public class SearchAdressAdapter extends CommonAdapter<PoiInfo> {

    public SearchAdressAdapter(Context context, int layoutId, List<PoiInfo> datas) {
        super(context, datas, layoutId);
    }

    /** 换成新的结果，null 时为空列表；由调用方刷新列表 */
    public void setAdapterData(List<PoiInfo> datas) {
        // An empty list is stored instead of null, so later reads of mDatas always find a list.
        mDatas = datas == null ? new ArrayList<PoiInfo>() : datas;
    }

    @Override
    public void convert(ViewHolderHelper helper, PoiInfo item) {
        // Uses the same view ids as the park rows, so this adapter can share a row layout with
        // CarParkAdapter.
        TextView name = helper.getView(R.id.tv_park_name);
        TextView address = helper.getView(R.id.tv_park_address);
        name.setText(item.name);
        address.setText(item.address);
    }
}
