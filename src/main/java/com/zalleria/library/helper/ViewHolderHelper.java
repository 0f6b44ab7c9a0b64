/*
 * Holds one inflated list row as its tag and caches that row's child views by id, so recycled rows
 * skip repeated findViewById calls.
 */
package com.zalleria.library.helper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表一行的 ViewHolder：缓存按 id 找到的子 View。
 */
public class ViewHolderHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** 复用 convertView 的 holder，没有时新建一行 */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // layoutId is not checked when a row is reused, so one adapter should use one layout.
        if (convertView != null && convertView.getTag() instanceof ViewHolderHelper) {
            return (ViewHolderHelper) convertView.getTag();
        }
        return new ViewHolderHelper(context, parent, layoutId);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }
}
