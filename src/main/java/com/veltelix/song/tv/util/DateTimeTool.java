/*
 * Formats dates by pattern and turns milliseconds into player time. For example, 3,725,000 ms
 * gives "1:02:05" and 59,000 ms gives "00:59"; partial seconds are dropped.
 */
package com.veltelix.song.tv.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateTimeTool {

    /**
     * 按格式格式化日期
     */
    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 毫秒转为播放时间：mm:ss，超过一小时为H:mm:ss
     */
    public static String generateTime(long ms) {
        long total = ms / 1000;
        long hours = total / 3600;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device language.
            return String.format(Locale.US, "%d:%02d:%02d", hours, total / 60 % 60, total % 60);
        }
        return String.format(Locale.US, "%02d:%02d", total / 60 % 60, total % 60);
    }
}
