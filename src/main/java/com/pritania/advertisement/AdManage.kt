/*
 * Sends each of the app's ad requests (SDK start-up, splash, banner, reward video, info flow,
 * interstitial and preloading) to the TopOnPlug singleton, reading placement ids from
 * AdConfigManager and, in most entry points, doing nothing when AdConfig.OPEN_AD is off. The
 * reward-video path is the complex one: it compares the ecpm of cached ads across the default
 * reward placement, the custom placements stored in SpInitConfig and the half- and full-screen
 * interstitial placements, then shows the winner through TopOnPlug or RewardApi. initAutoAd
 * registers the placements whose cached status that comparison later reads, so it should run
 * before ads are shown.
 */
package com.pritania.advertisement

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.pritania.advertisement.config.AdConfigManager
import com.sw.advertisement.topon.TopOnPlug
import com.sw.basiclib.advertisement.cache.SpInitConfig
import com.sw.basiclib.advertisement.callback.BaseAdCallBack
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack
import com.sw.basiclib.advertisement.callback.SplashAdCallBack
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.utils.AppStoreHelper

class AdManage {

    companion object {
        /**
         * Created lazily by getInstance and shared for the whole process.
         */
        private var instance: AdManage? = null

        @JvmField
        var BANNER_BIG_HEIGHT = 200

        @JvmField
        var BANNER_SMALL_HEIGHT = 80

        @JvmStatic
        fun getInstance(): AdManage {
            if (instance == null) {
                // Double-checked creation: the second null test inside the lock stops two threads
                // that both passed the first test from each building an instance.
                synchronized(AdManage::class.java) {
                    if (instance == null) instance = AdManage()
                }
            }
            return instance as AdManage
        }
    }
    
    /**
     * 广告初始化
     */
    fun init(context: Context) {
        // With ads switched off the SDK is never started, so every later TopOnPlug call here would
        // have nothing to work with.
        if (!AdConfig.OPEN_AD) {
            return
        }
        TopOnPlug.getInstance()
            ?.init(
                context,
                AdConfigManager.getInstance().topOnAppId,
                AdConfigManager.getInstance().topOnAppKey
            )
    }

    /**
     * 开屏广告
     */
    fun showSplashAd(context: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        // When ads are off, onAdDismissed is called at once so the caller's normal after-splash
        // flow still runs without waiting for an ad.
        if (!AdConfig.OPEN_AD) {
            callBack.onAdDismissed()
            return
        }
        TopOnPlug.getInstance()
            ?.showSplashAd(
                context,
                AdConfigManager.getInstance().topOnSplash,
                AdConfigManager.getInstance().topOnAppId,
                AdConfigManager.getInstance().topOnDefaultSplashConfig, container, callBack
            )
    }

