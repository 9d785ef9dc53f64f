/*
 * Registers the device with "user/v1/auto_register". When Request.isOK accepts the reply, it
 * copies the loginKey and uid into MyApplication and saves both to preferences, where
 * ClientConfigTask reads them on a later run. No loading view is shown.
 */
package com.veltelix.song.tv.task;

import android.content.Context;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.http.Request;
import com.makeapp.android.util.PreferencesUtil;
import com.makeapp.javase.util.MapUtil;

import java.util.Map;

import javax.ws.rs.WebApplicationException;

/**
 * 用户自动注册
 */
public class UserAutoRegisterTask extends BaseAsyncTask<String, Map> {

    // 上下文
    private Context context;

    /**
     * 用户自动注册的异步任务类构造方法
     *
     * @param context 上下文
     */
    public UserAutoRegisterTask(Context context) {
        super("user/v1/auto_register");
        // Kept in this class's own field because super(requestMethod) leaves the base context
        // unset; onPostExecute reads this one.
        this.context = context;
    }

    @Override
    protected Map doInBackground(String... args) {
        try {
            return Request.getClient().post(requestMethod,
                    Request.getRequestMap(requestMethod));
        } catch (WebApplicationException e) {
            return Request.getErrorJSON(e);
        }
    }

    @Override
    protected void onPostExecute(Map result) {
        super.onPostExecute(result);
        if (Request.isOK(context, result)) {
            savePreference(context, result);
        }
    }

    /**
     * 设置首选项
     *
     * @param context 上下文
     * @param result  返回结果的map
     */
    private void savePreference(Context context, Map result) {
        MyApplication.loginKey = MapUtil.getString(result, "loginKey");
        MyApplication.userId = MapUtil.getInt(result, "uid");
        // The static fields are set first, so the stored values match what the running app already
        // uses.
        PreferencesUtil.put(context, "loginKey", MyApplication.loginKey);
        PreferencesUtil.put(context, "uid", MyApplication.userId);
    }
}
