/*
 * Builds a TopOn native ad view, attaches it to a caller-supplied frame and hands both to
 * TopOnInfoFlowAdHelper with the configured info-flow placement, doing nothing when ads are off or
 * an app-store build has a saved store channel.
 */
package com.pritania.advertisement

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.nativead.api.ATNativeAdView
import com.pritania.advertisement.config.AdConfigManager
import com.sw.advertisement.topon.TopOnInfoFlowAdHelper
import com.sw.basiclib.advertisement.config.AdConfig
import com.sw.basiclib.analysis.appstore.SpAppStoreSh
import com.sw.basiclib.utils.AppStoreHelper

object InfoFlowAdHelper {

    /**
     * flAd：信息流广告的外层容器
     */
    @JvmStatic
    fun initAd(activity: Activity, flAd: FrameLayout?) {
        if (!AdConfig.OPEN_AD) {
            return
        }
        if (AppStoreHelper.isAppStore() && !TextUtils.isEmpty(SpAppStoreSh.getAppStoreShChannel())) {
            return
        }
        // The view is created even when flAd is null; it is then left unattached but still passed
        // to the helper together with the null container.
        val atNativeAdView = ATNativeAdView(activity)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 附加到广告容器
        flAd?.addView(atNativeAdView, params)
        TopOnInfoFlowAdHelper.initAd(
            activity,
            AdConfigManager.getInstance().topOnInfoFlow,
            atNativeAdView,
            flAd
        )
    }

}
