package com.sw.basiclib.analysis.tt_active;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.sw.basiclib.utils.ChannelHelper;

/**
 * 头条激活统计：用 applog 的 appId 和渠道启动 Rangers AppLog SDK
 */
public class RangersAppLogHelper {
    private static final RangersAppLogHelper INSTANCE = new RangersAppLogHelper();

    public static RangersAppLogHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        // The channel comes from ChannelHelper's cache, so ChannelHelper.init must run first or an
        // empty channel is passed.
        AppLog.init(context, new InitConfig(appId, ChannelHelper.getChannel(context)));
    }
}
