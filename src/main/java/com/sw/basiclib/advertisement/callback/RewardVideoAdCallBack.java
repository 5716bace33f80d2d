package com.sw.basiclib.advertisement.callback;

/**
 * 激励视频回调：播放完成、发放奖励
 */
public interface RewardVideoAdCallBack extends BaseAdCallBack {
    /**
     * Comes before onReward; a video closed before its reward gets onError instead.
     */
    void onAdComplete();

    void onReward();
}
