package com.pritania.plugs.channel;

import android.content.Context;

import com.sw.basiclib.utils.ChannelHelper;

/**
 * 渠道：清单 meta-data 中打包写入的 CHANNEL（由 ChannelHelper 读取）
 */
public class ChannelPlug {

    /**
     * Returns whatever ChannelHelper reads; nothing is cached or defaulted here.
     */
    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }
}
