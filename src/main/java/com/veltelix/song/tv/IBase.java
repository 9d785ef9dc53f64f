package com.veltelix.song.tv;

import android.content.Context;
import android.view.View;

public interface IBase {
	/**
	 * 绑定布局
	 * 
	 * @return
	 */
	public int bindLayout();

	/**
	 * 初始化View
	 * 
	 * @param view
	 */
	public void initView(final View view);

	/**
	 * 初始化监听器
	 */
	public void initListener();

	/**
	 * 初始化数据
	 * 
	 * @param mContext
	 */
	public void initData(final Context mContext);

}
