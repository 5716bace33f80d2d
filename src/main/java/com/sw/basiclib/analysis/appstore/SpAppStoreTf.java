package com.sw.basiclib.analysis.appstore;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 应用商店投放（TF）渠道
 */
public class SpAppStoreTf {
    private static final String KEY = "app_store_tf_channel";

    public static String getAppStoreTfChannel() {
        // Returns "" when the key has never been written.
        return MmkvHelper.getMmkv().decodeString(KEY, "");
    }
}
