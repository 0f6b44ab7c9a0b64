/*
 * Front for greenrobot's default event bus, plus a request sender built on Volley. Event calls
 * forward to greenrobot, and register forwards only subscribers that have a public one-argument
 * onEvent method. postModel takes the model's request description, calls onRequest, then queues a
 * ModelRequest. For RequestMap parameters the request sends form fields, optionally AES-wrapped;
 * for UpLoaderParam it sends a multipart body. Volley hands the decoded text and headers to the
 * model's onSuccess, or the error text to onError.
 */
package commonlibrary.event;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zalleria.library.utils.EncryptUtils;
import com.zalleria.library.utils.GsonUtil;

import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.model.InterfaceModel;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.UpLoaderParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件总线：事件交给 greenrobot EventBus，model 的请求交给 Volley 队列发送
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    /** 只注册有 onEvent* 方法的订阅者 */
    public void register(Object subscriber) {
        // getMethods lists only public methods, including inherited ones, so a private onEvent
        // handler does not count.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                // Subscribers with no matching method are skipped silently rather than passed on.
                de.greenrobot.event.EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    public void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /** 发送 model 的请求，结果在主线程交回 model */
    public void postModel(InterfaceModel model) {
        InterfaceApi<?> api = model.getApiResponse();
        // onRequest runs on the calling thread before the request is queued.
        model.onRequest();
        ModelRequest request = new ModelRequest(model, api, api.getUrl());
        request.setShouldCache(api.isCache());
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    private static class ModelRequest extends Request<String> {
        private static final String BOUNDARY = "----RequestBoundary7d93b2";
        private final InterfaceModel model;
        private final InterfaceApi<?> api;
        /**
         * Written by parseNetworkResponse on Volley's worker thread and read by deliverResponse on
         * the delivery thread, hence volatile.
         */
        private volatile Map<String, String> headers;

        ModelRequest(InterfaceModel model, InterfaceApi<?> api, String url) {
            // Uses the error's toString when Volley gives no message; the original URL and action
            // id are passed along.
            super(api.getMethod(), url, error -> model.onError(error.getMessage() != null
                    ? error.getMessage() : error.toString(), url, api.getActionId()));
            this.model = model;
            this.api = api;
        }

        @Override
        protected Map<String, String> getParams() {
            // Only RequestMap parameters become form fields; any other parameter type sends none.
            if (!(api.getParam() instanceof RequestMap)) {
                return null;
            }
            RequestMap map = (RequestMap) api.getParam();
            // A plain map is sent as is. With AES on, the whole map is JSON-encoded, encrypted and
            // sent as a single Param field.
            if (!map.isAes()) {
                return map.getUrlParams();
            }
            Map<String, String> params = new HashMap<>();
            params.put("Param", EncryptUtils.encryptByAES(GsonUtil.toJson(map.getUrlParams())));
            return params;
        }

        @Override
        public String getBodyContentType() {
            // Upload requests carry the boundary in the content type so the server can split the
            // parts that getBody writes.
            return api.getParam() instanceof UpLoaderParam
                    ? "multipart/form-data; boundary=" + BOUNDARY : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            if (!(api.getParam() instanceof UpLoaderParam)) {
                return super.getBody();
            }
            UpLoaderParam param = (UpLoaderParam) api.getParam();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // Text fields are written first, one part each, from the same getParams output
                // used by ordinary requests.
                Map<String, String> fields = getParams();
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                            + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
                // The total size of all files is summed before any file is written, so progress is
                // measured against a fixed total.
                long total = 0;
                long written = 0;
                for (File file : param.getFileParams().values()) {
                    total += file.length();
                }
                // For example, two 100KB files give a total of 204800, and the listener sees
                // written rise in chunks of up to 65536 bytes.
                byte[] buffer = new byte[64 * 1024];
                for (Map.Entry<String, File> e : param.getFileParams().entrySet()) {
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"; filename=\"" + e.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    try (InputStream in = new FileInputStream(e.getValue())) {
                        // Reads until end of stream, when read returns -1.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            written += n;
                            if (param.getLoadingListener() != null) {
                                // Progress tracks the body being built in memory, not bytes going
                                // over the network.
                                param.getLoadingListener().onLoading(total, written);
                            }
                        }
                    }
                    write(out, "\r\n");
                }
                // The closing boundary ends with -- to mark the end of the multipart body.
                write(out, "--" + BOUNDARY + "--\r\n");
            } catch (IOException e) {
                // File read failures are rethrown as AuthFailureError, the only checked exception
                // getBody declares.
                throw new AuthFailureError(e.toString());
            }
            return out.toByteArray();
        }

        private static void write(ByteArrayOutputStream out, String text) throws IOException {
            // All multipart text is encoded as UTF-8.
            out.write(text.getBytes("UTF-8"));
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            headers = response.headers;
            // Takes the charset from the Content-Type header, or UTF-8 when none is given.
            String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            return Response.success(new String(response.data, Charset.forName(charset)),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            // getUrl is the URL given to the constructor.
            model.onSuccess(response, headers, getUrl(), api.getActionId());
        }
    }
}
