/*
 * Holds the rentable-car reply as data.list. Each car carries its prices, position and image path
 * as strings, plus two lists of ServiceEnty for insurances and services. Every number arrives as a
 * String, so callers must parse it and handle null or empty values themselves. The car type and
 * ServiceEnty are Serializable, so a chosen car can travel whole in an Intent.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the rentable cars of a city, with their prices, insurances and services.
 */
public class GetCanCarListBean extends ResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * TimeGalleryAdapter shows these cars and reads getVehiclePositionImgUrl for each cell's
         * image path.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String categoryName;
            private String carNum;
            private String carLife;
            private String carColor;
            /**
             * All prices from here down are text and stay null when missing, so parse them with
             * that in mind before any arithmetic.
             */
            private String minutePrice;
            private String kmsPrice;
            /**
             * This flag is kept as text, not as a boolean, and its values are not checked here.
             */
            private String isOpenEvent;
            private String dayRentPrice;
            private String fullDayMoney;
            private String nightRentPrice;
            private String nightMoney;
            private String discountKmsPrice;
            private String discountMinutePrice;
            private String driverInsurancePrice;
            /**
             * Coordinates are text and must be converted to double before any arithmetic.
             */
            private String latitude;
            private String longitude;
            /**
             * Insurances and services share the ServiceEnty shape, so a service's name is also
             * read through getInsuranceName.
             */
            private List<ServiceEnty> insuranceList;
            private List<ServiceEnty> serviceList;
            /**
             * The minimum charge and its type come as two strings. This bean does not define what
             * each type value means.
             */
            private String minConsumptionType;
            private String minConsumption;
            /**
             * A path relative to the image host; ImageGalleryAdapter puts AbstractApi.IMAGE_URL in
             * front of it.
             */
            private String vehiclePositionImgUrl;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getCarLife() {
                return carLife;
            }

            public String getCarColor() {
                return carColor;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public String getKmsPrice() {
                return kmsPrice;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }

            public String getDayRentPrice() {
                return dayRentPrice;
            }

            public String getFullDayMoney() {
                return fullDayMoney;
            }

            public String getNightRentPrice() {
                return nightRentPrice;
            }

            public String getNightMoney() {
                return nightMoney;
            }

            public String getDiscountKmsPrice() {
                return discountKmsPrice;
            }

            public String getDiscountMinutePrice() {
                return discountMinutePrice;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public List<ServiceEnty> getInsuranceList() {
                return insuranceList;
            }

            public List<ServiceEnty> getServiceList() {
                return serviceList;
            }

            public String getMinConsumptionType() {
                return minConsumptionType;
            }

            public String getMinConsumption() {
                return minConsumption;
            }

            public String getVehiclePositionImgUrl() {
                return vehiclePositionImgUrl;
            }
        }
    }

    /**
     * One insurance or service option with an id, a name and a price. Unlike the other entries it
     * has setters for id and name, but the price can only be read.
     */
    public static class ServiceEnty implements Serializable {
        private String id;
        private String insuranceName;
        private String insuranceMoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        /**
         * The price is text, like the car prices.
         */
        public String getInsuranceMoney() {
            return insuranceMoney;
        }
    }
}
