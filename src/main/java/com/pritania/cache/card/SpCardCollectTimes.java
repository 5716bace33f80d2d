package com.pritania.cache.card;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 集卡次数缓存，注销账号时清除
 */
public class SpCardCollectTimes {
    private static final String KEY = "card_collect_times";

    /**
     * Removes only this key.
     */
    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
