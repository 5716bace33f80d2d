/*
 * Tells whether the channel returned by ChannelHelper.getChannel() exactly matches one of a fixed
 * list of app-store channel names.
 */
package com.sw.basiclib.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppStoreHelper {

    /**
     * 是否为应用商店渠道
     */
    public static boolean isAppStore() {
        String channel = ChannelHelper.getChannel();
        // Matching is exact and case-sensitive via TextUtils.equals, so a null channel or one like
        // vivo_01 is not treated as a store.
        List<String> channels = getAppStoreChannel();
        for (String c : channels) {
            if (TextUtils.equals(channel, c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 应用商店渠道
     */
    private static List<String> getAppStoreChannel() {
        List<String> channels = new ArrayList<>();
        channels.add("vivo");
        channels.add("huawei");
        channels.add("qq");
        channels.add("xiaomi");
        channels.add("wandoujia");   // 豌豆荚
        channels.add("baidu");   // 百度手机助手
        channels.add("360");
        channels.add("oppo");
        channels.add("honor");

        return channels;
    }
}
