// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a splash placement. loadAd() answers
// on the main thread (the fetch timeout and the default ad-source config are not used); show()
// puts the stand-in creative in the container, reports Show at once and Dismiss after
// StandIn.SPLASH_MS; a tap on it reports a click.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(placementId, listener::onAdLoaded, listener::onNoAdError);
    }

    public boolean isAdReady() {
        return StandIn.isReady(placementId);
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = StandIn.take(placementId);
        if (info == null) {
            StandIn.post(() -> listener.onNoAdError(StandIn.noAd()), 0);
            return;
        }
        View creative = StandIn.creative(activity, "Splash ad (stand-in)");
        creative.setOnClickListener(v -> listener.onAdClick(info));
        container.removeAllViews();
        container.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        StandIn.post(() -> listener.onAdShow(info), 0);
        StandIn.post(() -> listener.onAdDismiss(info), StandIn.SPLASH_MS);
    }
}
