package com.sw.basiclib.analysis.other_cpm_report;

import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.analysis.AnalysisReportHttp;

import java.util.Map;

/**
 * 非激励广告（横幅、插屏、信息流）cpm 上报（带登录 token）
 */
public class OtherCpmReportHelper {
    private static String mToken = "";

    public static void updateToken(String token) {
        mToken = token;
    }

    public static void addCpmInfo(String cpm, AdType adType) {
        // appId is null, and Gson leaves null map values out by default. No device ids are sent
        // either.
        Map<String, Object> params = AnalysisReportHttp.params(null, null);
        params.put("cpm", cpm);
        params.put("adType", adType.name());
        // mToken is "" until updateToken runs.
        AnalysisReportHttp.report("cpm/other", mToken, params);
    }
}
