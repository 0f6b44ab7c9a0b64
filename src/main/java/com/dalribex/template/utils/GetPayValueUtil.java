/*
 * Fetches the deposit amount and, on a successful reply, stores it in
 * EvrentalUrlHelper.DEFAULT_PAY, sets hasGetPay and shows a dialog asking the user to pay it. The
 * three getPayValue methods send the same POST and differ only in the message and the dialog they
 * use. getPayValue and getPayValueFrag use showMemberDialog, while getPayValueMain uses
 * showMemberMainDialog, whose right button also opens member management. Each request body is one
 * "Param" field holding the device and app fields from getRequestMap, which getStringParams
 * AES-encrypts when the map is flagged for it. The shared instance keeps the last context passed
 * in, and the dialogs and their buttons use it.
 */
package com.dalribex.template.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalribex.template.MyApplication;
import com.dalribex.template.R;
import com.dalribex.template.bean.GetPayValueBean;
import com.dalribex.template.helper.EvrentalUrlHelper;
import com.dalribex.template.ui.activity.MemberManagementActivity;
import com.dalribex.template.ui.activity.MemberPayActivity;
import com.dalribex.template.widget.CommonOrderDialog;
import com.google.gson.Gson;
import com.zalleria.library.IConfig;
import com.zalleria.library.utils.DeviceUtils;
import com.zalleria.library.utils.EncryptUtils;
import com.zalleria.library.utils.GsonUtil;

import commonlibrary.application.BaseApplication;
import commonlibrary.utils.ToastUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取保证金金额并提示缴纳
 */
public class GetPayValueUtil {
    /**
     * Created on the first getInstance call and then returned for every later call.
     */
    public static GetPayValueUtil payValueUtil = null;
    /**
     * Set true after any successful fetch; nothing in this class sets it back to false.
     */
    public static boolean hasGetPay = false;

    public GetPayValueUtil() {

    }

    public static GetPayValueUtil getInstance() {
        if (payValueUtil == null) {
            payValueUtil = new GetPayValueUtil();
        }
        return payValueUtil;
    }

    /**
     * Each getPayValue call overwrites this field. If a second call comes before the first reply,
     * both replies show their dialogs on the newer context.
     */
    Context mContext;

