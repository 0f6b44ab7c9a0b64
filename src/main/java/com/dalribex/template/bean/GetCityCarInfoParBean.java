/*
 * Unlike most replies here, the area list sits at the top level as parkLocations and not under
 * data. Each area nests its own list of points.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.util.List;

/**
 * Reply of a city's parking areas: type, radius and points of each.
 */
public class GetCityCarInfoParBean extends ResultBean {
    private List<ParkLocationsEntity> parkLocations;

    public List<ParkLocationsEntity> getParkLocations() {
        return parkLocations;
    }

    public static class ParkLocationsEntity {
        /**
         * The radius comes as text and needs parsing before use.
         */
        private String radius;
        /**
         * A primitive int, so a missing value reads as 0.
         */
        private int parktype;
        private List<CarRangelistEntity> carRangelist;

        public String getRadius() {
            return radius;
        }

        public int getParktype() {
            return parktype;
        }

        public List<CarRangelistEntity> getCarRangelist() {
            return carRangelist;
        }

        /**
         * One point, given as latitude and longitude strings.
         */
        public static class CarRangelistEntity {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
