/*
 * Hands a week tab its park and scroll callback.
 */
package com.dalribex.template.iconstant;

import com.dalribex.template.bean.OpenParkBean;

/**
 * 把选中的停车场和滚动回调交给周租页
 */
public interface IRefreshWeekData {
    /**
     * The home passes its MainTabManager as the callback.
     */
    void onTransWeekData(OpenParkBean.DataBean localItem, ICallBackScrollView callBackScrollView);
}
