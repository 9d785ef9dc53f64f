/*
 * Sizes a centered video container to the full screen width, with the height scaled by h/w in
 * integer arithmetic. For example, width 1920 with w 16 and h 9 gives 1920*9/16 = 1080. A w of 0
 * throws ArithmeticException.
 */
package com.veltelix.song.tv.ui.letv;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

/**
 * 视频容器的布局参数
 */
public class VideoLayoutParams {

    /**
     * 按屏幕宽度和宽高比计算容器大小，居中
     */
    public static RelativeLayout.LayoutParams computeContainerSize(Context context, int w, int h) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * h / w);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }
}
