/** Stand-in (stubs/) for the Umeng analytics MobclickAgent: logs each call instead of reporting it. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every method only writes one info line under the MobclickAgent tag, and a context argument is
 * used only for its class name or is ignored.
 */
public class MobclickAgent {
    private static void log(String text) {
        Log.i("MobclickAgent", text);
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        log("onEvent " + event);
    }

    public static void onEvent(Context context, String event, Map<String, String> map) {
        log("onEvent " + event + " " + map);
    }

    public static void onEventValue(Context context, String event, Map<String, String> map, int value) {
        log("onEventValue " + event + " " + map + " " + value);
    }

    public static void onSocialEvent(Context context, String event) {
        log("onSocialEvent " + event);
    }
}
