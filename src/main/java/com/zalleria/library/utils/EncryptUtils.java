/*
 * Encrypts request text with AES in ECB mode with PKCS5 padding under a fixed key, and returns
 * Base64 without line breaks.
 */
package com.zalleria.library.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：AES/ECB/PKCS5Padding，结果为 Base64
 */
public class EncryptUtils {
    public static final String AES_KEY = "dalribexRental16";

    public static String encryptByAES(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Padding rounds up to 16-byte blocks, so 5 bytes of text give 16 bytes and 24 Base64
            // characters. A null text throws NullPointerException.
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
