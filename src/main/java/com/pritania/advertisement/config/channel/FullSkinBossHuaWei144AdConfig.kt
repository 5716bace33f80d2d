/*
 * Overrides the string properties of the shared AdConfig base with fixed GroMore ids for one
 * channel. Each custom getter returns its literal on every read and has no backing field, so
 * callers always see the same value.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class FullSkinBossHuaWei144AdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash: String
        get() = "887980730"

    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String
        get() = "102170120"
    override val groMoreRewardVideo: String
        get() = "102170121"
    override val groMoreInfoFlow: String
        get() = "102170209"
        // 新的插屏广告id
    override val groMoreNewInsert: String
        get() = "102170312"
    override val groMoreBanner: String
        get() = "102170018"


    override val applogAppID: String
        get() = ""
 }
