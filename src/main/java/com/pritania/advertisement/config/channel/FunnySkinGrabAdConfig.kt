/*
 * Fixed GroMore ids for one channel, given to callers through the AdConfig base. The order of the
 * overrides carries no meaning: groMoreNewInsert coming after groMoreBanner here changes nothing,
 * because each getter returns only its own literal.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class FunnySkinGrabAdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash: String
        get() = "887945051"
    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String
        get() = "102146681"
    override val groMoreRewardVideo: String
        get() = "102146285"
    override val groMoreInfoFlow: String
        get() = "102146871"

    override val groMoreBanner: String
        get() = "102146680"

    // 新的插屏广告id
    override val groMoreNewInsert: String
        get() = "102148151"
    override val applogAppID: String
        get() = ""
}
