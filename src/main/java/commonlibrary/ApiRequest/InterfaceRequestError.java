/*
 * Callback that receives a failed request's message, URL and action id.
 */
package commonlibrary.ApiRequest;

/**
 * 请求失败的回调
 */
public interface InterfaceRequestError {
    void onErrorCallBack(String errorMsg, String url, int actionId);
}
