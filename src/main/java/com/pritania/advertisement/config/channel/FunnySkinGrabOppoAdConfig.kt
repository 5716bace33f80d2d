/*
 * Supplies another channel's GroMore ids by overriding AdConfig properties with constant strings.
 * Code holding an AdConfig reference reads these values through the base type, so dynamic dispatch
 * makes these getters answer every lookup made on this instance.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class FunnySkinGrabOppoAdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash: String
        get() = "887719686"
    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String
        get() = "887719608"
    override val groMoreRewardVideo: String
        get() = "948101481"
    override val groMoreInfoFlow: String
        get() = "948101483"
    // 新的插屏广告id
    override val groMoreNewInsert: String
        get() = "102251309"
    override val groMoreBanner: String
        get() = "948101480"
    override val applogAppID: String
        get() = ""
 }