    public void getPayValue(Context context) {
        this.mContext = context;
        RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
        // Volley calls getParams below when it builds the body, so the encrypted "Param" value is
        // computed at send time, not when the request is created here.
        StringRequest stringRequest =new StringRequest(Request.Method.POST, "https://api.rental.example/customer/getDeposit", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ODBReader", s);
                Gson gson = new Gson();
                try {
                    GetPayValueBean payValueBean = gson.fromJson(s, GetPayValueBean.class);
                    // Only code "10000" stores the amount and shows the dialog; other codes are
                    // dropped without a message. Unparsable JSON or a null code throws and falls
                    // into the catch, which shows the same failure toast as a network error.
                    if (payValueBean.getCode().equals("10000")) {
                        EvrentalUrlHelper.DEFAULT_PAY = payValueBean.getData();
                        hasGetPay = true;
                        // For example, data "199" gives a message naming the app and asking for
                        // ￥199元.
                        showMemberDialog("您还没缴纳" + mContext.getResources().getString(R.string.app_name) + "保证金，只需要缴纳￥" + EvrentalUrlHelper.DEFAULT_PAY + "元保证金就可以使用我们的服务啦！");
                    }
                } catch (Exception e) {
                    // Toasts use the application context, so they do not depend on mContext still
                    // being alive.
                    ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // A fresh map gets the device fields here, and getStringParams runs getRequestMap
                // on it again before encrypting.
                map.put("Param", GetPayValueUtil.this.getStringParams(getRequestMap(new RequestMap())));
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    private void showMemberDialog(String message){
        // Skips the dialog when the stored context is a finishing activity, because showing a
        // window for it can throw. Contexts that are not activities are not checked.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // Only the left button gets an action here; what the right button does is left to
        // CommonOrderDialog.
        final CommonOrderDialog commonDialog = new CommonOrderDialog(mContext);
        commonDialog.setCommonOrderIconVisible(false,true,R.drawable.icon_user_token_tips);
        commonDialog.setRightTitleColor(mContext.getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(mContext.getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("交保证金");
        commonDialog.setRihtTitle("我再想想");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(mContext, MemberPayActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    public void gotoActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished rather than a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * When the map is not flagged for AES, this returns the empty string and "Param" is sent
     * empty. Otherwise it encrypts the JSON of the map's URL params.
     */
    protected String getStringParams(RequestMap mPostBody) throws AuthFailureError {
        String result = "";
        VolleyLog.setTag("url");
        mPostBody = getRequestMap(mPostBody);
        //是否经过aes的加密，
        if (mPostBody.isAes()) {
            result = EncryptUtils.encryptByAES(GsonUtil.toJson(mPostBody.getUrlParams()));
        }
        return result;
    }

    /**
     * Mutates and returns the same map, so callers can chain it. The device values are read from
     * the base application, not from mContext.
     */
    public RequestMap getRequestMap(RequestMap requestMap) {
        requestMap.put("imei", DeviceUtils.getPhoneIMEI(BaseApplication.getMyApplication()));
        requestMap.put("version", "" + DeviceUtils.getCurrentAppVersionCode(BaseApplication.getMyApplication()));
        requestMap.put("platform", "1");
        requestMap.put("ch", DeviceUtils.getChannel(BaseApplication.getMyApplication()));
        requestMap.put("app_id", IConfig.APP_ID);
        requestMap.put("client_id", IConfig.CLIENT_ID);
        return requestMap;
    }

    /**
     * This is the same request as getPayValue; only the dialog differs, and it is chosen in
     * onResponse.
     */
    public void getPayValueMain(Context context) {
        this.mContext = context;
        RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
        StringRequest stringRequest =new StringRequest(Request.Method.POST, "https://api.rental.example/customer/getDeposit", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ODBReader", s);
                Gson gson = new Gson();
                try {
                    GetPayValueBean payValueBean = gson.fromJson(s, GetPayValueBean.class);
                    if (payValueBean.getCode().equals("10000")) {
                        EvrentalUrlHelper.DEFAULT_PAY = payValueBean.getData();
                        hasGetPay = true;
                        showMemberMainDialog("您还没缴纳" + mContext.getResources().getString(R.string.app_name) + "保证金，只需要缴纳￥" + EvrentalUrlHelper.DEFAULT_PAY + "元保证金就可以使用我们的服务啦！");
                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Param", GetPayValueUtil.this.getStringParams(getRequestMap(new RequestMap())));
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * This is the same request as getPayValue with a different message. Its message has a line
     * break before the amount and no trailing 元.
     */
    public void getPayValueFrag(Context context) {
        this.mContext = context;
        RequestQueue mQueue = RequestManager.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.rental.example/customer/getDeposit", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("ODBReader", s);
                Gson gson = new Gson();
                try {
                    GetPayValueBean payValueBean = gson.fromJson(s, GetPayValueBean.class);
                    if (payValueBean.getCode().equals("10000")) {
                        EvrentalUrlHelper.DEFAULT_PAY = payValueBean.getData();
                        hasGetPay = true;
                        // With data "199", the second line of the message reads "¥ 199" followed
                        // by the deposit text.
                        showMemberDialog(" 您的信征认证通过啦！只需要缴纳\n¥ " + EvrentalUrlHelper.DEFAULT_PAY + "保证金就可以使用我们的服务啦！");

                    }
                } catch (Exception e) {
                    ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.getInstance().showToast(MyApplication.getMyApplication(), "获取押金金额失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Param", GetPayValueUtil.this.getStringParams(getRequestMap(new RequestMap())));
                return map;
            }
        };
        mQueue.add(stringRequest);
    }

    /**
     * Matches showMemberDialog except that it also gives the right button an action, which opens
     * MemberManagementActivity.
     */
    private void showMemberMainDialog(String message){
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }

        final CommonOrderDialog commonDialog = new CommonOrderDialog(mContext);
        commonDialog.setCommonOrderIconVisible(false,true,R.drawable.icon_user_token_tips);
        commonDialog.setRightTitleColor(mContext.getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitleColor(mContext.getResources().getColor(R.color.main_color));
        commonDialog.setLeftTitle("交保证金");
        commonDialog.setRihtTitle("我再想想");
        commonDialog.setLeftClick(new CommonOrderDialog.LeftBtnClick() {
            @Override
            public void leftClick() {
                gotoActivity(mContext, MemberPayActivity.class);
            }
        });
        commonDialog.setRightClick(new CommonOrderDialog.RightBtnClick() {
            @Override
            public void rightClick() {
                gotoActivity(mContext, MemberManagementActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }
}
