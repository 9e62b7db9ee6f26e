package com.example.ehome.util;

public class StringUtil {

    /**
     * true for null or ""
     */
    public static boolean isEmpty(String str) {
        // A blank string such as "  " counts as not empty.
        return str == null || str.length() == 0;
    }
}
