package com.pritania.core.card_compose.cache;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 合卡：看完激励视频的次数
 */
public class SpCardCompose {
    private static final String KEY_DRAW_CARD_SHOW_TIMES = "draw_card_show_times";

    public static void addDrawCardShowTimes() {
        // A missing key counts as 0, so the first call stores 1. The count never resets.
        MmkvHelper.getMmkv().encode(KEY_DRAW_CARD_SHOW_TIMES, MmkvHelper.getMmkv().decodeInt(KEY_DRAW_CARD_SHOW_TIMES, 0) + 1);
    }
}
