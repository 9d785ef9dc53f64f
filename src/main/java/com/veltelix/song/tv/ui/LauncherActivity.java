/*
 * Guide screen with a single enter button. initView finds the button and initListener makes this
 * activity its click handler. A click opens MainActivity, then calls AppManager's finishActivity
 * and applies the page transition.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.veltelix.song.tv.AppManager;
import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.util.PageAnimationUtil;

/**
 * 启动引导页面
 */
public class LauncherActivity extends BaseActivity implements View.OnClickListener {

    // 进入按钮
    private Button enterImageButton;

    /**
     * 启动引导页面开启方法
     *
     * @param context Activity
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, LauncherActivity.class);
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
        return R.layout.activity_launcher;
    }

    /**
     * 初始化控件
     *
     * @param view view
     */
    @Override
    public void initView(View view) {
        enterImageButton = (Button) view.findViewById(R.id.enter);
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
        // initView must run before this, because enterImageButton is only assigned there.
        enterImageButton.setOnClickListener(this);
    }


    /**
     * 页面点击事件监听
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter:
                // MainActivity is started before AppManager.finishActivity is called, and the
                // transition is applied after both.
                MainActivity.startActivity(getContext());
                AppManager.getAppManager().finishActivity();
                PageAnimationUtil.right_left(getContext());
                break;
            default:
                break;
        }
    }
}
