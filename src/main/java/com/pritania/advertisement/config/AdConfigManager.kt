package com.pritania.advertisement.config

import com.pritania.advertisement.config.channel.*
import com.pritania.config.APP
import com.sw.basiclib.advertisement.config.AdConfig

/**
 * 各APP的广告配置，由 MyApplication.initApp 按包名选择 app；没有专属配置的APP用空的 AdConfig
 */
class AdConfigManager {
    companion object {
        @JvmField
        var app: APP = APP.QuBaiNa

        @JvmStatic
        fun getInstance(): AdConfig = when (app) {
            APP.FullSkinBossHuaWei144 -> FullSkinBossHuaWei144AdConfig()
            APP.FunnySkinGrab -> FunnySkinGrabAdConfig()
            APP.FunnySkinGrabOppo -> FunnySkinGrabOppoAdConfig()
            APP.HomeOfPlayingSkin -> HomeOfPlayingSkinAdConfig()
            APP.QuBaiNa -> QuBaiNaAdConfig()
            APP.SkinFreeGet -> SkinFreeGetAdConfig()
            APP.SkinShenHao -> SkinShenHaoAdConfig()
            APP.V10God -> V10GodAdConfig()
            APP.YFreeGetSkin203 -> YFreeGetSkin203AdConfig()
            APP.YSkinChangeKing188 -> YSkinChangeKing188AdConfig()
            else -> AdConfig()
        }
    }
}
