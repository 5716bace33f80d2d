package com.pritania.cache;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Date;

/**
 * 每日愿望单：今天许了愿、奖励还没领为 true
 */
public class SpWishList {
    private static final String KEY = "today_wish";

    private static String today() {
        // The key carries today's date, so on a new day the value reads as the default false.
        return KEY + "_" + DateUtil.format("yyyy-MM-dd", new Date());
    }

    public static boolean getTodayWish() {
        return MmkvHelper.getMmkv().decodeBool(today(), false);
    }

    public static void addTodayWish(boolean wish) {
        MmkvHelper.getMmkv().encode(today(), wish);
    }
}
