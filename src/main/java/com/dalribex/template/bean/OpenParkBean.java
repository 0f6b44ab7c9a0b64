/*
 * Here data is itself a list of parks, not an object wrapping a list. Each park has its id, name,
 * address and coordinates, and nests a list of the cars it holds with brief car data and one price
 * each.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.util.List;

/**
 * Reply of a city's open parks, each with its cars.
 */
public class OpenParkBean extends ResultBean {
    /**
     * CarParkAdapter builds its rows from these entries, reading name and address.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String address;
        /**
         * Coordinates are strings and need parsing before any arithmetic.
         */
        private String latitude;
        private String longitude;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A lighter car record than the one in GetCanCarListBean: category, battery life, color,
         * event fields, image path and one price, all strings. Unlike that record, it is not
         * Serializable.
         */
        public static class ListBean {
            private String id;
            private String categoryName;
            private String batteryLife;
            private String categoryColor;
            /**
             * The event flag is text, and the event name comes next to it.
             */
            private String isOpenEvent;
            private String eventName;
            private String vehiclePositionImgUrl;
            /**
             * A single price string; the bean gives no unit for it.
             */
            private String price;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getBatteryLife() {
                return batteryLife;
            }

            public String getCategoryColor() {
                return categoryColor;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }

            public String getEventName() {
                return eventName;
            }

            public String getVehiclePositionImgUrl() {
                return vehiclePositionImgUrl;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
