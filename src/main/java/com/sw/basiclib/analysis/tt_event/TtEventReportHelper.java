package com.sw.basiclib.analysis.tt_event;

import android.content.Context;

import com.sw.basiclib.analysis.AnalysisReportHttp;

import java.util.Map;

/**
 * 头条事件上报，initParams 需先于 apiReport 调用
 */
public class TtEventReportHelper {
    private static String mAppId = "";

    public static void initParams(String appId) {
        mAppId = appId;
    }

    public static void apiReport(Context context, TtEventEnum event) {
        Map<String, Object> params = AnalysisReportHttp.params(context, mAppId);
        params.put("event", event.name());
        // Sent with a null token, which becomes an empty header. appId is "" if initParams never
        // ran.
        AnalysisReportHttp.report("tt/event", null, params);
    }
}
