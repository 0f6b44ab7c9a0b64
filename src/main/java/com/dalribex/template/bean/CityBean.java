/*
 * Nests the city list as data.list, each entry holding only an id and a display name. Nothing here
 * sets them, so each getter returns null until the bean is filled.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.util.List;

/**
 * Reply of the city list.
 */
public class CityBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * MyApplication.cityList keeps a list of these entries.
         */
        public static class ListEntity {
            private String id;
            private String cityName;

            public String getId() {
                return id;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
