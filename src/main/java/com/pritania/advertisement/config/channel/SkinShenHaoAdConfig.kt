/*
 * Overrides only the TopOn and risk properties of AdConfig for one channel, so every GroMore value
 * and applogAppID comes from the base class. topOnAppId returns "1", the key and risk getters
 * return fixed strings, and each unit id and the default splash configuration return empty
 * strings.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class SkinShenHaoAdConfig : AdConfig() {
    
    override val topOnDefaultSplashConfig: String
        get() = ""
    override val topOnAppId: String
        get() = "1"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = ""
    override val topOnRewardVideo: String
        get() = ""
    override val topOnInfoFlow: String
        get() = ""
    override val topOnInsert: String
        get() = ""
    override val topOnBanner: String
        get() = ""
    override val topOnRewardHalfInsert: String
        get() = ""
    override val topOnRewardFullInsert: String
        get() = ""
    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"
    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"

}
