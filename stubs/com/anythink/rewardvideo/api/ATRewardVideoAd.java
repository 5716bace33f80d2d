// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a reward video placement. A show
// reports PlayStart at once, then PlayEnd, onReward and Closed after StandIn.PLAY_MS, all on the
// main thread; if the activity it shows on finishes first, only Closed (no reward). While it shows,
// isAdReady() is false, so a reload during play never starts a second show.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean showing;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load(placementId, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return !showing && StandIn.isReady(placementId);
    }

    public ATAdStatusInfo checkAdStatus() {
        return StandIn.status(placementId);
    }

    public void show(Activity activity) {
        ATAdInfo info = isAdReady() ? StandIn.take(placementId) : null;
        if (info == null) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(StandIn.noAd(), null);
                }
            }, 0);
            return;
        }
        showing = true;
        StandIn.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
        }, 0);
        StandIn.play(activity, () -> {
            showing = false;
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        }, () -> {
            showing = false;
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
