package com.pritania.cache.first;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 首次启动：用户是否已同意免责声明
 */
public class SpFirst {
    private static final String KEY = "first_know";

    public static boolean isKnow() {
        return MmkvHelper.getMmkv().decodeBool(KEY, false);
    }

    public static void saveKnow() {
        // Only ever set to true. Nothing here clears it.
        MmkvHelper.getMmkv().encode(KEY, true);
    }
}
