/*
 * Inflates a layout into a focusable, full-width, content-high popup that closes on an outside
 * touch and uses the platform dialog animation.
 */
package com.veltelix.song.tv.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class PopupWindowUtil {
	
	public static PopupWindow createPopupWindow(Activity context,int layId){
		// Inflating with a null parent ignores the layout's root layout params, so the size comes
		// only from the PopupWindow constructor.
		View contentView=LayoutInflater.from(context).inflate(layId,null);
		PopupWindow popupWindow=new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set because, on older platform versions, a popup without one
		// ignores outside touches and the back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.setOutsideTouchable(true);
		return popupWindow;
	}

}
