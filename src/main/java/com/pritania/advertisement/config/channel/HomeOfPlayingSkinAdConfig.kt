/*
 * Channel-specific GroMore ids exposed through AdConfig overrides. Every getter returns a literal,
 * so reading a property twice gives the same string, and changing one id here means editing only
 * the matching getter.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class HomeOfPlayingSkinAdConfig :AdConfig(){

    // 默认穿山甲
    override val groMoreDefaultCsjSplash: String
        get() = "887956520"
    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"

    // 开屏广告id
    override val groMoreSplash: String
        get() = "102155807"
    // 激励视频广告id
    override val groMoreRewardVideo: String
        get() = "102154998"
    // 信息流广告id
    override val groMoreInfoFlow: String
        get() = "102155711"

    override val groMoreBanner: String
        get() = "102155083"
    // 新的插屏广告id
    override val groMoreNewInsert: String
        get() = "102155084"

    override val applogAppID: String
        get() = ""
}
