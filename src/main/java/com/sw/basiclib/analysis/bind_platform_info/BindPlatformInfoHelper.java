package com.sw.basiclib.analysis.bind_platform_info;

import android.content.Context;

import com.sw.basiclib.analysis.AnalysisReportHttp;

/**
 * 登录后把设备标识绑定到当前用户
 */
public class BindPlatformInfoHelper {

    public static void bindInfo(Context context, String token) {
        // Sends a null appId, so the user is known only by the token header.
        AnalysisReportHttp.report("bind/info", token, AnalysisReportHttp.params(context, null));
    }
}
