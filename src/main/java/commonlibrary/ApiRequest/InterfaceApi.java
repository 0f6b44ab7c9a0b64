/*
 * Describes one request: URL, cache flag, action id, Volley method code and a parameter object of
 * type T.
 */
package commonlibrary.ApiRequest;

/**
 * 一次网络请求的描述：地址、是否缓存、action码、请求方式和参数
 */
public interface InterfaceApi<T> {
    String getUrl();

    boolean isCache();

    int getActionId();

    int getMethod();

    T getParam();
}
