/*
 * Extends the form map with files kept in put order and an optional progress listener, which stays
 * null until set; the inherited text fields and AES flag still apply.
 */
package commonlibrary.volley;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传参数：在普通参数之外带文件（以 multipart 发送）和上传进度监听
 */
public class UpLoaderParam extends RequestMap {
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private Response.LoadingListener loadingListener;

    public void put(String key, File file) {
        fileParams.put(key, file);
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }

    public void setLoadingListener(Response.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public Response.LoadingListener getLoadingListener() {
        return loadingListener;
    }
}
