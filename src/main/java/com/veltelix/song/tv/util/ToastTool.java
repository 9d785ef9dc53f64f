/*
 * postShow hands a custom-view toast to HandlerUtil.postMain so callers on any thread can use it.
 * The show overloads build a standard long text toast directly on the calling thread, which the
 * platform requires to have a Looper.
 */
package com.veltelix.song.tv.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.makeapp.android.util.HandlerUtil;

/**
 * toast
 */
public class ToastTool {

	public static void postShow(final Context context, final View view,
			int gravity, final int time) {
		HandlerUtil.postMain(new Runnable() {

			@Override
			public void run() {
				Toast toast = new Toast(context);
				// time goes straight into setDuration, so it should be Toast.LENGTH_SHORT or
				// Toast.LENGTH_LONG, not milliseconds.
				toast.setDuration(time);
				toast.setView(view);
				toast.show();
			}
		});
	}

	public static void show(final Context context, final String str) {
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}

	public static void show(final Context context, final int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

}
