/*
 * Ties the city-list-info endpoint to the shared request base; the constructor passes listener,
 * parameters and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.GetCityCarInfoParBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for a city's parking areas; the response body is turned into a GetCityCarInfoParBean.
 */
public class GetCityCarInfoModel extends AbstractModel<AbstResponse> {

    public GetCityCarInfoModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.GetCityListInfoPar.GET_CITY_LIST_INFO_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // Whoever listens must cast the result to GetCityCarInfoParBean, so the class here sets
        // that cast.
        return new BeanResponse(GetCityCarInfoParBean.class);
    }
}
