package com.sw.basiclib.advertisement.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import com.sw.basiclib.advertisement.callback.BaseAdCallBack
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.advertisement.callback.SplashAdCallBack

/**
 * @desc   : 广告插件的公共接口
 * 在使用每个中介平台的时候继承这个接口做特殊的处理
 */
interface IAdPlug {

    /**
     * 主平台初始化配置
     *
     * @param context        上下文对象
     * @param adAppId        广告平台的应用id
     * @param adAppKey       广告平台的应用key
     *
     */
    fun init(
        context: Context,
        adAppId: String,
        adAppKey: String = ""
    )

    /**
     * 展示开屏广告
     *
     * @param context        上下文对象
     * @param adPosId        开屏广告Id
     * @param adAppId        开屏广告备选appId
     * @param defaultSplashConfig 默认开屏配置
     * @param adContainer    开屏广告展示的容器
     * @param callBack       广告回调
     *
     */
    fun showSplashAd(
        context: Activity,
        adPosId: String, adAppId: String = "",
        defaultSplashConfig: String = "", adContainer: ViewGroup,
        callBack: SplashAdCallBack
    )

    /**
     * 加载信息流广告
     *
     * @param context              上下文对象
     * @param adPosId              信息流广告Id
     * @param container            信息流广告渲染容器
     * @param originalContainer    原生信息流广告容器
     * @param callBack             广告回调
     * @param width                信息流广告的宽度
     * @param height               信息流广告的高度
     *
     */
    fun loadInfoFlowAd(
        context: Context,
        adPosId: String, container: ViewGroup? = null,
        originalContainer: ViewGroup? = null, callBack: InfoFlowAdCallBack,
        width: Int = 300, height: Int = 180
    )

    /**
     * 展示横幅广告
     *
     * @param context
     * @param adPosId         横幅广告Id
     * @param container       横幅广告展示的容器
     * @param height          横幅广告的高度
     * @param callBack        广告回调
     */
    fun showBannerAd(
        context: Activity, adPosId: String,
        container: ViewGroup, height: Int,
        callBack: BaseAdCallBack
    )

    /**
     * 展示激励视频
     *
     * @param context              上下文对象
     * @param rewardVideoAdPosId  激励视频广告Id
     * @param interstitialAdPosId 插屏广告Id
     * @param scenarioId          场景Id
     * @param callBack            激励视频回调
     */
    fun showRewardVideoAd(
        context: Activity,
        rewardVideoAdPosId: String, interstitialAdPosId: String, scenarioId: String = "",
        callBack: RewardVideoAdCallBack
    )

    /**
     * 展示插页全屏
     *
     * @param context
     * @param adPosId         插页全屏广告Id
     * @param scenarioId      场景Id
     * @param callBack        广告回调
     * @param fromRewardVideo 是否来自激励视频
     * @param reportEcpm      是否上报ecpm
     * @param halfInsert      是否半屏插屏
     */
    fun showInsertFullAd(
        context: Activity,
        adPosId: String, scenarioId: String = "", callBack: RewardVideoAdCallBack,
        fromRewardVideo: Boolean = false, reportEcpm: Boolean = false, halfInsert: Boolean = true
    )

    /**
     * 释放所有广告
     *
     */
    fun release()

    /**
     * 释放信息流广告
     *
     */
    fun releaseInfoFlowAd()

    /**
     * 释放激励视频广告
     *
     */
    fun releaseRewardVideoAd()


    /**
     * 释放bannner广告
     *
     */
    fun releaseBannerAd()

    /**
     * 释放插屏广告
     *
     */
    fun releaseInsertAd()


}
