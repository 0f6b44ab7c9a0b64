/*
 * Ties the identity-record endpoint to the shared request base; the constructor passes listener,
 * parameters and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.UserInfoTokenBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for the user's identity record; the response body is turned into a UserInfoTokenBean.
 */
public class UserInfoTokenModel extends AbstractModel<AbstResponse> {

    public UserInfoTokenModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.UserTokenInfoPhotoPar.USER_TOKEN_INFO_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // A listener must cast the result to UserInfoTokenBean, the class given here.
        return new BeanResponse(UserInfoTokenBean.class);
    }
}
