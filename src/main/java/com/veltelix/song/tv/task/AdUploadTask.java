/*
 * Posts a record of a played ad to the "datas/ad_upload" method, sending the current user id and
 * the ad JSON given at construction, then lets Request.isOK judge the reply. No loading view is
 * passed, so the base class shows nothing while it runs.
 */
package com.veltelix.song.tv.task;

import android.content.Context;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.http.Request;

import java.util.Map;

import javax.ws.rs.WebApplicationException;

/**
 * 播放广告信息提交到服务器端
 */
public class AdUploadTask extends BaseAsyncTask<String, Map> {

    // 广告详情的JSON字符串
    private String json;

    /**
     * 播放广告信息提交到服务器端的异步任务类
     *
     * @param context 上下文
     * @param json    广告详情的JSON字符串
     */
    public AdUploadTask(Context context, String json) {
        super(context, "datas/ad_upload", null);
        this.json = json;
    }

    @Override
    protected Map doInBackground(String... args) {
        try {
            Map<String, Object> map = Request.getRequestMapAdv(requestMethod);
            map.put("uid", MyApplication.userId);
            map.put("data", json);
            return Request.getClientAdv().post(requestMethod, map);
        } catch (WebApplicationException e) {
            // A failed call is turned into an error map, so onPostExecute still gets a result to
            // check.
            return Request.getErrorJSON(e);
        }
    }

    @Override
    protected void onPostExecute(Map result) {
        super.onPostExecute(result);
        Request.isOK(context, result);
    }
}
