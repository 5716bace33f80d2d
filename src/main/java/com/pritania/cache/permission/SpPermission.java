package com.pritania.cache.permission;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 权限申请弹框：距上次申请满48小时才再次申请
 */
public class SpPermission {
    private static final String KEY = "permission_show_time";
    /**
     * 48 h = 48 × 3,600,000 ms = 172,800,000 ms.
     */
    private static final long INTERVAL = 48 * 60 * 60 * 1000L;

    public static boolean isShowPermission() {
        // No saved time reads as 0, so the first check passes.
        return System.currentTimeMillis() - MmkvHelper.getMmkv().decodeLong(KEY, 0) >= INTERVAL;
    }

    public static void saveShowPermissionTime() {
        MmkvHelper.getMmkv().encode(KEY, System.currentTimeMillis());
    }

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
