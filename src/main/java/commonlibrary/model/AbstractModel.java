/*
 * Base for a model that both describes a request and consumes its reply. Subclasses supply the
 * relative address and a parser object, getApiResponse wraps them in an AbstractApi, and both
 * constructors end by passing the model to EventBus.postModel. On success, the reply's code and
 * message go into a ResultBean on the parser. The parser is posted to EventBus unless actionId is
 * listed in noResponse. The result of parserData then goes to the InterfaceLoadData callback,
 * except for code 70000, which resets the stored user id. Errors dismiss the loading dialog,
 * notify the optional error listener and post the parser carrying the error.
 */
package commonlibrary.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.bean.ResultBean;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.application.BaseApplication;
import commonlibrary.event.EventBus;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;
import com.android.volley.Cache;
import com.android.volley.Request;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractModel<Res extends AbstResponse> implements InterfaceModel {
    private String TAG = "AbstractModel";
    protected boolean isCache = false;
    protected int mMethoid = Request.Method.POST;
    /**
     * actionId autoboxes to Integer, so contains compares values; for example, actionId 401
     * matches and its parser is not posted on success.
     */
    Integer[] noResponse = {632678, 401, 402, 403, 404};
    /**
     * Rebuilt by getParserInterface at the start of onSuccess and onError, so it holds the parser
     * for the latest reply. It is null before any reply.
     */
    public Res res;
    protected Object mObj;
    protected int actionId;

    private InterfaceLoadData loadData;
    /**
     * Set only when loadData also implements InterfaceRequestError.
     */
    private InterfaceRequestError errorListener;
    /**
     * Set only by the first constructor, and only when the parameter is a RequestMap.
     */
    private Activity netActivity;

    public Activity getNetActivity() {
        return netActivity;
    }

    /**
     * 构造函数
     *
     * @param loadData  请求回调监听
     * @param o         请求参数
     * @param actionId  请求action码
     */
    public AbstractModel(InterfaceLoadData loadData, Object o, int actionId) {
        this.mObj = o;
        this.actionId = actionId;
        this.loadData = loadData;
        if (loadData instanceof InterfaceRequestError) {
            setOnReuestErrorListener((InterfaceRequestError) loadData);
        }

        // Only a RequestMap parameter carries an activity. For an SPIBaseActivity, the loading
        // dialog opens here and is closed in onSuccess or onError.
        if (o instanceof RequestMap) {
            RequestMap requestMap = (RequestMap) o;
            netActivity = requestMap.getNetActivity();
            if(netActivity != null  && netActivity instanceof SPIBaseActivity){
                SPIBaseActivity spiBaseActivity = (SPIBaseActivity) netActivity;
                spiBaseActivity.showDialog(spiBaseActivity,true);
            }
        }


        // Runs last, so every field is already set when the model reaches EventBus.
        postEventModel();
    }

    /**
     * 构造函数（用于请求）
     *
     * @param loadData  请求回调监听
     * @param o         请求参数
     * @param isCache   是否存储缓存
     * @param method    请求方式
     * @param actionId  请求码
     */
    public AbstractModel(InterfaceLoadData loadData, Object o,
                         boolean isCache, int method, int actionId) {
        // This constructor never sets netActivity, so no loading dialog is shown or dismissed.
        this.mObj = o;
        this.isCache = isCache;
        this.mMethoid = method;
        this.actionId = actionId;
        this.loadData = loadData;
        if (loadData instanceof InterfaceRequestError) {
            setOnReuestErrorListener((InterfaceRequestError) loadData);
        }

        postEventModel();
    }

    public boolean isCache() {
        return isCache;
    }


    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }

    @Override
    public InterfaceApi getApiResponse() {
        // Anonymous subclass because AbstractApi is abstract. getApiUrl gives the relative path
        // that AbstractApi.getUrl prefixes, and getMethod lets subclasses change the method code.
        return new AbstractApi(getApiUrl(), mObj,
                isCache, getMethod(mMethoid), actionId) {
        };
    }

    public int getMethod(int methoid) {
        return methoid;
    }

    @Override
    public Res getParser() {
        return res;
    }


    public abstract Res getParserInterface();

    public abstract String getApiUrl();


    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map headers, String url, int actionId) {
        Log.i("sssaaaasss", "onSuccess-url--" + url + "--response--" + response);
        Log.i("ODBReader", "onSuccess-url--" + url + "--response--" + response);
        Log.e("eeee", "onSuccess-url--" + url + "--response--" + response);
        res = getParserInterface();
        if(netActivity != null  && netActivity instanceof SPIBaseActivity) {
            SPIBaseActivity spiBaseActivity = (SPIBaseActivity) netActivity;
            spiBaseActivity.dismissDialog();
        }
        // A null parser throws, but only after the dialog has already been dismissed.
        if (res != null) {
            // ecode stays empty when the body has no "code" or is not valid JSON, so the 70000
            // branch is skipped.
            String ecode = "";
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ResultBean resultBean = new ResultBean();
                    if (jsonObject.has("code")) {
                        resultBean.setCode(jsonObject.getString("code"));
                        ecode = jsonObject.getString("code");
                    }
                    if (jsonObject.has("message")) {
                        resultBean.setMessage(jsonObject.getString("message"));
                    }
                    res.setResultBean(resultBean);
                    // Action ids in noResponse skip this post but still reach loadData below.
                    if (Arrays.asList(noResponse).contains(actionId)) {

                    } else {
                        EventBus.getDefault().post(res);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    res.getError(e.toString(), url, actionId);
                    EventBus.getDefault().post(res);
                }
                Gson gson = new Gson();
                Object json = res.parserData(response, gson);
                // A null parse result means loadData is not called.
                if (json!=null){
                    // 70000: 登录失效，清除用户并提示重新登录
                    if (ecode.equals("70000")) {
                        // Code 70000 writes "-1" as user_id with a synchronous commit and shows a
                        // toast, and loadData is not called.
                        SharedPreferences sp = BaseApplication.getMyApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
                        sp.edit().putString("user_id", "-1").commit();
                        Toast.makeText(BaseApplication.getMyApplication(), "请重新登录", Toast.LENGTH_SHORT).show();
                    } else {
                        loadData.loadNetData(json, actionId);
                    }
                }
            } else {
                // An empty reply sets the error on the parser without posting it and without
                // calling loadData.
                res.getError("数据为空", url, actionId);
            }
        } else {
            throw new IllegalArgumentException("您还没有实例化解析类");
        }

    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {
        Log.i("sssaaaasss", "onError-url--" + url + "--errorMsg--" + errorMsg);
        Log.i("ODBReader", "onError-url--" + url + "--errorMsg--" + errorMsg);
        if (netActivity != null && netActivity instanceof SPIBaseActivity) {
            ((SPIBaseActivity) netActivity).dismissDialog();
        }
        // The listener hears the error before the parser is rebuilt.
        if (errorListener != null) {
            errorListener.onErrorCallBack(errorMsg, url, actionId);
        }

        // Unlike onSuccess, the parser is posted here whatever the action id.
        res = getParserInterface();
        if (res != null) {
            res.getError(errorMsg, url, actionId);
            EventBus.getDefault().post(res);
        }
    }

    public void postEventModel() {
        EventBus.getDefault().postModel(this);
    }

    private void setOnReuestErrorListener(InterfaceRequestError errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Looks up the Volley disk cache using url directly as the key. If an entry with data exists,
     * it is parsed with res and handed to loadData, and the method returns true. Otherwise the
     * error is posted and it returns false.
     */
    public boolean justHasCacheData(Res res, String errorMsg,
                                    String url, int actionId) {
        boolean isHaveCacheData = false;
        if (!TextUtils.isEmpty(url)) {
            RequestQueue mDiskQueue = RequestManager.getInstance()
                    .getRequestQueue();
            if (mDiskQueue != null) {
                Cache cache = mDiskQueue.getCache();
                if (cache != null) {
                    Cache.Entry entry = cache.get(url);
                    byte[] datas = entry != null ? entry.data : null;
                    if (datas != null) {
                        Gson gson = new Gson();
                        String data = new String(datas);
                        loadData.loadNetData(res.parserData(data ,gson), actionId);
                        isHaveCacheData = true;
                        return isHaveCacheData;
                    }
                }
            }
        }
        // Reached when url is empty or when the queue, cache, entry or its data is missing.
        if (res != null) {
            res.getError(errorMsg, url, actionId);
            EventBus.getDefault().post(res);
        }
        return isHaveCacheData;
    }

}
