/*
 * Ties the week order endpoint to the shared request base; WeekRentalTabFragment builds it with
 * SUBMIT_WEEK_ORDER and a map already holding the token.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.CreateNewOrderTwoBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for submitting a week order; the response body is turned into a CreateNewOrderTwoBean.
 */
public class SubmitWeekOrderModel extends AbstractModel<AbstResponse> {

    public SubmitWeekOrderModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        // Returns the constant with a leading "/", while the token in WeekRentalTabFragment is
        // computed from the bare constant.
        return "/" + EvrentalUrlHelper.SubmitWeekOrderPar.SUBMIT_WEEK_ORDER_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // WeekRentalTabFragment casts the result to CreateNewOrderTwoBean.
        return new BeanResponse(CreateNewOrderTwoBean.class);
    }
}
