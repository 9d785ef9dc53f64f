/** Stand-in (stubs/) for the makeapp library's MapUtil: typed reads from a map. */
package com.makeapp.javase.util;

import java.util.Map;

public class MapUtil {
    /** The value's text, null when absent. */
    public static String getString(Map<?, ?> map, String key) {
        Object v = map.get(key);
        return v == null ? null : v.toString();
    }

    /** A number or numeric text as int, else 0. */
    public static int getInt(Map<?, ?> map, String key) {
        Object v = map.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
