// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a native placement. makeAdRequest()
// answers on the main thread; getNativeAd() then hands out the loaded ad once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        StandIn.load(placementId, () -> {
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** The loaded ad, or null when none is waiting. */
    public NativeAd getNativeAd() {
        ATAdInfo info = StandIn.take(placementId);
        return info == null ? null : new NativeAd(context, info);
    }
}
