package com.dalribex.template.model;

import com.dalribex.template.bean.CityBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for the city list; the response body is turned into a CityBean.
 */
public class CityModel extends AbstractModel<AbstResponse> {

    public CityModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.CityPar.GET_CITY_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(CityBean.class);
    }
}
