/*
 * Lays an adapter's views out in two rows, with one vertical LinearLayout per column. Every cell
 * is rebuilt from scratch on setAdapter and on each data change notice. Each cell is made
 * focusable and clickable, and its focus and click events go, with the cell's position, to
 * onItemFocusChange and to the optional listeners.
 */
package com.veltelix.song.tv.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/** 横向两行网格：按列填充（0 在第 0 列上方，1 在其下方，2 在第 1 列上方…） */
public class HorizontalGridView extends LinearLayout {

	/** 格子获得焦点 */
	public interface OnItemSelectListener {
		void onItemSelect(View item, int position);
	}

	/** 格子点击 */
	public interface OnItemClickListener {
		void onItemClick(View item, int position);
	}

	private BaseAdapter adapter;
	private OnItemSelectListener selectListener;
	private OnItemClickListener clickListener;

	public HorizontalGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Children are not clipped, so a focused cell that draws beyond its bounds stays visible.
		setClipChildren(false);
	}

	/** 设置适配器并生成格子 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				build();
			}
		});
		build();
	}

	/** 设置焦点监听 */
	public void setOnItemSelectListener(OnItemSelectListener listener) {
		selectListener = listener;
	}

	/** 设置点击监听 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	private void build() {
		// 原来有焦点或窗口中还没有焦点时，第一个格子获得焦点
		boolean focused = hasFocus() || getRootView().findFocus() == null;
		removeAllViews();
		LinearLayout column = null;
		View first = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Even positions open a new column, so position i lands in column i/2, row i%2. Five
			// items make three columns, with one cell in the last.
			if (i % 2 == 0) {
				column = new LinearLayout(getContext());
				column.setOrientation(VERTICAL);
				column.setClipChildren(false);
				addView(column);
			}
			final int position = i;
			// convertView is always null, so no old view is recycled and each rebuild gets fresh
			// cells from the adapter.
			View cell = adapter.getView(i, null, column);
			cell.setFocusable(true);
			cell.setClickable(true);
			cell.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					onItemFocusChange(v, position, hasFocus);
					if (hasFocus && selectListener != null) {
						selectListener.onItemSelect(v, position);
					}
				}
			});
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onItemClick(v, position);
					}
				}
			});
			column.addView(cell);
			if (first == null) {
				first = cell;
			}
		}
		if (focused && first != null) {
			first.requestFocus();
		}
	}

	/** 格子焦点变化，子类可覆盖 */
	protected void onItemFocusChange(View item, int position, boolean hasFocus) {
	}
}
