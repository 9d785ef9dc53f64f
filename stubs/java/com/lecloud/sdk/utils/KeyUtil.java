/** Stand-in (stubs/) for the LeCloud SDK's KeyUtil: a request key derived from the app (MD5 hex of its package name). */
package com.lecloud.sdk.utils;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

public class KeyUtil {
    public static String getKey(Context context) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
