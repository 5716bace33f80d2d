/*
 * Relays AnyThink native ad impressions and clicks to a BaseAdCallBack. It records each
 * impression's eCPM as an INFO_FLOW entry in the other-CPM, app-store and KsRta reporters. The
 * three video callbacks are accepted and ignored.
 */
package com.sw.advertisement.topon.listener;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.sw.advertisement.topon.TopOnHelper;
import com.sw.basiclib.advertisement.base.AdType;
import com.sw.basiclib.advertisement.callback.BaseAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.ks_rta.KsRtaReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.utils.UserTypeHelper;

public class NativeEventListener implements ATNativeEventListener {

    private BaseAdCallBack callBack;
    /**
     * Used only as the context for the RTA report, so a plain Context is enough here.
     */
    private Context context;

    public NativeEventListener(Context context, BaseAdCallBack callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (callBack != null) {
            // FIRST_OPEN_APP is read at impression time and sent as "true" or "false".
            callBack.onAdShow(new RewardInfoBean(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                    TopOnHelper.getAdn(atAdInfo),
                    TopOnHelper.getRewardSegmentName(atAdInfo),
                    String.valueOf(AdConfig.FIRST_OPEN_APP),
                    UserTypeHelper.getUserType(),
                    AdType.INFO_FLOW));
        }

        // These reports run even when callBack is null, so every impression is recorded.
        OtherCpmReportHelper.addCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                AdType.INFO_FLOW);
        AppStoreTfHelper.addOtherCpmInfo(String.valueOf(TopOnHelper.getEcpm(atAdInfo)),
                AdType.INFO_FLOW);

        // The show id ties the RTA report to this impression.
        KsRtaReportHelper.apiReport(context,
                String.valueOf(TopOnHelper.getEcpm(atAdInfo)), atAdInfo.getShowId());
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (callBack != null) {
            callBack.onAdClicked();
        }
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }

}
