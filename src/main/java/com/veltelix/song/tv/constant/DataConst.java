/*
 * Central constants. The server base comes from the "song.server" system property, with a local
 * default. The other addresses append path parts to that base when the class loads, so the
 * property value must end with a slash.
 */
package com.veltelix.song.tv.constant;

/**
 * 常量
 */
public class DataConst {

    // 服务器地址
    public static final String SERVER_URL = System.getProperty("song.server", "http://127.0.0.1:18080/");
    // 接口地址
    public static final String API_URL = SERVER_URL + "api/";
    // 广告接口地址
    public static final String ADV_URL = SERVER_URL + "adv/";
    // 版本检查
    public static final String UPDATE_URL = API_URL + "app/update_check";
    // 课程列表
    public static final String COURSE_URL = API_URL + "course/list";

    // 课程类别
    public static final int TYPE_COURSE_MUSIC = 1;
    /**
     * Categories 1 to 5, which TypeCoursePopupWindow pairs with its menu items in this order.
     */
    public static final int TYPE_COURSE_CHILD = 2;
    public static final int TYPE_COURSE_RHYME = 3;
    public static final int TYPE_COURSE_CHINA = 4;
    public static final int TYPE_COURSE_BAIKE = 5;

    // 爱奇艺
    public static final String QIYI_appKey = "song-tv-qiyi-key";
    public static final String QIYI_appKeySecret = "song-tv-qiyi-secret";
    // 乐视云
    public static final String LETV_UUID = "song-tv-letv-uuid";
    public static final String LETV_PU = "song-tv-letv-pu";
}
