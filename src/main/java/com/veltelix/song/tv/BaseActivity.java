/*
 * Base for the app's screens. onCreate registers the screen with AppManager, inflates the layout
 * from bindLayout() and then calls initView, initListener and initData in that order. onResume and
 * onPause pass the concrete class name to UmengUtil.
 */
package com.veltelix.song.tv;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.veltelix.song.tv.util.UmengUtil;

/**
 * 页面基类
 */
public abstract class BaseActivity extends AuthorActivity implements IBase {

    // 资源
    protected Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (MyApplication) getApplication();
        resources = getResources();
        AppManager.getAppManager().addActivity(this);
        // The layout is inflated before initView so the subclass receives the root view and can
        // look up its children.
        View view = getLayoutInflater().inflate(bindLayout(), null);
        setContentView(view);
        initView(view);
        initListener();
        initData(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.getInstance().onResume(getClass().getSimpleName(), this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.getInstance().onPause(getClass().getSimpleName(), this);
    }

    /**
     * 获取当前Activity
     */
    public Activity getContext() {
        return this;
    }
}
