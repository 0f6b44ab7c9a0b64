package com.dalribex.template.model;

import com.google.gson.Gson;

import commonlibrary.response.AbstResponse;

/**
 * Turns a response body into a bean of the given class.
 */
class BeanResponse extends AbstResponse {
    private final Class<?> type;

    BeanResponse(Class<?> type) {
        this.type = type;
    }

    @Override
    public Object parserData(String json, Gson gson) {
        return getBean(json, gson, type);
    }
}
