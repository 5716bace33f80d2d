package com.pritania.plugs.bugly;

import android.content.Context;

import com.sw.basiclib.advertisement.config.AdConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯Bugly崩溃上报
 */
public class BuglyPlug {
    private static final String APP_ID = "YOUR_BUGLY_APP_ID";
    private static final BuglyPlug instance = new BuglyPlug();

    public static BuglyPlug getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Bugly debug mode follows AdConfig.IS_DEBUG, so release builds report without debug
        // logging.
        CrashReport.initCrashReport(context, APP_ID, AdConfig.IS_DEBUG);
    }
}
