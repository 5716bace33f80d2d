// Plain stand-in for the start settings of the Rangers AppLog (ByteDance analytics) SDK, which no
// registry serves: it holds the app id and the channel that AppLog.init is given.
package com.bytedance.applog;

public class InitConfig {
    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }
}
