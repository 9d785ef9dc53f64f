/*
 * Static checks over ActivityManager. One tells whether the calling process has a given name. The
 * other tells whether an activity of another package is on top of the most recent running task.
 */
package com.veltelix.song.tv.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * App相关
 */
public class AppTool {

	/**
	 * Throwing here stops the helper from being instantiated, even through reflection.
	 */
	private AppTool() {
		throw new AssertionError();
	}


	/**
	 * Matches this process's pid against the running process list and compares that entry's name.
	 * It returns false for a null context, an empty list, or no matching entry.
	 */
	public static boolean isNamedProcess(Context context, String processName) {
		boolean flag = false;
		if (context != null) {
			int pid = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager
					.getRunningAppProcesses();

			if (!ListTool.isEmpty(processInfoList)) {
				for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
					if (processInfo != null) {
						if (processInfo.pid == pid) {
							if (ObjectTool.isEquals(processName,
									processInfo.processName)) {
								flag = true;
								break;
							}
						}
					}
				}
			}
		}
		return flag;
	}

	public static boolean isApplicationInBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the most recent task is requested. A top activity from another package means
		// background, while an empty list or a null top activity gives false.
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList != null && !taskList.isEmpty()) {
			ComponentName topActivity = taskList.get(0).topActivity;
			if (topActivity != null
					&& !topActivity.getPackageName().equals(
							context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
}
