/*
 * Builds the category menu popup. IDS and TYPES are parallel arrays, so the view at IDS[i] stands
 * for category TYPES[i]. The item matching the current type is marked selected and focused, and a
 * click reports its index and category to the listener.
 */
package com.veltelix.song.tv.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.veltelix.song.tv.R;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.interfaces.AdapterClickListener;
import com.veltelix.song.tv.util.PopupWindowUtil;

/** 分类菜单弹窗 */
public class TypeCoursePopupWindow {

	private static final int[] IDS = { R.id.song_music, R.id.song_child, R.id.song_rhyme, R.id.song_guoxue,
			R.id.song_baike };
	private static final int[] TYPES = { DataConst.TYPE_COURSE_MUSIC, DataConst.TYPE_COURSE_CHILD,
			DataConst.TYPE_COURSE_RHYME, DataConst.TYPE_COURSE_CHINA, DataConst.TYPE_COURSE_BAIKE };

	private int type;
	private AdapterClickListener<Object> listener;

	public TypeCoursePopupWindow(int type, AdapterClickListener<Object> listener) {
		this.type = type;
		this.listener = listener;
	}

	/** 生成菜单，当前分类被标记并获得焦点；点击回调 click(null, 序号, 分类, null) */
	public PopupWindow createPopupWindow(Activity context) {
		PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(context, R.layout.class_menu_dialog);
		View content = popupWindow.getContentView();
		for (int i = 0; i < IDS.length; i++) {
			// The index is copied into a final local so each click listener keeps its own
			// position.
			final int index = i;
			final View item = content.findViewById(IDS[i]);
			// If type matches no entry, no item is selected or focused.
			if (TYPES[i] == type) {
				item.setSelected(true);
				// 弹窗显示后再取焦点
				item.post(new Runnable() {
					@Override
					public void run() {
						item.requestFocus();
					}
				});
			}
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking R.id.song_rhyme, for example, reports index 2 and category
					// DataConst.TYPE_COURSE_RHYME, which is 3.
					listener.click(null, index, TYPES[index], null);
				}
			});
		}
		return popupWindow;
	}
}
