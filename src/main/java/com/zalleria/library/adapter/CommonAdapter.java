/*
 * List adapter that inflates one row layout for every item and lets subclasses fill each row in
 * convert, reusing recycled rows through ViewHolderHelper.
 */
package com.zalleria.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalleria.library.helper.ViewHolderHelper;

import java.util.List;

/**
 * 通用列表适配器：每行用同一个布局，由 convert 填充。
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Holds the caller's list itself, so changes to that list appear after notifyDataSetChanged.
     */
    protected List<T> mDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderHelper helper = ViewHolderHelper.get(mContext, convertView, parent, layoutId);
        convert(helper, getItem(position));
        return helper.getConvertView();
    }

    public abstract void convert(ViewHolderHelper helper, T item);
}
