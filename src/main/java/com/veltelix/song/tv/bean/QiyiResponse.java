/*
 * Serializable wrapper for the key-to-QiyiBean map, which is the type CourseBean.getQiyiDataCache
 * expects in the saved "qiyi" file.
 */
package com.veltelix.song.tv.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 保存的爱奇艺视频列表
 */
public class QiyiResponse implements Serializable {

    private Map<String, QiyiBean> map;

    public QiyiResponse(Map<String, QiyiBean> map) {
        this.map = map;
    }

    public Map<String, QiyiBean> getMap() {
        return map;
    }
}
