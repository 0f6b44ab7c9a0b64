/*
 * The letter arrives inside a list under data, so callers index into data.list to reach it.
 */
package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

import java.util.List;

/**
 * Reply of a site letter's detail (or its deletion): the letter in data.list.
 */
public class WebsiteLetterDetailBean extends ResultBean {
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
         * Holds no id or date, only the title and the content text.
         */
        public static class ListEntity {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
