/*
 * Settings screen with two buttons. The about button opens AboutActivity; the cache button only
 * logs an analytics event and shows a custom toast built from cache_toast. initView finds both
 * buttons and logs the page view, initListener makes this activity their click handler, and
 * onClick dispatches on the view id.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.ToastTool;
import com.veltelix.song.tv.util.UmengUtil;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    // 关于按钮
    private Button aboutButton;
    // 清除缓存按钮
    private Button cacheButton;

    /**
     * 设置页面页面开启方法
     *
     * @param context Activity
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, SettingActivity.class);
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
        return R.layout.setting;
    }

    /**
     * 初始化控件
     *
     * @param view view
     */
    @Override
    public void initView(View view) {
        cacheButton = (Button) findViewById(R.id.btn_cache);
        aboutButton = (Button) findViewById(R.id.btn_about);
        // Lets the about button take focus, so D-pad navigation can reach it.
        aboutButton.setFocusable(true);
        UmengUtil.getInstance().onEvent(getContext(), "A0005");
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
        // Both buttons share this activity as their listener, so onClick must branch on the view
        // id.
        aboutButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
    }

    /**
     * 页面点击事件监听
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cache:

                UmengUtil.getInstance().onEvent(getContext(), "A0006");
                // Built in code so the toast can use the tip background with centred white 18sp
                // text instead of the default toast look.
                TextView textView = new TextView(getContext());
                textView.setBackgroundResource(R.drawable.setting_pic_tip_bg);
                textView.setText(R.string.cache_toast);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(18);
                // Shown through ToastTool with NO_GRAVITY and the short duration.
                ToastTool.postShow(getContext(), textView, Gravity.NO_GRAVITY, Toast.LENGTH_SHORT);
                break;
            case R.id.btn_about:
                // Unlike the settings click in MainActivity, no second transition is applied here,
                // because AboutActivity.startActivity already applies one.
                AboutActivity.startActivity(getContext());
                break;
            default:
                break;
        }
    }

}
