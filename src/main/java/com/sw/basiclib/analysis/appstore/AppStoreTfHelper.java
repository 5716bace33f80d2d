package com.sw.basiclib.analysis.appstore;

import android.content.Context;

import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.analysis.AnalysisReportHttp;
import com.sw.basiclib.entity.RewardInfoBean;

import java.util.Map;

/**
 * 应用商店投放上报：绑定平台、次日留存、广告 cpm
 */
public class AppStoreTfHelper {
    private static String mAdId = "";
    private static String mToken = "";

    /**
     * Must run before any report. Until then appId is sent as an empty string.
     */
    public static void init(String adId) {
        mAdId = adId;
    }

    /**
     * mToken stays "" until this runs.
     */
    public static void updateToken(String token) {
        mToken = token;
    }

    public static void bindPlatform(Context context) {
        AnalysisReportHttp.report("appstore/bind", mToken, AnalysisReportHttp.params(context, mAdId));
    }

    public static void reportRetainedNextDay(Context context) {
        AnalysisReportHttp.report("appstore/retained", mToken, AnalysisReportHttp.params(context, mAdId));
    }

    public static void addRewardCpmInfo(RewardInfoBean bean) {
        // bean must be non-null.
        addOtherCpmInfo(bean.getCpm(), AdType.REWARD_VIDEO);
    }

    public static void addOtherCpmInfo(String cpm, AdType adType) {
        // A null context means cpm reports carry no device ids.
        Map<String, Object> params = AnalysisReportHttp.params(null, mAdId);
        params.put("cpm", cpm);
        params.put("adType", adType.name());
        AnalysisReportHttp.report("appstore/cpm", mToken, params);
    }
}
