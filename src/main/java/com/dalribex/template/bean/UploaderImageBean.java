package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of an image upload: the stored file's relative path.
 */
public class UploaderImageBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }
    }
}
