/*
 * URL-encodes a string as UTF-8, for example "a b&c" to "a+b%26c". If UTF-8 were unsupported, it
 * returns the input unchanged.
 */
package com.veltelix.song.tv.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地址工具
 */
public class UrlUtil {

    /**
     * UTF-8编码
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
