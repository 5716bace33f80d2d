// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: an interstitial placement. A show
// reports Show and VideoStart at once, then VideoEnd and Close after StandIn.PLAY_MS, on the main
// thread (only Close if the activity it shows on finishes first); isAdReady() stays false while it
// shows.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean showing;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load(placementId, () -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return !showing && StandIn.isReady(placementId);
    }

    public void show(Activity activity) {
        ATAdInfo info = isAdReady() ? StandIn.take(placementId) : null;
        if (info == null) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdVideoError(StandIn.noAd());
                }
            }, 0);
            return;
        }
        showing = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
            }
        }, 0);
        StandIn.play(activity, () -> {
            showing = false;
            if (listener != null) {
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        }, () -> {
            showing = false;
            if (listener != null) {
                listener.onInterstitialAdClose(info);
            }
        });
    }
}
