package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.MmkvHelper;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * 留存：本机首次启动（注册）的时间，按自然日计算注册后第几天
 */
public class SpRetained {
    private static final String KEY = "register_time";
    private static final long HOUR = 60 * 60 * 1000L;

    public static boolean isSaveRegisterTime() {
        return getRegisterTime() > 0;
    }

    public static void saveRegisterTime() {
        // Overwrites any earlier time; check isSaveRegisterTime first to keep the first one.
        MmkvHelper.getMmkv().encode(KEY, System.currentTimeMillis());
    }

    /**
     * 注册后经过的自然日数：注册当天为 0，次日为 1；未保存时为 0
     */
    public static int getRegisterDay() {
        long time = getRegisterTime();
        if (time <= 0) {
            return 0;
        }
        ZoneId zone = ZoneId.systemDefault();
        // Counts calendar days in the device zone. Example: registered 23:50, checked 00:10 the
        // next day, gives 1 after 20 minutes. A date set earlier than the stored one gives a
        // negative number.
        return (int) ChronoUnit.DAYS.between(Instant.ofEpochMilli(time).atZone(zone).toLocalDate(), LocalDate.now(zone));
    }

    //注册当天
    public static boolean isRegisterFirstDay() {
        return getRegisterDay() == 0;
    }

    //次日留存
    public static boolean isRegisterSecondDay() {
        return getRegisterDay() == 1;
    }

    /**
     * 注册满24小时、未满48小时
     */
    public static boolean isRegister24H() {
        // Uses elapsed hours, unlike getRegisterDay. A missing time is excluded by the time > 0
        // check.
        long time = getRegisterTime();
        long passed = System.currentTimeMillis() - time;
        return time > 0 && passed >= 24 * HOUR && passed < 48 * HOUR;
    }

    private static long getRegisterTime() {
        return MmkvHelper.getMmkv().decodeLong(KEY, 0);
    }
}
