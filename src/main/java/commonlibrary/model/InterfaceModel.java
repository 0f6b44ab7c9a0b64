/*
 * Contract for a request model. postModel reads getApiResponse and calls onRequest before queuing,
 * then calls onSuccess with the text and headers or onError with the message.
 */
package commonlibrary.model;

import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.response.AbstResponse;

import java.util.Map;

/**
 * 请求模型：给出请求描述，并接收请求的结果
 */
public interface InterfaceModel {
    InterfaceApi getApiResponse();

    AbstResponse getParser();

    void onRequest();

    void onSuccess(String response, Map headers, String url, int actionId);

    void onError(String errorMsg, String url, int actionId);
}
