package com.pritania.plugs.share;

import android.content.Context;

import com.sw.basiclib.utils.ChannelHelper;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟分享：预初始化在同意隐私协议前，正式初始化在同意之后
 */
public class UmSharePlug {
    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * Created eagerly as the single shared instance. It holds no state apart from the constant
     * key.
     */
    private static final UmSharePlug instance = new UmSharePlug();

    public static UmSharePlug getInstance() {
        return instance;
    }

    /**
     * Both phases pass the same key and channel, so pre-init and full init report under one
     * channel.
     */
    public void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, ChannelHelper.getChannel());
    }

    public void init(Context context) {
        UMConfigure.init(context, APP_KEY, ChannelHelper.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
