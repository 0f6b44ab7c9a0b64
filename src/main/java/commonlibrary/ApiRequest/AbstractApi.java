/*
 * Base request description for the request layer. It keeps the relative path, parameter object,
 * cache flag, Volley method code and action id given to the constructor, and getUrl joins the path
 * to the server base. Each getUrl call also copies BaseApplication.isTest into the static isTest
 * and reassigns the shared static IMAGE_URL, so those statics reflect the latest call.
 */
package commonlibrary.ApiRequest;

import com.android.volley.Request;

import commonlibrary.application.BaseApplication;

public abstract class AbstractApi implements InterfaceApi<Object> {
    public static boolean isTest;
    public static String IMAGE_URL = "http://rental-api.example/";
    protected String mUrl;
    protected boolean isCache = true;
    /**
     * This default is always overwritten by the constructor's method argument.
     */
    protected int mMethoid = Request.Method.POST;
    protected Object mObj;
    protected int actionId;

    public AbstractApi(String url, Object object, boolean isCache, int method, int actionId) {
        this.mUrl = url;
        this.mObj = object;
        this.isCache = isCache;
        this.mMethoid = method;
        this.actionId = actionId;
    }

    @Override
    public String getUrl() {
        isTest = BaseApplication.isTest;
        // Whichever branch runs, the result is getSerurl's base followed by mUrl; for example,
        // mUrl "/interface/login" becomes base + "/interface/login".
        if (isTest)
        {
            IMAGE_URL = "http://rental-api.example/";
            return getSerurl("https://rental-api.example") + mUrl;
        }
        else
        {
            IMAGE_URL = "http://rental-api.example/";
            return getSerurl("https://rental-api.example") + mUrl;
        }

    }


    /**
     * Returns its argument unchanged.
     */
    public static String getSerurl(String url) {
        return url;
    }

    @Override
    public boolean isCache() {
        return isCache;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public int getMethod() {
        return mMethoid;
    }

    @Override
    public Object getParam() {
        return mObj;
    }


}
