/*
 * Ties the advert endpoint to the shared request base: the constructor passes listener, parameters
 * and action id to AbstractModel unchanged, and the two overrides give the URL and the parser.
 */
package com.dalribex.template.model;

import com.dalribex.template.bean.AdveriseBean;
import com.dalribex.template.helper.EvrentalUrlHelper;

import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * Request model for the advert list; the response body is turned into a AdveriseBean.
 */
public class AdvertisementModel extends AbstractModel<AbstResponse> {

    /**
     * BaseHomeRentalFragment creates it with LOAD_ADVERT and its own request map.
     */
    public AdvertisementModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public String getApiUrl() {
        return EvrentalUrlHelper.Advertisement.ADVERTISEMENT_API;
    }

    @Override
    public AbstResponse getParserInterface() {
        // The listener casts the result to AdveriseBean, so this class and that cast must match.
        return new BeanResponse(AdveriseBean.class);
    }
}
