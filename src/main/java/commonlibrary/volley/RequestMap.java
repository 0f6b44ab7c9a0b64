/*
 * Carries one request's settings, which callers fill before handing the map to a model; fields
 * keep their put order, and putting a key again replaces its value but keeps its first position.
 */
package commonlibrary.volley;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数（按放入顺序），是否 AES 加密，以及显示加载框的界面
 */
public class RequestMap {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private Activity netActivity;
    /**
     * Encryption stays on unless a caller turns it off.
     */
    private boolean isAes = true;

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void setShowNetDialog(Activity activity) {
        this.netActivity = activity;
    }

    public Activity getNetActivity() {
        return netActivity;
    }

    public boolean isAes() {
        return isAes;
    }

    public void setIsAes(boolean isAes) {
        this.isAes = isAes;
    }
}
