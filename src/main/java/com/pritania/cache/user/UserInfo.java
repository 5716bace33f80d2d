package com.pritania.cache.user;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Date;

/**
 * 我的页每日任务：看 1 个视频、看 10 个视频、转三次转盘的次数与领奖状态，按天记录，第二天重新开始
 */
public class UserInfo {
    private static final String MINE_VIDEO_TIMES = "mine_video_times";
    private static final String MINE_VIDEO_REWARD = "mine_video_reward";
    private static final String MINE_VIDEOS_TIMES = "mine_videos_times";
    private static final String MINE_VIDEOS_REWARD = "mine_videos_reward";
    private static final String MINE_SIGN_INS_REWARD = "mine_sign_ins_reward";

    /**
     * 当天的键：键名加日期
     */
    private static String today(String key) {
        // Keys carry the date, so each day starts from fresh defaults. Keys from earlier days
        // remain stored.
        return key + "_" + DateUtil.format("yyyy-MM-dd", new Date());
    }

    public static int getMineVideoTimes() {
        return MmkvHelper.getMmkv().decodeInt(today(MINE_VIDEO_TIMES), 0);
    }

    public static void addMineVideoTimes() {
        // There is no cap, so counts keep rising past 1 or 10.
        MmkvHelper.getMmkv().encode(today(MINE_VIDEO_TIMES), getMineVideoTimes() + 1);
    }

    public static boolean isRewardMineVideo() {
        // Each reward flag is per day, so a claim made yesterday does not block today's claim.
        return MmkvHelper.getMmkv().decodeBool(today(MINE_VIDEO_REWARD), false);
    }

    public static void rewardMineVideo() {
        MmkvHelper.getMmkv().encode(today(MINE_VIDEO_REWARD), true);
    }

    public static int getMineVideosTimes() {
        return MmkvHelper.getMmkv().decodeInt(today(MINE_VIDEOS_TIMES), 0);
    }

    public static void addMineVideosTimes() {
        MmkvHelper.getMmkv().encode(today(MINE_VIDEOS_TIMES), getMineVideosTimes() + 1);
    }

    public static boolean isRewardMineVideos() {
        return MmkvHelper.getMmkv().decodeBool(today(MINE_VIDEOS_REWARD), false);
    }

    public static void rewardMineVideos() {
        MmkvHelper.getMmkv().encode(today(MINE_VIDEOS_REWARD), true);
    }

    public static boolean isRewardMineSignIns() {
        return MmkvHelper.getMmkv().decodeBool(today(MINE_SIGN_INS_REWARD), false);
    }

    public static void rewardMineSignIns() {
        MmkvHelper.getMmkv().encode(today(MINE_SIGN_INS_REWARD), true);
    }
}
