/*
 * Scales a grid cell to 110% on both axes while it holds focus and back to 100% when focus leaves,
 * through HorizontalGridView's per-item focus callback.
 */
package com.veltelix.song.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** 获得焦点的格子放大的横向网格 */
public class ScaleHorizontalGridView extends HorizontalGridView {

	public ScaleHorizontalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onItemFocusChange(View item, int position, boolean hasFocus) {
		float scale = hasFocus ? 1.1f : 1.0f;
		item.setScaleX(scale);
		item.setScaleY(scale);
	}
}
