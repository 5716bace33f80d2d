package com.sw.basiclib.analysis.appstore;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 应用商店包的 SH 渠道（设备检测接口下发）
 */
public class SpAppStoreSh {
    private static final String KEY = "app_store_sh_channel";

    public static String getAppStoreShChannel() {
        // Empty string until a channel has been saved.
        return MmkvHelper.getMmkv().decodeString(KEY, "");
    }

    public static void saveAppStoreShChannel(String channel) {
        MmkvHelper.getMmkv().encode(KEY, channel);
    }
}
