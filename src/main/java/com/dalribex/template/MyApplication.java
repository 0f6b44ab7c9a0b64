/*
 * Holds process-wide state in static fields. onCreate stores the running instance in sApp, so
 * static code can reach the application. currentCity and cityList are left for other code to set
 * and read.
 */
package com.dalribex.template;

import com.dalribex.template.bean.CityBean;

import commonlibrary.application.BaseApplication;

import java.util.List;

/**
 * 应用的 Application：保存当前实例、当前城市和城市列表
 */
public class MyApplication extends BaseApplication {
    public static MyApplication sApp;
    public static String currentCity;
    public static List<CityBean.DataEntity.ListEntity> cityList;
    public boolean isCertifiled;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }
}
