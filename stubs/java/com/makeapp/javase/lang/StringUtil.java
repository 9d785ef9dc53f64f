/** Stand-in (stubs/) for the makeapp library's StringUtil: blank checks. */
package com.makeapp.javase.lang;

public class StringUtil {
    /** Non-null and not blank. */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isInvalid(String s) {
        return !isValid(s);
    }
}
