/*
 * Treats both a null list and a list of size 0 as empty.
 */
package com.veltelix.song.tv.util;

import java.util.List;

/**
 * 列表工具
 */
public class ListTool {

    /**
     * 列表是否为空
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
