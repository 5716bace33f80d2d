package com.sw.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.silas.log.KLog;
import com.sw.advertisement.topon.listener.NativeEventListener;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * TopOn 信息流（原生）广告：请求后渲染到 ATNativeAdView；信息流关闭或加载失败时隐藏外层容器
 */
public class TopOnInfoFlowAdHelper {

    public static void initAd(Activity activity, String placementId, ATNativeAdView atNativeAdView, FrameLayout flAd) {
        // No callback: a failure only hides flAd.
        loadAd(activity, placementId, atNativeAdView, flAd, null);
    }

    static void loadAd(Context context, String placementId, ATNativeAdView atNativeAdView,
                       ViewGroup container, BaseAdCallBack callBack) {
        // When feeds are turned off, no request is made and the container is hidden.
        if (AdConfig.FEEDS_CLOSE) {
            hide(container);
            return;
        }
        // Array holder: the listener needs the ATNative that is still being built, and a lambda or
        // inner class can only capture effectively final locals.
        ATNative[] atNative = new ATNative[1];
        atNative[0] = new ATNative(context, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd nativeAd = atNative[0].getNativeAd();
                // A null ad returns without hiding the container or calling back.
                if (nativeAd == null) {
                    return;
                }
                // Set before rendering, so show and click events reach callBack.
                nativeAd.setNativeEventListener(new NativeEventListener(context, callBack));
                nativeAd.renderAdContainer(atNativeAdView);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                KLog.e("onNativeAdLoadFail=" + adError.getFullErrorInfo());
                // container may be null; hide checks for that.
                hide(container);
                if (callBack != null) {
                    callBack.onError(adError.getFullErrorInfo());
                }
            }
        });
        // The request starts only after the listener is in place.
        atNative[0].makeAdRequest();
    }

    private static void hide(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
