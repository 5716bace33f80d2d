package com.sw.advertisement.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.sw.advertisement.topon.listener.BannerListener;
import com.sw.advertisement.topon.listener.InterstitialListener;
import com.sw.advertisement.topon.listener.RewardListener;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.base.IAdPlug;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.callback.InfoFlowAdCallBack;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.callback.SplashAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * TopOn（AnyThink）广告插件：初始化、开屏、横幅、信息流、激励视频、插屏和预加载。
 * 广告已缓存时直接展示，否则加载（激励类显示加载弹窗），加载完成由各 Listener 展示。
 */
public class TopOnPlug implements IAdPlug {

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile TopOnPlug sInstance;

    private ATSplashAd mSplashAd;
    private ATBannerView mBannerView;
    private ATNativeAdView mInfoFlowView;
    private ATRewardVideoAd mRewardVideoAd;
    private ATInterstitial mInterstitial;

    private TopOnPlug() {
    }

    public static TopOnPlug getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops two
        // threads from both creating one.
        if (sInstance == null) {
            synchronized (TopOnPlug.class) {
                if (sInstance == null) {
                    sInstance = new TopOnPlug();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(Context context, String adAppId, String adAppKey) {
        // The SDK must be initialised before the group helper runs.
        ATSDK.init(context, adAppId, adAppKey);
        //上传渠道和瀑布流分组
        TopOnWaterfallFlowGroupHelper.init(context);
    }

    @Override
    public void showSplashAd(Activity context, String adPosId, String adAppId, String defaultSplashConfig,
                             ViewGroup adContainer, SplashAdCallBack callBack) {
        // Kept in a field so onAdLoaded can tell whether the ad was dropped after an error or
        // dismiss.
        mSplashAd = new ATSplashAd(context, adPosId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                // 加载太慢、页面已关闭时不再展示
                if (mSplashAd != null && mSplashAd.isAdReady() && !context.isFinishing()) {
                    mSplashAd.show(context, adContainer);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                // Cleared, so a load arriving later will not show.
                mSplashAd = null;
                callBack.onError(adError.getFullErrorInfo());
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // ecpm is in fen; the type is tagged SPLASH.
                callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                        TopOnHelper.getAdn(atAdInfo),
                        TopOnHelper.getRewardSegmentName(atAdInfo),
                        String.valueOf(AdConfig.FIRST_OPEN_APP),
                        UserTypeHelper.getUserType(),
                        AdType.SPLASH));
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                callBack.onAdClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo) {
                // Cleared on dismiss, so the finished ad is not shown again.
                mSplashAd = null;
                callBack.onAdDismissed();
            }
        }, AdConfig.AD_TIME_OUT, defaultSplashConfig);
        mSplashAd.loadAd();
    }

    /**
     * width、height 单位 dp；没有渲染容器时不加载
     */
    @Override
    public void loadInfoFlowAd(Context context, String adPosId, @Nullable ViewGroup container,
                               @Nullable ViewGroup originalContainer, @Nullable InfoFlowAdCallBack callBack,
                               int width, int height) {
        // Without a container there is nowhere to render, so nothing is loaded.
        if (container == null) {
            return;
        }
        // The old view is removed first, so only one feed view exists at a time.
        releaseInfoFlowAd();
        float density = context.getResources().getDisplayMetrics().density;
        mInfoFlowView = new ATNativeAdView(context);
        // dp to px. Example: 300 dp at density 3 is 900 px.
        container.addView(mInfoFlowView, new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        // Failures hide originalContainer, not container.
        TopOnInfoFlowAdHelper.loadAd(context, adPosId, mInfoFlowView, originalContainer, callBack);
    }

    /**
     * height 单位 px
     */
    @Override
    public void showBannerAd(Activity context, String adPosId, ViewGroup container, int height,
                             @Nullable BaseAdCallBack callBack) {
        // The previous banner is detached first, so banners never stack in containers.
        releaseBannerAd();
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(adPosId);
        mBannerView.setBannerAdListener(new BannerListener(context, container, callBack));
        // Full width and the given px height.
        container.addView(mBannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mBannerView.loadAd();
    }

    @Override
    public void showRewardVideoAd(Activity context, String rewardVideoAdPosId, String interstitialAdPosId,
                                  String scenarioId, RewardVideoAdCallBack callBack) {
        // Set true here; cleared only by RewardEndCallBack on reward or error, or by
        // releaseRewardVideoAd.
        AdConfig.REWARD_VIDEO_LOADING = true;
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, rewardVideoAdPosId);
        // Kept so releaseRewardVideoAd can detach the listener.
        mRewardVideoAd = rewardVideoAd;
        // The loading dialog appears only when the ad must still be loaded.
        LoadingDialog loadingDialog = rewardVideoAd.isAdReady() ? null : showLoading(context);
        // The listener is set before show or load, so no event is missed.
        rewardVideoAd.setAdListener(new RewardListener(context, rewardVideoAdPosId, interstitialAdPosId, scenarioId,
                rewardVideoAd, new RewardEndCallBack(callBack, loadingDialog), loadingDialog));
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(context);
        } else {
            rewardVideoAd.load();
        }
    }

