package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of the member action check: 0 when no deposit is paid, else 1.
 */
public class MemberActionBean extends ResultBean {
    private int data;

    public int getData() {
        return data;
    }
}
