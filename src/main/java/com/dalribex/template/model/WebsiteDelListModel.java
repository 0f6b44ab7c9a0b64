package com.dalribex.template.model;

import com.dalribex.template.bean.WebsiteLetterDetailBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for a site letter's detail or deletion; the response body is turned into a WebsiteLetterDetailBean.
 */
public class WebsiteDelListModel extends AbstractModel<AbstResponse> {

    public WebsiteDelListModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.WebsiteDelReadPar.WEBSITE_DEL_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(WebsiteLetterDetailBean.class);
    }
}
