/** Stand-in (stubs/) for the makeapp library's CollectionUtil: emptiness check. */
package com.makeapp.javase.util;

import java.util.Collection;

public class CollectionUtil {
    /** Non-null and non-empty. */
    public static boolean isValid(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
