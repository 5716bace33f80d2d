package com.pritania.cache.clockin;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pritania.entity.ClockInBean;
import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

/**
 * 打卡进度：选中的皮肤、已打卡天数（最多 10 天）、今天看过的广告次数（每天从 0 开始）
 */
public class SpClockIn {
    private static final String KEY_SKIN = "clock_in_skin";
    private static final String KEY_DAYS = "clock_in_days";
    private static final String KEY_TIMES = "clock_in_times";
    //最近一次看广告的时间，早于今天零点则今天的次数为 0
    private static final String KEY_TIMES_TIME = "clock_in_times_time";
    private static final int MAX_DAYS = 10;

    public static boolean checkChooseSkin() {
        // A skin counts as chosen whenever any saved JSON exists.
        return getClockInInfo() != null;
    }

    public static ClockInBean getClockInInfo() {
        String json = MmkvHelper.getMmkv().decodeString(KEY_SKIN, "");
        // An empty or absent value gives null instead of being parsed.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ClockInBean.class);
    }

    public static void saveSkinInfo(ClockInBean bean) {
        MmkvHelper.getMmkv().encode(KEY_SKIN, new Gson().toJson(bean));
    }

    public static int getDays() {
        return MmkvHelper.getMmkv().decodeInt(KEY_DAYS, 0);
    }

    public static void addDays() {
        // Capped at MAX_DAYS, so once at 10 further calls keep 10.
        MmkvHelper.getMmkv().encode(KEY_DAYS, Math.min(getDays() + 1, MAX_DAYS));
    }

    public static int getTimes() {
        // A count saved before today's midnight reads as 0. The stored count itself stays until
        // addTimes writes.
        if (MmkvHelper.getMmkv().decodeLong(KEY_TIMES_TIME, 0) < DateUtil.getBeginTime().getTime()) {
            return 0;
        }
        return MmkvHelper.getMmkv().decodeInt(KEY_TIMES, 0);
    }

    public static void addTimes() {
        // Builds on getTimes(), so the first add of a new day writes 1. For example, a stored
        // count of 5 from yesterday becomes 1.
        int times = getTimes() + 1;
        MmkvHelper.getMmkv().encode(KEY_TIMES, times);
        MmkvHelper.getMmkv().encode(KEY_TIMES_TIME, System.currentTimeMillis());
    }

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY_SKIN);
        MmkvHelper.getMmkv().removeValueForKey(KEY_DAYS);
        MmkvHelper.getMmkv().removeValueForKey(KEY_TIMES);
        MmkvHelper.getMmkv().removeValueForKey(KEY_TIMES_TIME);
    }
}
