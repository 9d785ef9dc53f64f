/*
 * Base for the app's network tasks: subclasses make the request in doInBackground and read the
 * result in onPostExecute, while this class keeps the shared context, request method name,
 * optional message and optional loading view. The loading view is shown before the background work
 * and hidden after it, but only when one was given. The timeout, cancel and exception hooks just
 * defer to the library AsyncTask.
 */
package com.veltelix.song.tv.task;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.makeapp.android.task.AsyncTask;

/**
 * 基础异步任务
 *
 * @param <P> P
 * @param <R> R
 */
public abstract class BaseAsyncTask<P, R> extends AsyncTask<P, Integer, R> {

    // 上下文
    protected Context context;
    /// 请求方法
    protected String requestMethod;
    // 加载中对话框
    protected LinearLayout loading;
    protected String msg;

    /**
     * 默认的构造方法
     */
    protected BaseAsyncTask() {
    }

    protected BaseAsyncTask(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    protected BaseAsyncTask(Context context) {
        this.context = context;
    }

    protected BaseAsyncTask(Context context, LinearLayout loading) {
        this.context = context;
        this.loading = loading;
    }

    protected BaseAsyncTask(Context context, String requestMethod, LinearLayout loading) {
        this.context = context;
        this.requestMethod = requestMethod;
        this.loading = loading;
    }

    /**
     * Chains to the three-argument constructor so context, method and loading are set the same way
     * before msg is stored.
     */
    protected BaseAsyncTask(Context context, String requestMethod, String msg, LinearLayout loading) {
        this(context, requestMethod, loading);
        this.msg = msg;
    }

    /**
     * 设置请求方法
     * @param requestMethod 请求方法
     */
    protected void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }


    /**
     * 后台操作开始之前需要处理的事情
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(R r) {
        super.onPostExecute(r);
        // The shown subclasses call super first, so the loading view is hidden before their own
        // result handling runs.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * 任务超时时调用
     */
    @Override
    protected void onTimeout() {
        super.onTimeout();
    }

    /**
     * 任务被取消时调用
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * 后台任务出现未处理的异常时调用
     *
     * @param thr java.lang.Throwable
     */
    @Override
    protected void onException(Throwable thr) {
        super.onException(thr);
    }
}
