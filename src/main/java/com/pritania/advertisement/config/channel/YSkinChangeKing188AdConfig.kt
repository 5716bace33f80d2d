/*
 * Constant GroMore values for one channel: groMoreAppId returns "1" and every other override
 * returns an empty string. TopOn and risk properties are not overridden, so they keep their
 * AdConfig base class values.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class YSkinChangeKing188AdConfig : AdConfig() {


    override val groMoreDefaultCsjSplash: String
        get() = ""
    override val groMoreAppId: String
        get() = "1"
    override val groMoreSplash: String
        get() = ""
    override val groMoreRewardVideo: String
        get() = ""
    override val groMoreInfoFlow: String
        get() = ""
    override val groMoreNewInsert: String
        get() = ""
    override val groMoreBanner: String
        get() = ""
    override val applogAppID: String
        get() = ""
}
