/*
 * One data object with the user's name, gender, ID number, approval state and image paths. It also
 * holds a list of further auth materials, each with an int id, a name and an image URL.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.util.List;

/**
 * Reply of the user's identity record.
 */
public class UserInfoTokenBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        /**
         * The approval state is text and is not interpreted here.
         */
        private String identityApprove;
        private String gender;
        private String idCardNo;
        /**
         * These three fields hold image references exactly as they arrive; nothing here loads
         * them.
         */
        private String driverLicenseImg;
        private String idCardImg;
        private String identityCardUrl;
        /**
         * Stays null when the reply carries no material list.
         */
        private List<AuthMaterialListBean> authMaterialList;

        public String getName() {
            return name;
        }

        public String getIdentityApprove() {
            return identityApprove;
        }

        public String getGender() {
            return gender;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public String getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getIdentityCardUrl() {
            return identityCardUrl;
        }

        public List<AuthMaterialListBean> getAuthMaterialList() {
            return authMaterialList;
        }

        public static class AuthMaterialListBean {
            /**
             * Unlike the outer fields, this id is an int, so a missing id reads as 0.
             */
            private int id;
            private String name;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
