package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 当前所在的 TopOn 瀑布流分组标签（自定义字段 uservalue）
 */
public class SpUserValue {
    private static final String KEY = "user_value";

    public static String getUserValue() {
        // Gives an empty string when unset.
        return MmkvHelper.getMmkv().decodeString(KEY, "");
    }

    public static void setUserValue(String userValue) {
        MmkvHelper.getMmkv().encode(KEY, userValue);
    }
}
