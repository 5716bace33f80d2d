/*
 * Holds the advertising settings. The companion keeps global on/off switches as @JvmField statics
 * that both Kotlin and Java code can read and reassign at run time. The instance side declares
 * ad-slot ids for the GroMore and TopOn platforms and statistics ids, all empty strings by
 * default. Because they are open, a subclass can supply the real ids for an app. Code that reads
 * an id it has not overridden gets an empty string.
 */
package com.sw.basiclib.advertisement.config

import com.sw.basiclib.advertisement.cache.SpUserValue
import com.sw.basiclib.utils.AppStoreHelper

/**
 * @desc   : 广告初始化配置
 *
 */
open class AdConfig {
    /**
     * Initializers here run once, when AdConfig is first loaded. USER_VALUE is therefore a
     * snapshot of SpUserValue at that moment and does not follow later changes made through
     * SpUserValue.setUserValue.
     */
    companion object {
        /**
         * 本地配置开关
         */
        @JvmField
        var OPEN_LOCAL_CONFIG = false
        /**
         * Starts false and stays false until some code assigns it.
         */
        @JvmField
        /**
         * 默认关闭
         */
        var IS_DEBUG = false

        /**
         * 穿山甲开屏超时时间 毫秒
         */
        const val AD_TIME_OUT = 3000

        /**
         * 是否开启穿山甲的广告
         */
        @JvmField
        var OPEN_BYTEDANCE_AD = true

        /**
         * 是否开启广告
         * 传true 开启，传false 关闭
         */
        @JvmField
        var OPEN_AD = true

        /**
         * 禁止探测CTR值
         */
        @JvmField
        var RISK_FZ = false

        /**
         * 本地配置
         */
        @JvmField
        var TOP_CLOSE = false
        /**
         * Taken once from AppStoreHelper.isAppStore at class load, so feed ads start closed in
         * app-store builds and open otherwise.
         */
        @JvmField
        var FEEDS_CLOSE = AppStoreHelper.isAppStore()
        @JvmField
        var CONTENT_MASK = false
        @JvmField
        var INVITE_FRIENDS = false

        @JvmField
        var REWARD_VIDEO_LOADING = false

        ////////////////////////////////////////
        //
        //         其他开关
        //
        ////////////////////////////////////////
        //自渲染激励
        @JvmField
        var SELF_REWARD = true

        //下载弹框
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true

        //KS api对接
        @JvmField
        var KS_API_ACTIVE = true

        //冷启动页面
        @JvmField
        var FIRST_OPEN_APP = true

        /**
         * 广告的预加载数量 3个
         */
        @JvmField
        var AD_CACHE_LENGTH = 3

        ////////////////////////////////////////
        //
        //         userValue相关
        //
        ////////////////////////////////////////
        //userValue标签
        @JvmField
        var USER_VALUE = SpUserValue.getUserValue()
    }

    //----------------------------------------------------------------------------------
    //
    //                                 广告位信息
    //
    //----------------------------------------------------------------------------------
    /**
     * groMore
     *
     */
    open val groMoreDefaultCsjSplash: String = ""
    /**
     * Every id defaults to "", so a subclass must override the ones its platform uses.
     */
    open val groMoreAppId: String = ""
    open val groMoreSplash: String = ""
    open val groMoreRewardVideo: String = ""
    open val groMoreInfoFlow: String = ""
    open val groMoreNewInsert: String = ""
    open val groMoreBanner: String = ""

    /**
     * topOn
     *
     */
    open val topOnDefaultSplashConfig: String = ""
    open val topOnAppId: String = ""
    open val topOnAppKey: String = ""
    open val topOnSplash: String = ""
    open val topOnRewardVideo: String = ""
    open val topOnInfoFlow: String = ""
    open val topOnInsert: String = ""
    open val topOnBanner: String = ""
    open val topOnRewardHalfInsert: String = ""
    open val topOnRewardFullInsert: String = ""
    open val topOnScenarioE: String = ""
    open val topOnScenarioF: String = ""

    //----------------------------------------------------------------------------------
    //
    //                                 统计信息
    //
    //----------------------------------------------------------------------------------

    /**
     * 需土有数据平台 appid
     */
    open val applogAppID: String = ""

    /**
     * 风控appid
     */
    open val riskAppID: String = ""

    /**
     * 风控license
     */
    open val riskLicense: String = ""

}
