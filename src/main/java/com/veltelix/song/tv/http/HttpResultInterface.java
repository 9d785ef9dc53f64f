package com.veltelix.song.tv.http;

/**
 * 网络请求结果回调
 */
public interface HttpResultInterface {

    /**
     * 请求结束
     *
     * @param result 返回内容，失败时为null
     * @param code   HTTP状态码，失败时小于等于0
     */
    void onHttpSuccess(String result, int code);
}
