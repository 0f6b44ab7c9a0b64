/*
 * Model base whose request description is a POST to the address from getApiUrl. It carries mObj as
 * the parameter, along with the model's cache flag and action id.
 */
package commonlibrary.model;

import com.android.volley.Request;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * POST 请求模型，getApiUrl() 是完整地址，请求原样发往该地址
 */
public abstract class AbstractStrPostModel extends AbstractModel<AbstResponse> {

    public AbstractStrPostModel(InterfaceLoadData loadData, Object o, int actionId) {
        super(loadData, o, actionId);
    }

    @Override
    public InterfaceApi getApiResponse() {
        // The anonymous subclass overrides getUrl to return the mUrl field exactly as stored.
        return new AbstractApi(getApiUrl(), mObj, isCache, Request.Method.POST, actionId) {
            @Override
            public String getUrl() {
                return mUrl;
            }
        };
    }
}
