package com.pritania.cache.luckywheel;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Date;

/**
 * 幸运转盘：当天剩余次数（每天恢复 DAY_TIMES 次，看视频可加）和当天已转次数（“转三次转盘”任务，最多记 3）
 */
public class SpLuckyWheelTimes {
    private static final int DAY_TIMES = 3;
    private static final String KEY_DAY = "lucky_wheel_day";
    private static final String KEY_TIMES = "lucky_wheel_times";
    private static final String KEY_DRAW_TIMES = "lucky_wheel_draw_times";

    public static int getTimes() {
        checkDay();
        // checkDay runs first, so the first read of a new day returns DAY_TIMES (3).
        return MmkvHelper.getMmkv().decodeInt(KEY_TIMES, DAY_TIMES);
    }

    public static void addTimes() {
        // There is no upper bound, so extra rewards can push this above DAY_TIMES.
        MmkvHelper.getMmkv().encode(KEY_TIMES, getTimes() + 1);
    }

    public static void reduceTimes() {
        // Never drops below 0.
        MmkvHelper.getMmkv().encode(KEY_TIMES, Math.max(getTimes() - 1, 0));
    }

    public static int getLuckyWheelDrawTimes() {
        checkDay();
        return MmkvHelper.getMmkv().decodeInt(KEY_DRAW_TIMES, 0);
    }

    public static void addLuckyWheelDrawTimes() {
        // Capped at 3, the spin count the task asks for.
        MmkvHelper.getMmkv().encode(KEY_DRAW_TIMES, Math.min(getLuckyWheelDrawTimes() + 1, 3));
    }

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY_DAY);
        MmkvHelper.getMmkv().removeValueForKey(KEY_TIMES);
        MmkvHelper.getMmkv().removeValueForKey(KEY_DRAW_TIMES);
    }

    /**
     * 换了一天：次数恢复，已转次数清零
     */
    private static void checkDay() {
        String today = DateUtil.format("yyyy-MM-dd", new Date());
        // An absent day key reads as empty, which never matches today and so triggers a reset.
        if (!today.equals(MmkvHelper.getMmkv().decodeString(KEY_DAY, ""))) {
            MmkvHelper.getMmkv().encode(KEY_DAY, today);
            MmkvHelper.getMmkv().encode(KEY_TIMES, DAY_TIMES);
            MmkvHelper.getMmkv().encode(KEY_DRAW_TIMES, 0);
        }
    }
}
