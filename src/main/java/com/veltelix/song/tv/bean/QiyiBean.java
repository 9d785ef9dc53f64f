/*
 * Serializable video record of file name, file id and page key, all fixed at construction; only
 * the file id has a getter.
 */
package com.veltelix.song.tv.bean;

import java.io.Serializable;

/**
 * 爱奇艺视频
 */
public class QiyiBean implements Serializable {

    private String fileName;
    private String fileId;
    // 页面地址中的视频key
    private String key;

    public QiyiBean(String fileName, String fileId, String key) {
        this.fileName = fileName;
        this.fileId = fileId;
        this.key = key;
    }

    public String getFileId() {
        return fileId;
    }
}
