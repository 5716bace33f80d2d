package com.pritania.util;

import android.text.TextUtils;

/**
 * 脱敏显示：名字只留首尾，中间用 * 代替（两个字只留首字）
 */
public class DesensitizationUtils {

    /**
     * Null, empty and one-character names come back unchanged.
     */
    public static String getShowName(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        // The number of stars is always four whatever the length, so "abcdef" becomes "a****f".
        return name.charAt(0) + "****" + name.charAt(name.length() - 1);
    }
}
