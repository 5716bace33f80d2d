package com.sw.basiclib.advertisement.cache;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 激励视频展示记录：最近一次激励的 ecpm（分）与累计激励次数
 */
public class SpAdShowTimes {
    private static final String KEY_LAST_REWARD_CPM = "last_reward_cpm";
    private static final String KEY_REWARD_VIDEO_SHOW_TIME = "reward_video_show_time";

    /**
     * ecpm in fen, as TopOnHelper.getEcpm returns.
     */
    public static void setLastRewardCpm(double cpm) {
        MmkvHelper.getMmkv().encode(KEY_LAST_REWARD_CPM, cpm);
    }

    public static double getLastRewardCpm() {
        // Gives 0 when nothing has been saved.
        return MmkvHelper.getMmkv().decodeDouble(KEY_LAST_REWARD_CPM, 0);
    }

    public static void addRewardVideoShowTime() {
        // Reads, then writes the count plus one; starts from 0 when absent.
        MmkvHelper.getMmkv().encode(KEY_REWARD_VIDEO_SHOW_TIME,
                MmkvHelper.getMmkv().decodeInt(KEY_REWARD_VIDEO_SHOW_TIME, 0) + 1);
    }
}
