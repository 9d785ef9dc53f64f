/*
 * Home screen showing the clock, a Wi-Fi status icon and a horizontal grid of course categories;
 * each category opens TypeCourseActivity. initView builds the grid and its click mapping. initData
 * registers a minute-tick receiver, fills in the clock and asks for an update check, whose reply
 * arrives in onHttpSuccess and may show AppCheckDialog. onResume refreshes the network icon and
 * calls authorize when no authorised client is held, and onDestroy unregisters the receiver
 * registered in initData.
 */
package com.veltelix.song.tv.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelix.song.tv.BaseActivity;
import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.adapter.IndexGridAdapter;
import com.veltelix.song.tv.bean.IndexBean;
import com.veltelix.song.tv.constant.DataConst;
import com.veltelix.song.tv.dialog.ExitDialog;
import com.veltelix.song.tv.http.HttpGetMethod;
import com.veltelix.song.tv.http.HttpResultInterface;
import com.veltelix.song.tv.http.HttpTool;
import com.veltelix.song.tv.update.AppCheckBean;
import com.veltelix.song.tv.update.AppCheckDialog;
import com.veltelix.song.tv.update.AppCheckResponse;
import com.veltelix.song.tv.util.DateTimeTool;
import com.veltelix.song.tv.util.PageAnimationUtil;
import com.veltelix.song.tv.util.UmengUtil;
import com.veltelix.song.tv.widget.ScaleHorizontalGridView;
import com.makeapp.javase.lang.StringUtil;

import java.util.Date;

import net.arnx.jsonic.JSON;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HttpResultInterface {

    // 设置按钮
    private ImageView settingButton;
    /**
     * Shows the current time as HH:mm; it is set in initData and refreshed on each minute tick.
     */
    private TextView dateTextView;
    // 无线连接状态图片
    private ImageView wifiImageView;
    // 栏目GRIDVIEW
    private ScaleHorizontalGridView gridView;
    /**
     * Adapter over IndexBean.getData(); its item order decides which grid position maps to which
     * category in onItemClick.
     */
    private IndexGridAdapter adapter;

    /**
     * 首页开启方法
     *
     * @param context Activity
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, MainActivity.class);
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
        return R.layout.activity_main;
    }

    /**
     * 初始化控件
     *
     * @param view view
     */
    @Override
    public void initView(View view) {
        UmengUtil.getInstance().onEvent(getContext(), "A0003");
        settingButton = (ImageView) view.findViewById(R.id.setting);
        dateTextView = (TextView) view.findViewById(R.id.date);
        wifiImageView = (ImageView) view.findViewById(R.id.wifi);
        gridView = (ScaleHorizontalGridView) findViewById(R.id.gridview);
        adapter = new IndexGridAdapter(this, IndexBean.getData());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ScaleHorizontalGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                // Positions 0 to 4 each select a category; any other position keeps this default,
                // so position 5 opens the music category just as position 0 does.
                int type = DataConst.TYPE_COURSE_MUSIC;
                switch (position) {
                    case 0:
                        type = DataConst.TYPE_COURSE_MUSIC;
                        break;
                    case 1:
                        type = DataConst.TYPE_COURSE_CHILD;
                        break;
                    case 2:
                        type = DataConst.TYPE_COURSE_RHYME;
                        break;
                    case 3:
                        type = DataConst.TYPE_COURSE_CHINA;
                        break;
                    case 4:
                        type = DataConst.TYPE_COURSE_BAIKE;
                        break;
                }
                TypeCourseActivity.startActivity(MainActivity.this.getContext(), type);
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param mContext Context
     */
    @Override
    public void initData(Context mContext) {
        //注册日期广播
        datePushReceiver = new DatePushReceiver();
        // ACTION_TIME_TICK is sent once a minute and only to receivers registered in code, so it
        // cannot be declared in the manifest and must be unregistered in onDestroy.
        registerReceiver(datePushReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        //加载日期
        dateTextView.setText(DateTimeTool.formatDateTime(new Date(), "HH:mm"));

        // Passes this activity as the callback, so the result comes back in onHttpSuccess.
        HttpGetMethod.getInstance().getUpdateCheck(getContext(), null, this);
    }

    @Override
    protected void onResume() {
        // Network state is checked on every resume; otherwise the icon would only change on the
        // next minute tick.
        super.onResume();
        // 网络连接状态
        if (HttpTool.checkNetwork(getContext())) {
            wifiImageView.setImageResource(R.drawable.home_wifi);
        } else {
            wifiImageView.setImageResource(R.drawable.home_nowifi);
        }
        // authorize runs on every resume until vcopClient is set and authorClient is true.
        if (MyApplication.vcopClient == null || !MyApplication.authorClient) {
            //注册
            authorize(getContext());
        }
    }

    /**
     * 注册监听器
     */
    @Override
    public void initListener() {
        settingButton.setOnClickListener(this);
    }

    /**
     * 页面点击事件监听
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                SettingActivity.startActivity(getContext());
                PageAnimationUtil.right_left(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for every key, so no key is reported as consumed. Back opens ExitDialog, and
     * D-pad up makes the settings button focusable before asking it to take focus.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new ExitDialog(this).show();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            settingButton.setFocusable(true);
            settingButton.setFocusableInTouchMode(true);
            settingButton.requestFocus();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in initData, so the receiver stops getting ticks once the
        // activity is gone.
        unregisterReceiver(datePushReceiver);
    }

    /**
     * Declared as an inner class so it can update this activity's clock and Wi-Fi icon on each
     * tick; other actions are ignored.
     */
    public class DatePushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                dateTextView.setText(DateTimeTool.formatDateTime(new Date(), "HH:mm"));
                if (HttpTool.checkNetwork(getContext())) {
                    wifiImageView.setImageResource(R.drawable.home_wifi);
                } else {
                    wifiImageView.setImageResource(R.drawable.home_nowifi);
                }
            }
        }
    }

    private DatePushReceiver datePushReceiver;

    @Override
    public void onHttpSuccess(String result, int code) {
        // An update dialog appears only when code is positive, StringUtil finds the body valid,
        // the body decodes to a response whose result is above zero, and that response carries an
        // update whose id is above zero.
        if (code > 0) {
            if (StringUtil.isValid(result)) {
                AppCheckResponse appCheckResponse = JSON.decode(result, AppCheckResponse.class);
                if(appCheckResponse != null){
                    if (appCheckResponse.getResult() > 0) {
                        AppCheckBean bean = appCheckResponse.getAppUpdate();
                        if (bean != null && bean.getId() > 0) {
                            // The update is forced only when isForce is above 1: an isForce of 2
                            // gives a forced dialog, while 1 or 0 gives an optional one.
                            AppCheckDialog appCheckDialog = new AppCheckDialog(getContext(), bean, bean.getIsForce() > 1);
                            appCheckDialog.show();
                        }
                    }
                }
            }
        }
    }
}
