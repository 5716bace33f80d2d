// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a banner view. loadAd() puts the
// stand-in creative in the view and reports Loaded then Show on the main thread; a tap on it
// reports Clicked. It never refreshes.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(placementId, () -> {
            ATAdInfo info = StandIn.take(placementId);
            View creative = StandIn.creative(getContext(), "Banner ad (stand-in)");
            creative.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClicked(info);
                }
            });
            removeAllViews();
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
        }, error -> {
            if (listener != null) {
                listener.onBannerFailed(error);
            }
        });
    }
}
