/*
 * Keeps the signed-in user's id, profile fields, chosen city and enterprise flags as strings in
 * the private "user_data" preferences file. Every call reaches that file through the application
 * context, so no Activity is needed.
 */
package com.dalribex.template.userdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalribex.template.MyApplication;
import com.dalribex.template.bean.ShareCityBean;

/**
 * 用户本地数据（SharedPreferences "user_data"）；未登录时 user_id 为 "-1"
 */
public class UserData {
    private static final String USER_ID = "user_id";

    private static SharedPreferences sp() {
        return MyApplication.getMyApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        // commit() writes synchronously before returning, and its success flag is ignored.
        sp().edit().putString(key, value).commit();
    }

    public static String getUserID() {
        return sp().getString(USER_ID, "-1");
    }

    /**
     * Returns the same value as getUserID().
     */
    public static String getStrUserID() {
        return getUserID();
    }

    public static void saveUserID(String userId) {
        put(USER_ID, userId);
    }

    public static void clearUserData() {
        // Editor.clear() takes effect before the puts in the same edit regardless of call order,
        // so the file ends up holding only user_id "-1", the signed-out value.
        sp().edit().clear().putString(USER_ID, "-1").commit();
    }

    public static void saveUserSex(String sex) {
        put("user_sex", sex);
    }

    public static void saveUserPic(String pic) {
        put("user_pic", pic);
    }

    public static String getCityId() {
        return sp().getString("city_id", "");
    }

    public static String getCityName() {
        return sp().getString("city_name", "");
    }

    public static void saveCity(ShareCityBean city) {
        // Both city keys go into one commit, so the id and name are written together.
        sp().edit().putString("city_id", city.getCityId()).putString("city_name", city.getCityName()).commit();
    }

    public static void setTokenPerson(String tokenPerson) {
        put("token_person", tokenPerson);
    }

    public static String getIsEnterPrise() {
        return sp().getString("is_enterprise", "");
    }

    public static String getEnterprisename() {
        return sp().getString("enterprise_name", "");
    }
}
