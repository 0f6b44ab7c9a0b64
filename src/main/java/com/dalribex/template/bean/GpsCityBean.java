/*
 * A single data object with a city's id and name. It matches the fields of a CityBean entry but is
 * a separate type.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of the city found for a position.
 */
public class GpsCityBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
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
