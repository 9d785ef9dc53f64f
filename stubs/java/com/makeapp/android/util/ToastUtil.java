/** Stand-in (stubs/) for the makeapp library's ToastUtil: shows toasts, from any thread with postShow. */
package com.makeapp.android.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void postShow(Context context, int resId) {
        postShow(context, context.getString(resId));
    }

    public static void postShow(final Context context, final String text) {
        HandlerUtil.postMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
