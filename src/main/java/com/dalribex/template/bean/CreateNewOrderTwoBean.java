package com.dalribex.template.bean;

import com.zalleria.library.bean.ResultBean;

/**
 * Reply of an order submit: the new order's id.
 */
public class CreateNewOrderTwoBean extends ResultBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