    /**
     * 横幅广告
     */
    fun showBannerAd(
        context: Activity,
        container: ViewGroup,
        height: Int,
        callBack: BaseAdCallBack? = null
    ) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // Banners are skipped in app-store builds only when a store channel value has been saved;
        // an empty channel still shows them.
        if (AppStoreHelper.isAppStore() && !TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel())) {
            return
        }
        // The requested height is doubled before it reaches the plugin, so passing
        // BANNER_SMALL_HEIGHT (80) asks for 160.
        TopOnPlug.getInstance()
            ?.showBannerAd(
                context,
                AdConfigManager.getInstance().topOnBanner,
                container,
                height * 2,
                callBack
            )
    }

    /**
     * 激励视频
     */
    fun showRewardVideoAd(context: Activity, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // A destroyed or finishing activity cannot host a full-screen ad, so the method returns
        // without calling the callback.
        if (context.isDestroyed || context.isFinishing) {
            return
        }
        showAutoDiyRewardVideoAd(context, callBack)
    }

    /**
     * Picks the placement with the highest cached ecpm among reward and interstitial candidates
     * and shows it; after a custom reward placement is shown, its stored cacheTime is reset to 0.
     */
    private fun showAutoDiyRewardVideoAd(activity: Activity, callBack: RewardVideoAdCallBack) {
        var rewardPosId = AdConfigManager.getInstance().topOnRewardVideo
        // atTopAdInfo is null when nothing is cached for the default placement, and any cached
        // candidate then beats it.
        var topAdInfo = ATRewardVideoAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardVideo).atTopAdInfo
        if (SpInitConfig.openDiyAutoReward()) {
            val adList = SpInitConfig.getInitConfig().adList
            for (item in adList) {
                val posId = item.posId
                // A fresh ATRewardVideoAd is built per listed placement only to read its cache
                // status.
                val atRewardVideoAd = ATRewardVideoAd(activity, posId)
                val adStatusInfo = atRewardVideoAd.checkAdStatus()
                val diyTopAdInfo = adStatusInfo?.atTopAdInfo
                // Only a strictly higher ecpm replaces the current best, so on a tie the earlier
                // placement wins: default 5.0, custom A 6.0, custom B 6.0 selects A.
                if (diyTopAdInfo != null && (topAdInfo == null || diyTopAdInfo.ecpm > topAdInfo.ecpm)) {
                    rewardPosId = posId
                    topAdInfo = diyTopAdInfo
                }
            }
        }
        //是否走了激励视频
        var openReward = false
        // Interstitials take part only when a half-screen placement id is configured; otherwise
        // the reward branch at the bottom runs directly.
        if (!TextUtils.isEmpty(AdConfigManager.getInstance().topOnRewardHalfInsert)) {
            var interstitialTopAdInfo =
                ATInterstitialAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardHalfInsert).atTopAdInfo
            val fullTopAdInfo =
                ATInterstitialAutoAd.checkAdStatus(AdConfigManager.getInstance().topOnRewardFullInsert).atTopAdInfo
            var insertPosId = AdConfigManager.getInstance().topOnRewardHalfInsert
            //取半屏、全屏两者之中ecpm较高的，再和激励视频的ecpm比较
            if (fullTopAdInfo != null && (interstitialTopAdInfo == null || fullTopAdInfo.ecpm > interstitialTopAdInfo.ecpm)) {
                insertPosId = AdConfigManager.getInstance().topOnRewardFullInsert
                interstitialTopAdInfo = fullTopAdInfo
            }
            // The interstitial must strictly beat the best reward ecpm; with no reward ad cached,
            // any cached interstitial wins.
            if (interstitialTopAdInfo != null && (topAdInfo == null || interstitialTopAdInfo.ecpm > topAdInfo.ecpm)) {
                // notSamePosId is true exactly when the half-screen placement won.
                val notSamePosId = !TextUtils.equals(insertPosId, AdConfigManager.getInstance().topOnRewardFullInsert)
                // A winning full-screen placement goes to RewardApi with false when TOP_CLOSE or
                // CONTENT_MASK is set; every other interstitial case goes to showInsertFullAd.
                if (!notSamePosId && (AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK)) {
                    RewardApi.getInstance().startRewardVideo(activity, false, insertPosId, callBack)
                } else {
                    TopOnPlug.getInstance()
                        ?.showInsertFullAd(activity, insertPosId, "", callBack, false, true, notSamePosId)
                }
            } else {
                // Because && binds tighter than ||, TopOnPlug is used when both flags are off or
                // the chosen reward ad is not ready; RewardApi runs only with a flag set and the
                // ad ready.
                if (!AdConfig.TOP_CLOSE && !AdConfig.CONTENT_MASK || !ATRewardVideoAutoAd.isAdReady(rewardPosId)) {
                    TopOnPlug.getInstance()
                        ?.showRewardVideoAd(
                            activity,
                            rewardPosId,
                            AdConfigManager.getInstance().topOnInsert,
                            "",
                            callBack
                        )
                } else {
                    RewardApi.getInstance().startRewardVideo(activity, true, rewardPosId, callBack)
                }
                openReward = true
            }
        } else {
            // This branch does not check isAdReady before choosing RewardApi.
            if (!AdConfig.TOP_CLOSE && !AdConfig.CONTENT_MASK) {
                TopOnPlug.getInstance()
                    ?.showRewardVideoAd(
                        activity,
                        rewardPosId,
                        AdConfigManager.getInstance().topOnInsert,
                        "",
                        callBack
                    )
            } else {
                RewardApi.getInstance().startRewardVideo(activity, true, rewardPosId, callBack)
            }
            openReward = true
        }
        if (SpInitConfig.openDiyAutoReward()) {
            // Resets only when a custom placement, not the default one, won and a reward video was
            // chosen.
            if (!TextUtils.equals(rewardPosId, AdConfigManager.getInstance().topOnRewardVideo) && openReward) {
                //已展示的自定义激励广告位清除缓存时间
                val configAdList = SpInitConfig.getInitConfig().adList
                for (item in configAdList) {
                    // Only the first entry with the matching posId is changed.
                    if (TextUtils.equals(rewardPosId, item.posId)) {
                        item.cacheTime = 0
                        break
                    }
                }
                // Writes the edited list back into the stored config so the cleared cacheTime
                // persists.
                SpInitConfig.saveInitConfig(SpInitConfig.getInitConfig().setAdList(configAdList))
            }
        }
    }

    /**
     * 信息流广告
     */
    fun showInfoFlowAd(
        context: Context,
        container: ViewGroup,
        originalContainer: ViewGroup,
        callBack: InfoFlowAdCallBack?,
        width: Int,
        height: Int
    ) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        TopOnPlug.getInstance()
            ?.loadInfoFlowAd(
                context,
                AdConfigManager.getInstance().topOnInfoFlow,
                container,
                originalContainer,
                callBack, width, height
            )
    }


    /**
     * 插屏全屏
     */
    fun showInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        // Unlike banners, interstitials are off in every app-store build, whatever the saved
        // channel.
        if (!AdConfig.OPEN_AD || AppStoreHelper.isAppStore()) {
            return
        }
        TopOnPlug.getInstance()
            ?.showInsertFullAd(context, AdConfigManager.getInstance().topOnInsert, "", callBack)
    }

    //缓存初始化
    fun initDiyAutoAd(context: Context, adPosId: String) {
        // Has no OPEN_AD check of its own; within this class it is called only from initAutoAd
        // after that check.
        TopOnPlug.getInstance()?.initDiyAutoAd(context, adPosId)
    }

    //缓存初始化
    fun initAutoAd(context: Context) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        // Without an app id nothing is registered, so the reward comparison later finds no cached
        // ads.
        if (TextUtils.isEmpty(AdConfigManager.getInstance().topOnAppId)) {
            return
        }
        // One reward placement and three interstitial placements go to auto-loading; the half and
        // full ids are passed even when empty.
        TopOnPlug.getInstance()?.initAutoAd(
            context,
            arrayOf(AdConfigManager.getInstance().topOnRewardVideo),
            arrayOf(
                AdConfigManager.getInstance().topOnInsert,
                AdConfigManager.getInstance().topOnRewardHalfInsert,
                AdConfigManager.getInstance().topOnRewardFullInsert
            ),
        )
        //缓存配置广告
        if (SpInitConfig.openDiyAutoReward()) {
            // Each custom placement is registered so its cached ecpm can compete in
            // showAutoDiyRewardVideoAd.
            val adList = SpInitConfig.getInitConfig().adList
            for (item in adList) {
                initDiyAutoAd(context, item.posId)
            }
        }
    }
}
