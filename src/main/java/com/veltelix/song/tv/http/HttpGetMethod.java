/*
 * Runs GET requests for the update check and the course list, each on a new background thread. An
 * optional loading view is shown on the main thread first. When the request ends, the view is
 * hidden and the callback receives the body and status, also on the main thread.
 */
package com.veltelix.song.tv.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.veltelix.song.tv.constant.DataConst;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * GET方式的网络请求
 */
public class HttpGetMethod {

    private static HttpGetMethod instance;

    /**
     * 获取单一实例
     */
    public static synchronized HttpGetMethod getInstance() {
        if (instance == null) {
            instance = new HttpGetMethod();
        }
        return instance;
    }

    /**
     * 检查新版本
     */
    public void getUpdateCheck(Context ctx, View loading, HttpResultInterface callback) {
        // Stays 0 if the package lookup fails, so the server then receives version=0.
        int version = 0;
        try {
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        get(DataConst.UPDATE_URL + "?version=" + version, loading, callback);
    }

    /**
     * 获取课程列表
     *
     * @param params 参数，值已编码
     */
    public void getCourseData(Context ctx, View loading, HttpResultInterface callback, Map<String, Object> params) {
        // Joins entries as key=value with '&' in the map's iteration order, without encoding. For
        // example, {"a":1,"b":"x"} gives "a=1&b=x", and an empty map leaves the URL ending in "?".
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        get(DataConst.COURSE_URL + "?" + query, loading, callback);
    }

    private void get(final String url, final View loading, final HttpResultInterface callback) {
        // Bound to the main looper so the view changes and the callback run on the UI thread,
        // whatever thread calls get.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (loading != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.VISIBLE);
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                int code = -1;
                try {
                    // A null connection from getHttpClient makes the next line throw inside the
                    // try, which leaves body null and code -1.
                    HttpURLConnection conn = Request.getHttpClient(url);
                    int status = conn.getResponseCode();
                    // Only statuses 1 to 399 read the body. A 404, for example, keeps result null
                    // and code -1, and onHttpSuccess is still called, so implementations must
                    // check for a null result.
                    if (status > 0 && status < 400) {
                        body = Request.read(conn.getInputStream());
                        code = status;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = body;
                final int resultCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        callback.onHttpSuccess(result, resultCode);
                    }
                });
            }
        }).start();
    }
}
