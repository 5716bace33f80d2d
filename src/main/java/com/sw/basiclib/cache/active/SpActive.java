package com.sw.basiclib.cache.active;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 活跃度
 */
public class SpActive {
    private static final String KEY = "active";

    public static int getActive() {
        // 0 when nothing has been saved.
        return MmkvHelper.getMmkv().decodeInt(KEY, 0);
    }

    public static void saveActive(int active) {
        MmkvHelper.getMmkv().encode(KEY, active);
    }
}
