/*
 * Applies fixed enter and exit animation pairs through overridePendingTransition. The platform
 * applies them only when the call comes right after startActivity or finish.
 */
package com.veltelix.song.tv.util;

import android.app.Activity;

import com.veltelix.song.tv.R;

public class PageAnimationUtil {
	
	//左到右
	public static void left_right(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
	}
	
	
	//右到左
	public static void right_left(Activity activity){
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
	
	
	//底到上
	public static void up(Activity activity){
		// up and down share R.anim.anim, as the exit animation for up and the enter animation for
		// down.
		activity.overridePendingTransition(R.anim.slide_in_up, R.anim.anim);
	}
	
	
	//上到底
	public static void down(Activity activity){
		activity.overridePendingTransition(R.anim.anim,R.anim.slide_out_down);
	}
	
}
