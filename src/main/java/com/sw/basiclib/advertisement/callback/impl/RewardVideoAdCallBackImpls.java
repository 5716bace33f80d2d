package com.sw.basiclib.advertisement.callback.impl;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 激励视频回调的空实现，按需重写
 */
public class RewardVideoAdCallBackImpls implements RewardVideoAdCallBack {
    /**
     * Every method is a no-op, so a subclass overrides only the events it handles, as the test's
     * Events does.
     */
    @Override
    public void onAdComplete() {
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onAdShow(RewardInfoBean rewardInfoBean) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(String error) {
    }
}
