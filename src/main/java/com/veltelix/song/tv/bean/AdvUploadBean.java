/*
 * Collects ad statistics entries in two lists that start empty. The getters return the live lists,
 * so callers fill them by adding to what they get back.
 */
package com.veltelix.song.tv.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告统计上传数据
 */
public class AdvUploadBean {

    private List<AdvUpload> ad_position_list = new ArrayList<AdvUpload>();
    private List<AdvUpload> ad_list = new ArrayList<AdvUpload>();

    public List<AdvUpload> getAd_position_list() {
        return ad_position_list;
    }

    public List<AdvUpload> getAd_list() {
        return ad_list;
    }
}
