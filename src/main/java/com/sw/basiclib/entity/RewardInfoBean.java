package com.sw.basiclib.entity;

import com.sw.basiclib.advertisement.base.AdType;

/**
 * 一次广告展示的信息，用于 ecpm 上报
 */
public class RewardInfoBean {
    //ecpm，单位分
    private final String cpm;
    //广告网络
    private final String adn;
    //激励视频为分组名，插屏为 CP（半屏）/ QP（全屏）
    private final String adPlan;
    //是否冷启动后首次
    private final String firstOpenApp;
    private final String userType;
    private final AdType adType;

    /**
     * Every value is a string as reported; only cpm is exposed by a getter.
     */
    public RewardInfoBean(String cpm, String adn, String adPlan, String firstOpenApp, String userType, AdType adType) {
        this.cpm = cpm;
        this.adn = adn;
        this.adPlan = adPlan;
        this.firstOpenApp = firstOpenApp;
        this.userType = userType;
        this.adType = adType;
    }

    public String getCpm() {
        return cpm;
    }
}
