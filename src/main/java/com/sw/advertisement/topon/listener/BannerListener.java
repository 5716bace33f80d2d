/*
 * Relays AnyThink banner events to a BaseAdCallBack and to the app's reporting helpers. A failed
 * load or a close hides the host container, and a click is forwarded. A show passes the
 * impression's eCPM, network name and segment name to the callback, then to the other-CPM,
 * app-store and KsRta reporters. Auto-refresh, load success, download-confirm and deeplink events
 * are accepted and do nothing.
 */
package com.sw.advertisement.topon.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_rta.KsRtaReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class BannerListener implements ATBannerExListener {

    /**
     * Host of the banner view; it is set to GONE when the ad fails or is closed, and hiding is
     * skipped when it is null.
     */
    private ViewGroup container;
    private BaseAdCallBack callBack;
    /**
     * Only used as the context for the RTA report on each show.
     */
    private Activity activity;

    public BannerListener(Activity activity, ViewGroup container, BaseAdCallBack callBack) {
        this.container = container;
        this.callBack = callBack;
        this.activity = activity;
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (callBack != null) {
            // Passes the full error info string; the container is hidden afterwards even if no
            // callback was given.
            callBack.onError(adError.getFullErrorInfo());
        }

        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {

    }

    @Override
    public void onBannerLoaded() {

    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        if (callBack != null) {
            // The bean carries the eCPM as a string, the network, the segment, FIRST_OPEN_APP as
            // "true" or "false", the user type and the BANNER type.
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.BANNER));
        }

        // These reports run whether or not callBack is set, so every banner show is recorded as a
        // BANNER entry in both CPM collectors.
        OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                AdType.BANNER);

        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                AdType.BANNER);

        // The show id links the RTA report to this impression.
        KsRtaReportHelper.apiReport(activity,
                String.valueOf(TopOnHelper.getEcpm(atAdInfo)), atAdInfo.getShowId());
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        // Closing the banner only hides the container; the callback is not told about it.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo
            atNetworkConfirmInfo) {

    }

    @Override
    public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {

    }
}
