/*
 * Converts strings to and from Base64 without line breaks using Android's codec; null or empty
 * input yields null in both directions.
 */
package com.mob.shop.util;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {
    public static String encodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // getBytes and new String below both use the platform default charset, so text round-trips
        // only when both sides share it.
        return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        byte[] result = Base64.decode(content, Base64.NO_WRAP);
        return new String(result);
    }
}
