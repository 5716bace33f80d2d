package com.sw.basiclib.advertisement.callback;

/**
 * 开屏广告回调：广告关闭
 */
public interface SplashAdCallBack extends BaseAdCallBack {
    /**
     * The only splash-specific event; show, click and error come from BaseAdCallBack.
     */
    void onAdDismissed();
}
