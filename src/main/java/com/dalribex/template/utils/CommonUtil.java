/*
 * Checks mainland ID numbers and loads network images with Glide. The ID check verifies the check
 * character of 18-digit numbers and, for both lengths, the birth date through isBirthDate.
 */
package com.dalribex.template.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalribex.template.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验和网络图片加载
 */
public class CommonUtil {
    /** 默认图片选项：加载中和失败时显示的图片 */
    public static final int OPTIONS_DEAFAULT = R.mipmap.ic_launcher;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** 18 位（含校验位）或旧的 15 位大陆身份证号，出生日期须有效且不晚于今天 */
    public static boolean isPersonToken(String id) {
        if (id == null) {
            return false;
        }
        // The 15-digit form holds a six-digit birth date at positions 6 to 11 with no century, so
        // "19" is prefixed; for example 850312 becomes 19850312.
        if (id.matches("\\d{15}")) {
            return isBirthDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes CHECK_CODES; a remainder of 2,
        // for example, selects 'X', and a lowercase x is accepted.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17))
                && isBirthDate(id.substring(6, 14));
    }

    private static boolean isBirthDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 19850230 instead of rolling them
        // over. A birth date of today still passes.
        format.setLenient(false);
        try {
            return !format.parse(yyyyMMdd).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** 用 Glide 加载网络图片，option 为加载中和失败时的图片 */
    public static void loadNetImageOption(String url, ImageView imageView, int option) {
        Glide.with(imageView.getContext()).load(url).placeholder(option).error(option).into(imageView);
    }
}
