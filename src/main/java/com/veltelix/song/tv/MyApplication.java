/*
 * Holds global login and video-service state in static fields, which Request.getRequestMap reads
 * for userId and loginKey. It also stores serializable objects as files under the app's private
 * files directory: saveObject writes one object per file name and readObject reads it back.
 */
package com.veltelix.song.tv;

import android.app.Application;

import com.veltelix.song.tv.bean.QiyiBean;
import com.iqiyi.sdk.android.vcop.api.VCOPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * 应用程序，保存全局数据
 */
public class MyApplication extends Application {

    // 用户id
    public static int userId;
    // 登录密钥
    public static String loginKey;
    // 爱奇艺是否已授权
    public static boolean authorClient;
    // 爱奇艺客户端
    public static VCOPClient vcopClient;
    // 爱奇艺视频，按key保存
    public static Map<String, QiyiBean> map;

    /**
     * 把对象保存到应用私有目录
     *
     * @param o    对象
     * @param name 文件名
     */
    public void saveObject(Serializable o, String name) {
        try {
            // The name is resolved inside getFilesDir(), so saving under the same name again
            // replaces the earlier object.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), name)));
            out.writeObject(o);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取保存的对象
     *
     * @param name 文件名
     * @return 对象，不存在或读取失败时为null
     */
    public Object readObject(String name) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(getFilesDir(), name)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or unreadable content, yields null. Callers such
            // as CourseBean.getQiyiDataCache therefore treat absence and damage the same way.
            return null;
        }
    }
}
