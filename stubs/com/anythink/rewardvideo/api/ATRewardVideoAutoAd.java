// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: auto-loaded reward placements, kept
// filled in the stand-in's shared cache.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAutoAd {

    public static void init(Context context, String[] placementIds) {
        StandIn.autoLoad(placementIds);
    }

    /** Never null; its top ad info is null while nothing is cached. */
    public static ATAdStatusInfo checkAdStatus(String placementId) {
        return StandIn.status(placementId);
    }

    public static boolean isAdReady(String placementId) {
        return StandIn.isReady(placementId);
    }
}
