package com.dalribex.template.model;

import com.dalribex.template.bean.DelWebsiteBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for deleting all site letters; the response body is turned into a DelWebsiteBean.
 */
public class WebsiteLetterDelModel extends AbstractModel<AbstResponse> {

    public WebsiteLetterDelModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.DelWebsite.DEL_ALL_MSG;
    }

    @Override
    public AbstResponse getParserInterface() {
        return new BeanResponse(DelWebsiteBean.class);
    }
}
