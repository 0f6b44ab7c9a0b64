/*
 * Builds the app's single Volley queue lazily, its HurlStack passing each request URL through
 * rewrite, which reads rental.api.base on every call so tests can redirect traffic without
 * rebuilding the queue.
 */
package commonlibrary.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import commonlibrary.application.BaseApplication;

/**
 * 持有应用唯一的 Volley 请求队列。设置了系统属性 rental.api.base 时，
 * 每个请求的协议和主机换成该地址，路径和参数不变
 */
public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private RequestQueue requestQueue;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(BaseApplication.getMyApplication(),
                    new HurlStack(RequestManager::rewrite));
        }
        return requestQueue;
    }

    static String rewrite(String url) {
        String base = System.getProperty("rental.api.base");
        int start = url.indexOf("://");
        if (base == null || base.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return base.replaceAll("/+$", "") + url.substring(end);
    }
}
