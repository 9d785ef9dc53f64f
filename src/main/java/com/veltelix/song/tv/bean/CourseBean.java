/*
 * Describes one course with its third-party video id and type, playlist position and play address.
 * Static helpers give the cache directory, the saved QiyiBean map and the play-order button
 * background.
 */
package com.veltelix.song.tv.bean;

import android.content.Context;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.makeapp.android.util.PreferencesUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * 课程
 */
public class CourseBean implements Serializable {

    private int id;
    private String name;
    // 第三方视频id
    private String thridPackageId;
    // 第三方类型：1 爱奇艺，2 乐视云
    private int thridType;
    // 在播放列表中的位置
    private int pose;
    // 播放地址
    private String path;

    public CourseBean() {
    }

    /**
     * Leaves id, thridType and pose at 0 and path null.
     */
    public CourseBean(String name, String thridPackageId) {
        this.name = name;
        this.thridPackageId = thridPackageId;
    }

    /**
     * 缓存目录
     */
    public static String getDownloadDirList(Context context) {
        // The trailing slash lets callers append a file name directly, for example the cache path
        // plus "a.mp4".
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    /**
     * 读取保存的爱奇艺视频列表
     */
    public static Map<String, QiyiBean> getQiyiDataCache(MyApplication application) {
        // Returns the map only when the file named "qiyi" holds a QiyiResponse. A missing file, a
        // read failure or any other object type all give null.
        Object o = application.readObject("qiyi");
        return o instanceof QiyiResponse ? ((QiyiResponse) o).getMap() : null;
    }

    /**
     * 当前播放顺序的按钮背景
     */
    public static int getPlayOrderBg(Context context) {
        // The preference defaults to 0. A value of 1 picks the disorder background, 2 the loop
        // background, and 0 or any other value the in-order one.
        int playOrder = PreferencesUtil.getInt(context, "playOrder", 0);
        if (playOrder == 1) {
            return R.drawable.playing_btn_disorder;
        } else if (playOrder == 2) {
            return R.drawable.playing_btn_loop;
        }
        return R.drawable.playing_btn_inorder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThridPackageId() {
        return thridPackageId;
    }

    public void setThridPackageId(String thridPackageId) {
        this.thridPackageId = thridPackageId;
    }

    public int getThridType() {
        return thridType;
    }

    public void setThridType(int thridType) {
        this.thridType = thridType;
    }

    public int getPose() {
        return pose;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
