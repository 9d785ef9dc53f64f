/*
 * Reply of the version check: a result code and, in appUpdate, the new-version details that
 * AppCheckBean.downloadApp uses.
 */
package com.veltelix.song.tv.update;

/**
 * 版本检查返回结果
 */
public class AppCheckResponse {

    private int result;
    private AppCheckBean appUpdate;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public AppCheckBean getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppCheckBean appUpdate) {
        this.appUpdate = appUpdate;
    }
}
