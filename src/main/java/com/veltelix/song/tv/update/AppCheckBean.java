/*
 * Holds one new-version record (id, HTML notes, force flag and download address) and starts
 * AppDownloadService to fetch it.
 */
package com.veltelix.song.tv.update;

import android.content.Context;
import android.content.Intent;

/**
 * 新版本信息
 */
public class AppCheckBean {

    private int id;
    // 更新内容（HTML）
    private String content;
    // 是否强制更新
    private int isForce;
    // 下载地址
    private String url;

    /**
     * 启动下载服务下载新版本
     */
    public static void downloadApp(Context context, AppCheckBean bean) {
        Intent intent = new Intent(context, AppDownloadService.class);
        // The id travels as a String extra under "id" and the address under "url", so the
        // receiving side must read both as strings with these keys.
        intent.putExtra("id", String.valueOf(bean.getId()));
        intent.putExtra("url", bean.getUrl());
        context.startService(intent);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
