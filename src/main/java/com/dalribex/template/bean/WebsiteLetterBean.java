/*
 * One page of letters as data.list, with the page size and page number echoed back as strings.
 * WebsiteLetterAdapter binds each entry's title and date.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one page of site letters.
 */
public class WebsiteLetterBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Both paging values are text and must be parsed before comparing or counting pages.
         */
        private String pageSize;
        private String pageNub;
        private List<ListEntity> list;

        public String getPageSize() {
            return pageSize;
        }

        public String getPageNub() {
            return pageNub;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Serializable, so a whole letter entry can be passed to another screen in an Intent.
         */
        public static class ListEntity implements Serializable {
            private String id;
            private String title;
            private String createDate;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
