package com.pritania.cache.notice;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 消息通知开关（设置页），默认开启
 */
public class SpNotice {
    private static final String KEY = "notice_open";

    public static boolean isNotice() {
        return MmkvHelper.getMmkv().decodeBool(KEY, true);
    }

    public static void saveNotice(boolean open) {
        MmkvHelper.getMmkv().encode(KEY, open);
    }

    public static void clear() {
        // After clear, isNotice returns the default true.
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
