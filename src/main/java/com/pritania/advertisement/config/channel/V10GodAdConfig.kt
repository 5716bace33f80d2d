/*
 * Maps one channel's GroMore ids onto AdConfig through constant getters: groMoreDefaultCsjSplash
 * plus the splash, reward video, info flow, banner and insert ids. TopOn and risk properties are
 * not overridden, so they keep their base class values.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class V10GodAdConfig: AdConfig() {
    override val groMoreDefaultCsjSplash: String
        get() = "887938067"
    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash: String
        get() = "102143461"
    override val groMoreRewardVideo: String
        get() = "102143460"
    override val groMoreInfoFlow: String
        get() = "102142164"
    override val groMoreBanner: String
        get() = "102143187"
    override val groMoreNewInsert: String
        get() = "102143082"

    override val applogAppID: String
        get() = ""
}
