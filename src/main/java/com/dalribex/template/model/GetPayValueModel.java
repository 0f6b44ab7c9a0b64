/*
 * Describes a POST request that fetches a deposit value. The base model is given the load-data
 * callback, the request object and the action id, and it asks this class for the endpoint and a
 * parser. The parser turns the JSON reply into a GetPayValueBean.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.GetPayValueBean;
import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class GetPayValueModel extends AbstractStrPostModel {

    public GetPayValueModel(InterfaceLoadData loadData, Object object, int actionId) {
        super(loadData, object, actionId);
    }

    @Override
    public String getApiUrl() {
        return "https://api.carrental.example/customer/getDeposit";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{
        @Override
        public Object parserData(String json, Gson gson) {
            return getBean(json,gson,GetPayValueBean.class);
        }
    }
}
