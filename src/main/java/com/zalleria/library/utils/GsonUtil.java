/*
 * Serializes any object to JSON text, building a new default Gson on every call.
 */
package com.zalleria.library.utils;

import com.google.gson.Gson;

/**
 * Gson 序列化
 */
public class GsonUtil {

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
