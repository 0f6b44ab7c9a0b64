/*
 * Ties the car-list endpoint to the shared request base; the constructor passes listener,
 * parameters and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.GetCanCarListBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for a city's rentable cars; the response body is turned into a GetCanCarListBean.
 */
public class GetCarListModel extends AbstractModel<AbstResponse> {

    /**
     * BaseHomeRentalFragment builds it in loadCars with LOAD_CARS and a map of city id, optional
     * coordinates and token.
     */
    public GetCarListModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.GetCarListCityInfoPar.GET_CAR_LIST_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // loadNetData casts to GetCanCarListBean under LOAD_CARS.
        return new BeanResponse(GetCanCarListBean.class);
    }
}
