package com.dalribex.template.model;

import com.dalribex.template.bean.WebsiteLetterBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for a page of site letters; the response body is turned into a WebsiteLetterBean.
 */
public class WebsiteLetterModel extends AbstractModel<AbstResponse> {

    public WebsiteLetterModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.WebsitePar.WEBSITE_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(WebsiteLetterBean.class);
    }
}
