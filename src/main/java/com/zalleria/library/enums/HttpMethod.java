/*
 * Request methods; only POST is defined.
 */
package com.zalleria.library.enums;

/**
 * 网络请求方式
 */
public enum HttpMethod {
    POST
}
