/*
 * Reads this app's version name and code, the device's ANDROID_ID and a "CHANNEL" meta-data value,
 * falling back to an empty string or 0 when a lookup fails.
 */
package com.zalleria.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 读取应用版本、设备标识和渠道
 */
public class DeviceUtils {

    public static String getCurrentAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getCurrentAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 设备标识（ANDROID_ID，无需权限） */
    public static String getPhoneIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null is mapped to an empty string so callers can use the result without a null check.
        return id == null ? "" : id;
    }

    /** 清单 application 的 meta-data "CHANNEL"，没有时为空串 */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("CHANNEL")) {
                // String.valueOf turns non-string meta-data into text, so an integer 100 gives
                // "100".
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 没有渠道
        }
        return "";
    }
}
