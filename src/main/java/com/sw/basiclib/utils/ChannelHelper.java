package com.sw.basiclib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道：打包时写入清单 meta-data 的 CHANNEL 与 SUB_CHANNEL
 */
public class ChannelHelper {
    private static String channel = "";
    private static String subChannel = "";

    /**
     * Reads the manifest once. If the package or meta-data is missing, both values stay empty.
     */
    public static void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                channel = metaData.getString("CHANNEL", "");
                subChannel = metaData.getString("SUB_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * context is not read; this returns the value cached by init.
     */
    public static String getChannel(Context context) {
        return channel;
    }

    public static String getSubChannel() {
        return subChannel;
    }

    /**
     * context is not read; this returns the value cached by init.
     */
    public static String getSubChannel(Context context) {
        return subChannel;
    }
}
