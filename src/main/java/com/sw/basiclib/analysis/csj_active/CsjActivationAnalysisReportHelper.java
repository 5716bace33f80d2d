package com.sw.basiclib.analysis.csj_active;

import android.content.Context;

import com.sw.basiclib.analysis.AnalysisReportHttp;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.Map;

/**
 * 激活上报：每次安装只报一次
 */
public class CsjActivationAnalysisReportHelper {
    private static final String KEY = "csj_activation_reported";
    private static String mChannel = "";
    private static String mAdId = "";

    public static void init(String channel, String adId) {
        mChannel = channel;
        mAdId = adId;
    }

    public static void reportActivation(Context context) {
        if (MmkvHelper.getMmkv().decodeBool(KEY, false)) {
            return;
        }
        // The flag is stored before the request, so a failed request is not sent again on later
        // calls.
        MmkvHelper.getMmkv().encode(KEY, true);
        Map<String, Object> params = AnalysisReportHttp.params(context, mAdId);
        // Replaces the channel put by params with the one given to init.
        params.put("channel", mChannel);
        AnalysisReportHttp.report("csj/active", null, params);
    }
}
