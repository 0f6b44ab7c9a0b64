/*
 * Common part of an API response: a result code and a message, both held as strings.
 */
package com.zalleria.library.bean;

/**
 * 接口返回的公共部分：结果码和提示信息
 */
public class ResultBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
