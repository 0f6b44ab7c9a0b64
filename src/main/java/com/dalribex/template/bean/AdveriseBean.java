/*
 * Holds the advert reply as data.list. Only getters are offered, and each returns null for any
 * field the reply did not fill.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the advert list: each advert's image, caption and link.
 */
public class AdveriseBean extends ResultBean {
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
         * Serializable, so a whole advert entry can be passed as an Intent extra.
         */
        public static class ListBean implements Serializable {
            private String imagesPath;
            private String imagesCaption;
            private String imglink;

            public String getImagesPath() {
                return imagesPath;
            }

            public String getImagesCaption() {
                return imagesCaption;
            }

            public String getImglink() {
                return imglink;
            }
        }
    }
}
