/*
 * Ties the image upload endpoint to the shared request base; the constructor passes listener,
 * parameters and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.UploaderImageBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for an image upload; the response body is turned into a UploaderImageBean.
 */
public class UploadImageModel extends AbstractModel<AbstResponse> {

    public UploadImageModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.UploadImagePar.UPLOAD_IMAGE_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // A listener must cast the result to UploaderImageBean, the class given here.
        return new BeanResponse(UploaderImageBean.class);
    }
}
