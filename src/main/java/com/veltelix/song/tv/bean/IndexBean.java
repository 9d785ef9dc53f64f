/*
 * Pairs a string resource id with a drawable resource id for one home-screen category. getData
 * builds a fresh list of the five categories on every call.
 */
package com.veltelix.song.tv.bean;

import com.veltelix.song.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目
 */
public class IndexBean {

    // 名称（字符串资源id）
    private int name;
    // 图片（图片资源id）
    private int pic;

    public IndexBean(int name, int pic) {
        this.name = name;
        this.pic = pic;
    }

    /**
     * 首页的五个栏目
     */
    public static List<IndexBean> getData() {
        // The order music, child, rhyme, china, baike follows the TYPE_COURSE constants 1 to 5 in
        // DataConst and the menu items in TypeCoursePopupWindow.
        List<IndexBean> list = new ArrayList<IndexBean>();
        list.add(new IndexBean(R.string.song_music, R.drawable.home_btn_music_normal));
        list.add(new IndexBean(R.string.song_child, R.drawable.home_btn_childrensong_normal));
        list.add(new IndexBean(R.string.song_rhyme, R.drawable.home_btn_rhyme_normal));
        list.add(new IndexBean(R.string.song_china, R.drawable.home_btn_guoxue_normal));
        list.add(new IndexBean(R.string.song_baike, R.drawable.home_btn_baike_normal));
        return list;
    }

    public int getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }
}
