/*
 * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
 */
package com.veltelix.song.tv.util;

/**
 * 对象工具
 */
public class ObjectTool {

    /**
     * 两个对象是否相等（可为null）
     */
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
