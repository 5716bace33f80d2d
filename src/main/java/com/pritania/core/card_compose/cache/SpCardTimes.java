package com.pritania.core.card_compose.cache;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Date;

/**
 * 合卡：没有广告时当天剩余的抽卡次数，每天恢复 DAY_TIMES 次
 */
public class SpCardTimes {
    private static final int DAY_TIMES = 10;
    private static final String KEY_DAY = "card_times_day";
    private static final String KEY_TIMES = "card_times";

    public static int getTimes() {
        String today = DateUtil.format("yyyy-MM-dd", new Date());
        // The first read on a new day restores 10 and drops any leftover from before.
        if (!today.equals(MmkvHelper.getMmkv().decodeString(KEY_DAY, ""))) {
            MmkvHelper.getMmkv().encode(KEY_DAY, today);
            MmkvHelper.getMmkv().encode(KEY_TIMES, DAY_TIMES);
        }
        return MmkvHelper.getMmkv().decodeInt(KEY_TIMES, DAY_TIMES);
    }

    public static void reduceTimes() {
        // Floors at 0, so extra calls never make the count negative.
        MmkvHelper.getMmkv().encode(KEY_TIMES, Math.max(getTimes() - 1, 0));
    }
}
