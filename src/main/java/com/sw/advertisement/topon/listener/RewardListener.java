/*
 * Drives one ATRewardVideoAd for a RewardVideoAdCallBack and decides when the reward is granted.
 * Play start reports the show, preloads the next ad and passes the eCPM to the waterfall helper.
 * onReward only records the reward and its stats, and the later close turns it into
 * callback.onReward or an error. Load failures that are not preloads, and every play failure, go
 * to rewardVideoError. That method either reruns the flow through TopOnPlug for the next waterfall
 * group or hands the same callback to an interstitial.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.cache.SpUserValue;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.ks_rta.KsRtaReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.event.anim.AnimStatusEvent;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * Rewarded video callbacks: auto-shows the requested ad on load, grants the reward only after onReward, and on
 * failure steps through waterfall groups before falling back to an interstitial.
 */
public class RewardListener implements ATRewardVideoExListener {

    private final String TAG = getClass().getSimpleName();
    private RewardVideoAdCallBack callback;
    /**
     * Cancelled and nulled at the first play start, again-play start or close, whichever runs
     * first.
     */
    private LoadingDialog loadingDialog;
    private final Activity activity;
    /**
     * Set by onReward and cleared when a show starts; onRewardedVideoAdClosed reads it to choose
     * between reward and error.
     */
    private boolean isReward = false;
    /**
     * Set when a show starts: the load made then only preloads the next ad, and its answer shows
     * nothing.
     */
    private boolean isPreload = false;
    /**
     * These ids and scenarioId are passed unchanged to the waterfall retry and to the interstitial
     * fallback.
     */
    private String rewardVideoAdPosId;
    private String interstitialAdPosId;
    private String scenarioId;

    /**
     * The same instance is shown on load and reloaded at play start to preload the next ad.
     */
    private final ATRewardVideoAd mRewardVideoAd;

    public RewardListener(Activity activity,
                          String rewardVideoAdPosId,
                          String interstitialAdPosId,
                          String scenarioId,
                          ATRewardVideoAd rewardVideoAd,
                          RewardVideoAdCallBack callback,
                          LoadingDialog loadingDialog) {
        this.activity = activity;
        this.mRewardVideoAd = rewardVideoAd;
        this.callback = callback;
        this.loadingDialog = loadingDialog;
        this.rewardVideoAdPosId = rewardVideoAdPosId;
        this.interstitialAdPosId = interstitialAdPosId;
        this.scenarioId = scenarioId;
        this.isReward = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // isPreload is never reset in this class, so after the first play start no load answer
        // shows the ad again through this listener.
        if (!isPreload && mRewardVideoAd != null && activity != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // A failed preload is dropped without telling the callback or starting a retry.
        if (isPreload) {
            return;
        }
        if (callback != null) {
            // The callback gets only the error description; the full error info goes to
            // rewardVideoError, which only logs it.
            callback.onError(adError.getDesc());
        }

        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback,
                adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // Reset here so that a close without a new onReward counts as not rewarded.
        isReward = false;
        try {
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception e) {

        }

        if (callback != null) {
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO));
        }

        // Set before load() so that load's answer is treated as a preload and not shown.
        isPreload = true;
        mRewardVideoAd.load();

        KLog.e("fuck==UserValue1:+" + SpUserValue.getUserValue());

        // Passes this show's eCPM to the waterfall helper; the log lines on either side print the
        // stored user value before and after the call.
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(TopOnHelper.getEcpm(atAdInfo));

        KLog.e("fuck==UserValue2:" + SpUserValue.getUserValue());
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        // Play failures are not gated by isPreload, so they always reach rewardVideoError.
        if (callback != null) {
            callback.onError(adError.getDesc());
        }

        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback,
                adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Posted on every close, rewarded or not.
        EventBusHelper.post(new AnimStatusEvent(true));

