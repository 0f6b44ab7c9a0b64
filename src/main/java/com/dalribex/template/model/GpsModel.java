package com.dalribex.template.model;

import com.dalribex.template.bean.GpsCityBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for the city of a position; the response body is turned into a GpsCityBean.
 */
public class GpsModel extends AbstractModel<AbstResponse> {

    public GpsModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.GetGpsCityInfoPar.GET_GPS_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(GpsCityBean.class);
    }
}
