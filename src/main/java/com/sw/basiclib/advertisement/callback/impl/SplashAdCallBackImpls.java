package com.sw.basiclib.advertisement.callback.impl;

import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.entity.RewardInfoBean;

/**
 * 开屏广告回调的空实现，按需重写
 */
public class SplashAdCallBackImpls implements SplashAdCallBack {
    /**
     * No-op bodies, so an unhandled dismissal or error is silently dropped.
     */
    @Override
    public void onAdDismissed() {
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
