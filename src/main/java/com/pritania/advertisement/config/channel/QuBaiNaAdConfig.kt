/*
 * Fills AdConfig for one channel with two sets of values. The GroMore getters return empty
 * strings, except groMoreAppId, which returns "1". The TopOn getters return app credentials, unit
 * ids and a default splash configuration. All are plain getters returning literals, so the calling
 * code decides which set it reads.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class QuBaiNaAdConfig : AdConfig() {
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
    // 新的插屏广告id
    override val groMoreNewInsert: String
        get() = ""
    override val groMoreBanner: String
        get() = ""
    /**
     * A JSON object held as one string, with unit_id, ad_type, nw_firm_id, an adapter_class naming
     * TTATSplashAdapter, and a content field whose value is itself JSON text. That is why the
     * inner quotes are escaped twice in the source.
     */
    override val topOnDefaultSplashConfig: String
        get() = "{\"unit_id\":2867548,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888212059\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\"}\"}"


    override val topOnAppId: String
        get() = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = "b642fd1788ae0a"
    override val topOnRewardVideo: String
        get() = "b642fd1518984f"
    override val topOnInfoFlow: String
        get() = "b642fd1770e872"
    override val topOnInsert: String
        get() = "b642fd177c7712"
    override val topOnBanner: String
        get() = "b642fd1776a99a"
    /**
     * Returns the same id as topOnInsert.
     */
    override val topOnRewardHalfInsert: String
        get() = "b642fd177c7712"
    override val topOnRewardFullInsert: String
        get() = "b642fd17830096"
    override val applogAppID: String
        get() = ""
 }
