/*
 * One ad statistics entry holding an id, the event type and a time string, all fixed by the
 * constructor.
 */
package com.veltelix.song.tv.bean;

/**
 * 广告统计项
 */
public class AdvUpload {

    private int id;
    // 1 广告展示 2 广告点击
    private int sbType;
    private String time;

    public AdvUpload(int id, int sbType, String time) {
        this.id = id;
        this.sbType = sbType;
        this.time = time;
    }
}
