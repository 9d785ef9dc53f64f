/** Stand-in (stubs/) for the makeapp library's HandlerUtil: runs code on the main thread. */
package com.makeapp.android.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public static void postMain(Runnable r) {
        postMainDelayed(r, 0);
    }

    public static void postMainDelayed(Runnable r, long ms) {
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }
}
