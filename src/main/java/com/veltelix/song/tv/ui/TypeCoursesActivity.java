/*
 * Shows the same course-category screen as TypeCourseActivity under another activity class; its
 * menu opens the chosen category in TypeCourseActivity, so each category switch alternates between
 * the two classes.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.veltelix.song.tv.AppManager;
import com.veltelix.song.tv.dialog.TypeCoursePopupWindow;
import com.veltelix.song.tv.interfaces.AdapterClickListener;
import com.veltelix.song.tv.util.PageAnimationUtil;

public class TypeCoursesActivity extends TypeCourseActivity {

	public static void startActivity(Activity context, int type) {
		context.startActivity(new Intent(context, TypeCoursesActivity.class).putExtra("type", type));
		PageAnimationUtil.right_left(context);
	}

	/**
	 * 菜单
	 */
	protected void showMenu() {
		popupWindow = new TypeCoursePopupWindow(type, new AdapterClickListener<Object>() {
			public void click(Object bean, int position, int tag, String mark) {
				popupWindow.dismiss();
				type = tag;
				// Starts the other class before finishing this one, carrying the chosen tag as the
				// new type.
				TypeCourseActivity.startActivity(getContext(), type);
				AppManager.getAppManager().finishActivity();
			}
		}).createPopupWindow(getContext());

		popupWindow.showAtLocation(lineView, Gravity.BOTTOM, 0, 0);
	}
}
