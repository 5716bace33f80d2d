package com.pritania.common;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 活跃球的状态：0 未解锁，1 可领取
 */
public class BallManager {
    private static final String KEY_BALL = "ball_status_";
    private static final BallManager INSTANCE = new BallManager();

    public static BallManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each ball has its own key, e.g. ball 3 is stored as "ball_status_3". A ball never saved
     * reads as 0.
     */
    public int getBallStatus(int ball) {
        return MmkvHelper.getMmkv().decodeInt(KEY_BALL + ball, 0);
    }

    public void saveBallStatus(int ball, int status) {
        MmkvHelper.getMmkv().encode(KEY_BALL + ball, status);
    }
}
