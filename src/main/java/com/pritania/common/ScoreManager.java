package com.pritania.common;

import android.content.Context;

import com.google.gson.Gson;
import com.pritania.entity.GetHitBean;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Random;

/**
 * 金币奖励的本地记录：连击次数（双倍）、暴击次数、首次暴击抽中的奖品，以及每次看视频的随机金币
 */
public class ScoreManager {
    //随机金币的范围 [MIN, MAX)，保留一位小数；MAX 为 MIN 的三倍，三倍暴击总比普通的多
    public static final double MIN_RANDOM_SCORE = 50;
    public static final double MAX_RANDOM_SCORE = 150;
    private static final String KEY_TIMES = "score_times";
    private static final String KEY_CRITICAL_TIMES = "score_critical_times";
    private static final String KEY_HIT_RECORD = "score_hit_record";
    private static final ScoreManager INSTANCE = new ScoreManager();
    private final Random random = new Random();

    public static ScoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * 本次看视频的随机金币
     */
    public double addRandomScore(Context context) {
        // Draws from [50, 150) and cuts down to one decimal, so a raw 123.47 becomes 123.4 and the
        // result never reaches 150.
        return Math.floor((MIN_RANDOM_SCORE + random.nextDouble() * (MAX_RANDOM_SCORE - MIN_RANDOM_SCORE)) * 10) / 10;
    }

    /**
     * 当前金币余额
     */
    public double getScore() {
        return SpScore.getScore();
    }

    public long getTimes(Context context) {
        return MmkvHelper.getMmkv().decodeLong(KEY_TIMES, 0);
    }

    public void addTimes(Context context) {
        // A missing key reads as 0, so the first call stores 1.
        MmkvHelper.getMmkv().encode(KEY_TIMES, getTimes(context) + 1);
    }

    public long getCriticalTimes(Context context) {
        return MmkvHelper.getMmkv().decodeLong(KEY_CRITICAL_TIMES, 0);
    }

    public void addCriticalTimes(Context context) {
        MmkvHelper.getMmkv().encode(KEY_CRITICAL_TIMES, getCriticalTimes(context) + 1);
    }

    /**
     * 首次暴击抽中的奖品，没抽过为 null
     */
    public GetHitBean getHitRecordBean(Context context) {
        String json = MmkvHelper.getMmkv().decodeString(KEY_HIT_RECORD, null);
        // With nothing stored this returns null, not an empty bean, so callers must check for
        // null.
        return json == null ? null : new Gson().fromJson(json, GetHitBean.class);
    }

    public void setHitRecordBean(Context context, GetHitBean bean) {
        // The bean is stored as Gson JSON and read back with the same field mapping. Renaming
        // GetHitBean fields would stop older stored records from loading.
        MmkvHelper.getMmkv().encode(KEY_HIT_RECORD, new Gson().toJson(bean));
    }
}