        // With a null callback neither branch runs; the dialog cancel and the event above still
        // happen.
        if (callback != null && isReward) {
            callback.onReward();
        } else if (!isReward && callback != null) {
            // Example: TOP_CLOSE true and SELF_REWARD true clears SELF_REWARD with no toast. With
            // TOP_CLOSE and CONTENT_MASK both false, the toast shows instead. onError("close ad")
            // follows in both cases.
            if ((AdConfig.TOP_CLOSE || AdConfig.CONTENT_MASK) && AdConfig.SELF_REWARD) {
                AdConfig.SELF_REWARD = false;
            } else {
                ToastUtil.show("观看完整视频才能获取奖励哦");
            }
            callback.onError("close ad");
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo
            networkConfirmInfo) {

    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        // Does not call callback.onReward; it sets isReward for the close handler and records
        // stats.
        Log.e(TAG, adInfo.toString());
        isReward = true;
        // The event name depends on whether the user is still on their registration first day.
        if (SpRetained.isRegisterFirstDay()) {
            StatisticsHelper.onEventObject(activity, "ad_reward");
        } else {
            StatisticsHelper.onEventObject(activity, "retained_ad_reward");
        }
        // Stores this reward's eCPM and bumps the rewarded-video show count before the reports are
        // sent.
        SpAdShowTimes.setLastRewardCpm(TopOnHelper.getEcpm(adInfo));
        SpAdShowTimes.addRewardVideoShowTime();
        RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm
                (adInfo)), TopOnHelper.getAdn(adInfo),
                TopOnHelper.getRewardSegmentName(adInfo),
                String.valueOf(AdConfig.FIRST_OPEN_APP),
                UserTypeHelper.getUserType(),
                AdType.REWARD_VIDEO);
        RewardCpmReportHelper.addRewardCpmInfo(rewardInfoBean);
        AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);
        KsRtaReportHelper.apiReport(activity,
                String.valueOf(TopOnHelper.getEcpm(adInfo)), adInfo.getShowId());
        KsEventReportHelper.apiReport(activity, KsEventEnum.WATCH_AD);
        // Cleared only after the bean above was built, so this reward still reports the earlier
        // value.
        AdConfig.FIRST_OPEN_APP = false;
    }

    @Override
    public void onAgainReward(ATAdInfo adInfo) {
        Log.d(TAG, adInfo.toString());
        // Unlike the first reward, an again-reward reaches the callback at once, without waiting
        // for close.
        if (callback != null) {
            callback.onReward();
        }
    }

    /**
     * Again-play start neither clears isReward nor preloads; it dismisses the dialog, reports the
     * show and shows the watch-ad toast.
     */
    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {
        try {
            if (loadingDialog != null) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        } catch (Exception e) {

        }

        if (callback != null) {
            callback.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(adInfo)),
                    TopOnHelper.getAdn(adInfo),
                    TopOnHelper.getRewardSegmentName(adInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO));
        }
        ToastUtil.showWatchAd("看完视频领奖励");
    }

    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onAdComplete();
        }
    }

    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo adInfo) {
        if (callback != null) {
            callback.onError(adError.getDesc());
        }

        rewardVideoError(activity, rewardVideoAdPosId, interstitialAdPosId, callback,
                adError.getFullErrorInfo());
    }

    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    // Tries the next waterfall group if available, otherwise falls back to an interstitial ad
    private void rewardVideoError(Activity activity,
                                  String adPosId,
                                  String interstitialAdPosId,
                                  RewardVideoAdCallBack callback,
                                  String adError) {
        // When the helper reports another group, the whole rewarded flow is rerun through
        // TopOnPlug 300 ms later with the same ids and callback; the Handler uses the calling
        // thread's Looper.
        if (TopOnWaterfallFlowGroupHelper.checkNextWaterfallFlowGroup()) {
            Handler handler = new Handler();
            handler.postDelayed(() -> TopOnPlug.getInstance().showRewardVideoAd(activity,
                    adPosId, interstitialAdPosId, scenarioId, callback), 300);

        } else {
            // Posts the same AnimStatusEvent(true) as a close before switching to the
            // interstitial.
            EventBusHelper.post(new AnimStatusEvent(true));
            StatisticsHelper.onEvent(activity, "reward_error_show_insert");
            // Falls back with the interstitial ad id and three fixed flags, handing over the same
            // callback.
            TopOnPlug.getInstance().showInsertFullAd(activity,
                    interstitialAdPosId, scenarioId, callback,
                    true, false, true);
        }

        KLog.e("fuck==load RewardVideo  AdError.message: " + adError);
    }
}
