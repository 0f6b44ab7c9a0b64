package com.dalribex.template.model;

import com.dalribex.template.bean.OpenParkBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for a city's open parks; the response body is turned into a OpenParkBean.
 */
public class OpenParkModel extends AbstractModel<AbstResponse> {

    public OpenParkModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.OpenParkPar.OPENPAR_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(OpenParkBean.class);
    }
}
