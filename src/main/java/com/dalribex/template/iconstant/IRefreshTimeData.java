/*
 * Hands the hourly tab its car list and selection.
 */
package com.dalribex.template.iconstant;

import com.dalribex.template.bean.GetCanCarListBean;

import java.util.List;

/**
 * 把可租车辆列表、车辆 id 和选中位置交给时租页
 */
public interface IRefreshTimeData {
    /**
     * The home passes the first car's id and position 0.
     */
    void onTransData(List<GetCanCarListBean.DataBean.ListBean> list, String carId, int location);
}
