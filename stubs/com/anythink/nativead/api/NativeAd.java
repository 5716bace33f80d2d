// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: one loaded native ad. Rendering puts
// the stand-in creative in the view and reports the impression on the main thread; a tap on it
// reports a click.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private ATNativeEventListener listener;

    NativeAd(Context context, ATAdInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(ATNativeAdView view) {
        View creative = StandIn.creative(context, "Native ad (stand-in)");
        creative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, info);
            }
        });
        view.removeAllViews();
        view.addView(creative, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdImpressed(view, info);
            }
        }, 0);
    }
}
