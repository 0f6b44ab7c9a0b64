/*
 * Ties the member-action endpoint to the shared request base; the constructor passes listener,
 * parameters and action id to AbstractModel unchanged.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.MemberActionBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for the member action check; the response body is turned into a MemberActionBean.
 */
public class MemberActionModel extends AbstractModel<AbstResponse> {

    public MemberActionModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.MemberActionApi.MEMBER_ACTION_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // A listener has to cast the result to MemberActionBean, the class chosen here.
        return new BeanResponse(MemberActionBean.class);
    }
}
