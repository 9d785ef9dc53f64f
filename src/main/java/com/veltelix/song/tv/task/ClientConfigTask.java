/*
 * Fetches the client configuration from "client/config" while showing the given loading view. On a
 * reply that Request.isOK accepts, it reads the stored login key from preferences into
 * MyApplication. With no usable key it starts UserAutoRegisterTask to get one; otherwise it also
 * restores the stored user id.
 */
package com.veltelix.song.tv.task;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.http.Request;
import com.makeapp.android.util.PreferencesUtil;
import com.makeapp.javase.lang.StringUtil;

import java.util.Map;

import javax.ws.rs.WebApplicationException;

/**
 * 获取客户端配置的异步任务类
 */
public class ClientConfigTask extends BaseAsyncTask<String, Map> {

    /**
     * 获取客户端配置的异步任务类构造方法
     *
     * @param context 上下文
     * @param loading 加载中对话框
     */
    public ClientConfigTask(Context context, LinearLayout loading) {
        super(context, "client/config", loading);
    }

    @Override
    protected Map doInBackground(String... args) {
        try {
            Map<String, Object> map = Request.getRequestMap(requestMethod);
            return Request.getClient().post("client/config", map);
        } catch (WebApplicationException e) {
            return Request.getErrorJSON(e);
        }
    }

    @Override
    protected void onPostExecute(Map result) {
        super.onPostExecute(result);
        if (Request.isOK(context, result)) {
            Log.e("配置结果:", result + "");
            MyApplication.loginKey = PreferencesUtil.getString(context, "loginKey");
            // When StringUtil treats the stored key as invalid, registration runs instead and the
            // uid is left for that task to set.
            if (StringUtil.isInvalid(MyApplication.loginKey)) {
                new UserAutoRegisterTask(context).execute();
            } else {
                MyApplication.userId = PreferencesUtil.getInt(context, "uid");
            }
        }
    }
}
