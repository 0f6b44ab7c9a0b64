/*
 * Ties the submit endpoint to the shared request base; the constructor passes listener, parameters
 * and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.StatusBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for submitting the identity record; the response body is turned into a StatusBean.
 */
public class UserTokenInfoComitModel extends AbstractModel<AbstResponse> {

    public UserTokenInfoComitModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        // Uses the UploaderPhotoPar endpoint constant.
        return EvrentalUrlHelper.UploaderPhotoPar.UPLOADER_PHOTO_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // A listener must cast the result to StatusBean.
        return new BeanResponse(StatusBean.class);
    }
}
