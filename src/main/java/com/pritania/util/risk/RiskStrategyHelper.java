package com.pritania.util.risk;

import com.sw.basiclib.advertisement.cache.SpInitConfig;

/**
 * 风控策略开关，由 config/showNewAd3 下发的 riskStrategy 决定：
 * 1 登录时检测，2 进入首页时检测，3 每天首次打开时检测，4 看完激励视频后检测
 */
public class RiskStrategyHelper {
    /**
     * Reads the saved config on every call, so a newly saved config takes effect at once.
     */
    public static boolean openStrategy(int strategy) {
        return SpInitConfig.getInitConfig().getRiskStrategy().contains(strategy);
    }
}
