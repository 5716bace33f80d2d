/*
 * Overrides AdConfig with three groups of constant values for one channel. The GroMore getters
 * return empty strings except groMoreAppId, which returns "1". Next come a full set of TopOn
 * credentials, unit ids and a default splash configuration, and last the risk app id and license.
 * No getter computes anything, so each read returns the same literal.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class YFreeGetSkin203AdConfig : AdConfig() {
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
    /**
     * An outer JSON object whose content field holds a second JSON object as text. Each inner
     * quote therefore carries one backslash in the value and three in the Kotlin source. The inner
     * keys are ordered differently from the other default splash string, which JSON parsing
     * ignores.
     */
    override val topOnDefaultSplashConfig: String
        get() = "{\"unit_id\":3036955,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888285387\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\"}\"}"


    override val topOnAppId: String
        get() = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = "b1eo16fk5468sr"
    override val topOnRewardVideo: String
        get() = "b1eo16fk546knq"
    override val topOnInfoFlow: String
        get() = "b1eo16fk5461k9"
    override val topOnInsert: String
        get() = "b1eo16fk546e7n"
    override val topOnBanner: String
        get() = "b1eo16fk546bek"
    /**
     * Same id as topOnInsert.
     */
    override val topOnRewardHalfInsert: String
        get() = "b1eo16fk546e7n"
    override val topOnRewardFullInsert: String
        get() = "b1eo16fk546het"
    override val applogAppID: String
        get() = ""

    override val riskLicense: String
        get() =
            "YOUR_RISK_LICENSE"

    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"
}
