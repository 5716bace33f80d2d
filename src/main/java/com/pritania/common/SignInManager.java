package com.pritania.common;

import android.content.Context;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Date;

/**
 * 签到的本地记录：今天为签到、补签各看了几次视频（换一天都从 0 开始），
 * 以及第 6、7 天奖励的状态（0 未获得，1 已获得未领，2 已领；随签到数据从服务端带回）
 */
public class SignInManager {
    private static final String KEY_DAY = "sign_in_videos_day";
    private static final String KEY_TIMES = "sign_in_videos_times";
    private static final String KEY_SUP_TIMES = "sign_in_sup_videos_times";
    private static final String KEY_STATUS_6 = "sign_in_status_6";
    private static final String KEY_STATUS_7 = "sign_in_status_7";
    private static final SignInManager INSTANCE = new SignInManager();

    public static SignInManager getInstance() {
        return INSTANCE;
    }

    public int getSignInVideosTimes() {
        return getTimes(KEY_TIMES);
    }

    public void addSignInVideosTimes() {
        addTimes(KEY_TIMES);
    }

    public int getSupSignInVideosTimes() {
        return getTimes(KEY_SUP_TIMES);
    }

    public void addSupSignInVideosTimes() {
        addTimes(KEY_SUP_TIMES);
    }

    /**
     * 今日已签到：为签到看的视频已用掉
     */
    public void signIn(Context context) {
        // Only the sign-in count is cleared here. The make-up count and the stored day stay as
        // they are.
        MmkvHelper.getMmkv().encode(KEY_TIMES, 0);
    }

    public int getStatusReceive6Days() {
        return MmkvHelper.getMmkv().decodeInt(KEY_STATUS_6, 0);
    }

    public int getStatusReceive7Days() {
        return MmkvHelper.getMmkv().decodeInt(KEY_STATUS_7, 0);
    }

    /**
     * Both statuses are always written together as a pair.
     */
    public void saveStatusReceive(int sixDays, int sevenDays) {
        MmkvHelper.getMmkv().encode(KEY_STATUS_6, sixDays);
        MmkvHelper.getMmkv().encode(KEY_STATUS_7, sevenDays);
    }

    private static String today() {
        return DateUtil.format("yyyy-MM-dd", new Date());
    }

    private int getTimes(String key) {
        // Counts belong to the day stored under KEY_DAY. On any other day both read as 0, even
        // though the old values stay stored until the next add.
        return today().equals(MmkvHelper.getMmkv().decodeString(KEY_DAY, "")) ? MmkvHelper.getMmkv().decodeInt(key, 0) : 0;
    }

    private void addTimes(String key) {
        // A new day resets both counters and stamps today, so one shared date covers the sign-in
        // and make-up counts.
        if (!today().equals(MmkvHelper.getMmkv().decodeString(KEY_DAY, ""))) {
            MmkvHelper.getMmkv().encode(KEY_TIMES, 0);
            MmkvHelper.getMmkv().encode(KEY_SUP_TIMES, 0);
            MmkvHelper.getMmkv().encode(KEY_DAY, today());
        }
        // This runs after the reset, so the first add of a day stores 1.
        MmkvHelper.getMmkv().encode(key, getTimes(key) + 1);
    }
}