    @Override
    public void showInsertFullAd(Activity context, String adPosId, String scenarioId,
                                 @Nullable RewardVideoAdCallBack callBack, boolean fromRewardVideo,
                                 boolean reportEcpm, boolean halfInsert) {
        // Kept in mInterstitial so releaseInsertAd can detach the listener.
        ATInterstitial interstitial = new ATInterstitial(context, adPosId);
        mInterstitial = interstitial;
        // 普通插屏静默加载，激励类插屏显示加载弹窗
        LoadingDialog loadingDialog = (fromRewardVideo || reportEcpm) && !interstitial.isAdReady()
                ? showLoading(context) : null;
        // The listener is set before show or load, so no event is missed.
        interstitial.setAdListener(new InterstitialListener(context, adPosId, scenarioId, interstitial, callBack,
                loadingDialog, fromRewardVideo, reportEcpm, halfInsert));
        if (interstitial.isAdReady()) {
            interstitial.show(context);
        } else {
            interstitial.load();
        }
    }

    /**
     * 预加载自定义激励广告位（adList）
     */
    public void initDiyAutoAd(Context context, String adPosId) {
        // The instance is not kept; the call only fills the SDK cache for this slot.
        new ATRewardVideoAd(context, adPosId).load();
    }

    /**
     * 预加载激励视频和插屏广告位，展示后自动补充
     */
    public void initAutoAd(Context context, String[] rewardVideoAdPosIds, String[] interstitialAdPosIds) {
        // Both arrays are handed to the SDK's auto-load, which refills each slot after it is
        // shown.
        ATRewardVideoAutoAd.init(context, rewardVideoAdPosIds);
        ATInterstitialAutoAd.init(context, interstitialAdPosIds);
    }

    @Override
    public void release() {
        // Releases every held ad; each release method can be called when nothing is held.
        releaseInfoFlowAd();
        releaseRewardVideoAd();
        releaseBannerAd();
        releaseInsertAd();
    }

    @Override
    public void releaseInfoFlowAd() {
        removeFromParent(mInfoFlowView);
        mInfoFlowView = null;
    }

    @Override
    public void releaseRewardVideoAd() {
        if (mRewardVideoAd != null) {
            // The listener is detached so a late SDK event cannot reach a released callback.
            mRewardVideoAd.setAdListener(null);
            mRewardVideoAd = null;
        }
        // Cleared even when no ad is held.
        AdConfig.REWARD_VIDEO_LOADING = false;
    }

    @Override
    public void releaseBannerAd() {
        removeFromParent(mBannerView);
        mBannerView = null;
    }

    @Override
    public void releaseInsertAd() {
        if (mInterstitial != null) {
            mInterstitial.setAdListener(null);
            mInterstitial = null;
        }
    }

    private static LoadingDialog showLoading(Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        return loadingDialog;
    }

    private static void removeFromParent(View view) {
        // Views that are not attached, or are null, are left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 激励视频结束（发奖或出错）时清除加载标记、关闭加载弹窗，再转给调用方
     */
    private static class RewardEndCallBack implements RewardVideoAdCallBack {
        private final RewardVideoAdCallBack callBack;
        private final LoadingDialog loadingDialog;

        RewardEndCallBack(RewardVideoAdCallBack callBack, LoadingDialog loadingDialog) {
            this.callBack = callBack;
            this.loadingDialog = loadingDialog;
        }

        /**
         * Clears the loading flag and closes the dialog; runs on error or reward only.
         */
        private void end() {
            AdConfig.REWARD_VIDEO_LOADING = false;
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
        }

        @Override
        public void onAdShow(RewardInfoBean rewardInfoBean) {
            callBack.onAdShow(rewardInfoBean);
        }

        @Override
        public void onAdClicked() {
            callBack.onAdClicked();
        }

        @Override
        public void onError(String error) {
            end();
            callBack.onError(error);
        }

        @Override
        public void onAdComplete() {
            // Completion alone does not end loading; onReward does.
            callBack.onAdComplete();
        }

        @Override
        public void onReward() {
            end();
            callBack.onReward();
        }
    }
}
