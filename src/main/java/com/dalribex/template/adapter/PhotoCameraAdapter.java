/*
 * A fixed two-row list using the platform's one-line item layout. Position 0 is take photo and
 * position 1 is cancel.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 选照片对话框的两行：拍照、取消
 */
public class PhotoCameraAdapter extends ArrayAdapter<String> {

    public PhotoCameraAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, new String[]{"拍照", "取消"});
    }
}
