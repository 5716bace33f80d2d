/*
 * Drives one ATInterstitial for a RewardVideoAdCallBack and feeds its shows into the CPM
 * reporters. The loading dialog is dismissed on the first show, video start or error. A show is
 * reported to the callback, then recorded either as a reward-style INSERT or FULL_INSERT entry or
 * as an other-CPM INSERT entry, depending on reportEcpm. Closing the ad is delivered to the
 * callback as onReward. Load and video errors share one handler that either gives up at once for
 * the rewarded flow or schedules a delayed reload of the same ad until its counter reaches the
 * limit.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_rta.KsRtaReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;
import com.sw.basiclib.widgets.loading.LoadingDialog;

/**
 * Interstitial callbacks: shows the ad as soon as it loads, reports eCPM on show, and reloads
 * after a failed load up to a limit.
 */
public class InterstitialListener implements ATInterstitialExListener {

    /**
     * Used to show the ad and as the toast context on the rewarded-flow error path.
     */
    private Activity activity;
    /**
     * The same instance is shown on load and reloaded by each retry.
     */
    private ATInterstitial mInterstitialAd;
    private RewardVideoAdCallBack callBack;
    /**
     * Dismissed and nulled by whichever of show, video start or error runs first, so later
     * callbacks skip it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Counts error-handler passes outside the rewarded flow; it is compared with 2 before it is
     * bumped.
     */
    private int mNewInsertErrorTimes = 0;

    private final String adPosId;
    private final String scenarioId;
    /**
     * When true, an error only shows a toast and returns, with no retry and no counting.
     */
    private final boolean fromRewardVideo;
    private final boolean reportEcpm;
    /**
     * With reportEcpm set, true picks INSERT with plan "CP" and false picks FULL_INSERT with plan
     * "QP"; true also suppresses the watch-ad toast.
     */
    private final boolean halfInsert;

    /**
     * reportEcpm 是否进行新的ecpm上报
     */
    public InterstitialListener(Activity activity,
                                String adPosId,
                                String scenarioId,
                                ATInterstitial interstitial,
                                RewardVideoAdCallBack callBack,
                                LoadingDialog loadingDialog,
                                boolean fromRewardVideo,
                                boolean reportEcpm,
                                boolean halfInsert) {
        this.activity = activity;
        this.mInterstitialAd = interstitial;
        this.callBack = callBack;
        this.loadingDialog = loadingDialog;
        this.adPosId = adPosId;
        this.scenarioId = scenarioId;
        this.fromRewardVideo = fromRewardVideo;
        this.reportEcpm = reportEcpm;
        this.halfInsert = halfInsert;
        this.mNewInsertErrorTimes = 0;
    }

    @Override
    public void onInterstitialAdLoaded() {
        // Shows only when an activity is held and the ad reports ready; otherwise the load result
        // is dropped and the callback hears nothing.
        if (activity != null && mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        if (callBack != null) {
            // The callback gets the error here first; the handler below can send onError again
            // once the retries are used up.
            callBack.onError(adError.getFullErrorInfo());
        }

        onInterstitialFullAdError(activity, adPosId, callBack, adError.getFullErrorInfo(),
                fromRewardVideo);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Cleared on show so a following video start or error finds it null and does not cancel it
        // twice.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (callBack != null) {
            // The show reaches the callback with the REWARD_VIDEO type, whichever interstitial
            // kind this is.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO));
        }

        if (reportEcpm) {

            AdType adType;
            String adPlan;
            // Example: halfInsert true gives adType INSERT and plan "CP"; false gives FULL_INSERT
            // and "QP".
            if (halfInsert) {
                adType = AdType.INSERT;
                adPlan = "CP";
            } else {
                adType = AdType.FULL_INSERT;
                adPlan = "QP";
            }
            // The network name gets "CP" appended in both cases, and the same bean feeds both the
            // reward CPM collector and the app-store collector.
            RewardInfoBean rewardInfoBean = new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm
                    (atAdInfo)), TopOnHelper.getAdn(atAdInfo) + "CP",
                    adPlan,
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    adType);
            RewardCpmReportHelper.addRewardCpmInfo(rewardInfoBean);
            AppStoreTfHelper.addRewardCpmInfo(rewardInfoBean);

            // Only the full-screen variant shows the watch-ad toast.
            if (!halfInsert) {
                ToastUtil.showWatchAd("看完视频领奖励");
            }
        } else {
            // Without reportEcpm the show counts as an ordinary INSERT entry in the other-CPM and
            // app-store collectors.
            OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    AdType.INSERT);
            AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    AdType.INSERT);
        }

        // The RTA report runs on every show, in both branches.
        KsRtaReportHelper.apiReport(activity,
                String.valueOf(TopOnHelper.getEcpm(atAdInfo)), atAdInfo.getShowId());

        KLog.e("fuck==onInterstitialAdShow");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        // Closing the interstitial is what grants the reward; no completion check is made first.
        if (callBack != null) {
            callBack.onReward();
        }


    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (callBack != null) {
            // Sends onAdShow with the same fields as onInterstitialAdShow, so a video interstitial
            // that fires both callbacks reaches the callback twice.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.REWARD_VIDEO));
        }

        KLog.e("fuck==onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        if (callBack != null) {
            // Video end maps to onAdComplete; the reward still waits for close.
            callBack.onAdComplete();
        }
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (callBack != null) {
            // Same two-step path as a load failure: a direct onError, then the shared error
            // handler.
            callBack.onError(adError.getFullErrorInfo());
        }
        onInterstitialFullAdError(activity, adPosId, callBack, adError.getFullErrorInfo(),
                fromRewardVideo);
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo
            atNetworkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

    }

    private void onInterstitialFullAdError(
            Activity activity,
            String adPosId,
            RewardVideoAdCallBack callBack,
            String adError,
            Boolean fromRewardVideo) {
        KLog.e("fuck==onInterstitialFullAdError=" + adError);

        // Cancelled before any retry so the dialog does not stay up while the reload waits.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // Rewarded-flow fallbacks get a single try: toast and return, leaving mNewInsertErrorTimes
        // unchanged.
        if (fromRewardVideo) {
            com.sw.basiclib.utils.ToastUtil.showToast(activity, "亲亲广告看的太快了，暂时没有合适的广告呢，一会再试一下哦~", Toast.LENGTH_LONG);
            return;
        }

        // Retry the full-screen ad a limited number of times before reporting the error
        if (mNewInsertErrorTimes >= 2) {
            if (callBack != null) {
                callBack.onError(adError);
            }
        } else {
            // new Handler() binds to the calling thread's Looper, so this path needs a thread with
            // a Looper, such as the main thread.
            // Reloads this same ad, so the count above keeps growing until the limit.
            Handler handler = new Handler();
            handler.postDelayed(() -> mInterstitialAd.load(), 300);
        }
        // Incremented after both branches. Failures seen at counts 0 and 1 each schedule a reload,
        // the third failure (count 2) reports onError, and the count keeps rising after that.
        mNewInsertErrorTimes += 1;
    }
}
