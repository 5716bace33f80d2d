package com.sw.basiclib.advertisement.callback;

import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 广告公共回调：展示、点击、出错
 */
public interface BaseAdCallBack {
    void onAdShow(RewardInfoBean rewardInfoBean);

    void onAdClicked();

    /**
     * In the TopOn paths this is the SDK's full error info.
     */
    void onError(String error);
}
