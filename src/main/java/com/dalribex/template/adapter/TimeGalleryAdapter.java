/*
 * Gallery of cars open for hourly rental. Each cell shows the car's position image. setAdatperData
 * swaps the list and redraws.
 */
package com.dalribex.template.adapter;

import android.content.Context;

import com.dalribex.template.bean.GetCanCarListBean;

import java.util.List;

/**
 * 时租可租车辆的图片画廊
 */
public class TimeGalleryAdapter extends ImageGalleryAdapter<GetCanCarListBean.DataBean.ListBean> {

    public TimeGalleryAdapter(Context context, List<GetCanCarListBean.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected String imageUrlOf(GetCanCarListBean.DataBean.ListBean item) {
        // This is a relative path; the base adapter adds the image host in front of it.
        return item.getVehiclePositionImgUrl();
    }

    /**
     * Null is accepted here, because getCount then reports zero.
     */
    public void setAdatperData(List<GetCanCarListBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
