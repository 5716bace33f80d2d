package com.sw.basiclib.advertisement.base;

/**
 * 广告类型
 */
public enum AdType {
    /**
     * Carried in RewardInfoBean to say which format was shown, as the splash path does.
     */
    SPLASH,
    REWARD_VIDEO,
    BANNER,
    INFO_FLOW,
    //半屏插屏
    INSERT,
    //全屏插屏
    FULL_INSERT
}
