package com.sw.basiclib.analysis.reward_cpm_report;

import com.sw.basiclib.analysis.AnalysisReportHttp;
import com.sw.basiclib.entity.RewardInfoBean;

import java.util.Map;

/**
 * 激励广告 cpm 上报（带登录 token）
 */
public class RewardCpmReportHelper {
    private static String mToken = "";

    public static void updateToken(String token) {
        mToken = token;
    }

    public static void addRewardCpmInfo(RewardInfoBean bean) {
        Map<String, Object> params = AnalysisReportHttp.params(null, null);
        // Only cpm is taken from the bean. Unlike the other-ad report, no adType is sent.
        params.put("cpm", bean.getCpm());
        AnalysisReportHttp.report("cpm/reward", mToken, params);
    }
}
