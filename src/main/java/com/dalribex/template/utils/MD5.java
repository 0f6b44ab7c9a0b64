/*
 * Builds a request signature from the API path followed by each non-null parameter value, in the
 * map's iteration order. The result is hashed with MD5 and returned as 32 lowercase hex
 * characters.
 */
package com.dalribex.template.utils;

import commonlibrary.volley.RequestMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：接口路径加参数值（按放入顺序）的 MD5 十六进制串
 */
public class MD5 {

    public static String getToken(String path, RequestMap map) {
        StringBuilder sb = new StringBuilder(path);
        // For example, path "p" with values "1" and "2" hashes the string "p12"; null values are
        // skipped.
        for (String value : map.getUrlParams().values()) {
            if (value != null) {
                sb.append(value);
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
