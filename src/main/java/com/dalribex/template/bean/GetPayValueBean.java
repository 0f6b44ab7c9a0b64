package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of the deposit amount.
 */
public class GetPayValueBean extends ResultBean {
    private String data;

    public String getData() {
        return data;
    }
}
