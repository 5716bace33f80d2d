package com.sw.basiclib.utils;

public class StringUtils {
    public static boolean isNotNull(String s) {
        // False for both null and empty.
        return s != null && !s.isEmpty();
    }
}
