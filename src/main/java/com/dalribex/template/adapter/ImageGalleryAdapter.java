/*
 * Feeds a Gallery with one ImageView per item. getView reuses or creates the view and sizes it in
 * dp. Glide then loads the server image at AbstractApi.IMAGE_URL followed by the path that the
 * subclass returns from imageUrlOf. Subclasses supply only that path and may replace the list.
 */
package com.dalribex.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalribex.template.R;

import commonlibrary.ApiRequest.AbstractApi;

import java.util.List;

/**
 * 车辆图片画廊的适配器：每项一张服务器图片，imageUrlOf 给出其路径
 */
public abstract class ImageGalleryAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public ImageGalleryAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 项的图片相对路径 */
    protected abstract String imageUrlOf(T item);

    @Override
    public int getCount() {
        // A null list gives an empty gallery instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Expects a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView, which is the only kind of view
        // this adapter creates.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Each cell is a fixed 200 by 120 dp. At a density of 2.0 this is 400 by 240 pixels.
        imageView.setLayoutParams(new Gallery.LayoutParams((int) (200 * density), (int) (120 * density)));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder shows while loading and the error image shows if loading fails. Glide
        // binds the request to the view, so a reused view drops its older load.
        Glide.with(context)
                .load(AbstractApi.IMAGE_URL + imageUrlOf(getItem(position)))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
        return imageView;
    }
}
