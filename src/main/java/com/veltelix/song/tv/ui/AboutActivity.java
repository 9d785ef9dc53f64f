/*
 * Shows the static About page. startActivity opens it with a right-to-left transition, bindLayout
 * supplies the about layout, and initView only logs an analytics event. There is no data loading
 * and no listener setup.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.UmengUtil;

/**
 * 关于APP页面
 */
public class AboutActivity extends BaseActivity {

    /**
     * 关于APP页面页面开启方法
     *
     * @param context Activity
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        PageAnimationUtil.right_left(context);
    }

    /**
     * 绑定布局
     *
     * @return 布局id
     */
    @Override
    public int bindLayout() {
        return  R.layout.about;
    }

    /**
     * 初始化控件
     *
     * @param view view
     */
    @Override
    public void initView(View view) {
        // Logged each time the view is set up, marking that the About page was shown.
        UmengUtil.getInstance().onEvent(getContext(), "A0007");
    }

    /**
     * 初始化数据
     *
     * @param mContext Context
     */
    @Override
    public void initData(Context mContext) {

    }

    /**
     * 注册监听器
     */
    @Override
    public void initListener() {

    }
}
