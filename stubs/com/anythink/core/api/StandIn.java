// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: the shared ad cache and main-thread
// timing of the stand-in. Every load succeeds unless the placement id is empty; ads carry the fixed
// values below (ecpm in yuan, network firm 15).
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class StandIn {

    /** Length of a reward video or a full-screen interstitial (see play). */
    public static final long PLAY_MS = 15000;
    /** How long a splash ad stays before it dismisses itself. */
    public static final long SPLASH_MS = 3000;
    static final double ECPM = 12.5;
    static final int NETWORK_FIRM_ID = 15;

    /** Loaded, not yet shown ads by placement id. */
    private static final Map<String, ATAdInfo> CACHE = new HashMap<>();
    /** Auto-ad placements: refilled after each show. */
    private static final Set<String> AUTO = new HashSet<>();
    private static int sShowIds;

    private StandIn() {
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /**
     * Plays a full-screen ad for PLAY_MS, then runs onEnd. When the activity it shows on is
     * finishing first (the user closed the ad), runs onClosed instead, within half a second.
     */
    public static void play(Activity activity, Runnable onEnd, Runnable onClosed) {
        tick(activity, SystemClock.uptimeMillis() + PLAY_MS, onEnd, onClosed);
    }

    private static void tick(Activity activity, long endAt, Runnable onEnd, Runnable onClosed) {
        post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                onClosed.run();
            } else if (SystemClock.uptimeMillis() >= endAt) {
                onEnd.run();
            } else {
                tick(activity, endAt, onEnd, onClosed);
            }
        }, Math.min(500, Math.max(0, endAt - SystemClock.uptimeMillis())));
    }

    public static ATAdInfo newAd(String placementId) {
        return new ATAdInfo(placementId, "standin_" + (++sShowIds), ECPM, NETWORK_FIRM_ID, 0);
    }

    /** Answers on the main thread: onLoaded after filling the cache, or onFail for an empty id. */
    public static void load(String placementId, Runnable onLoaded, Consumer<AdError> onFail) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (onFail != null) {
                    onFail.accept(new AdError("4001", "placement id is empty"));
                }
                return;
            }
            if (!CACHE.containsKey(placementId)) {
                CACHE.put(placementId, newAd(placementId));
            }
            if (onLoaded != null) {
                onLoaded.run();
            }
        }, 0);
    }

    public static void autoLoad(String[] placementIds) {
        for (String id : placementIds) {
            if (id != null && !id.isEmpty() && AUTO.add(id)) {
                load(id, null, null);
            }
        }
    }

    public static boolean isReady(String placementId) {
        return CACHE.containsKey(placementId);
    }

    /** Removes the cached ad for a show; an auto placement loads its next one. */
    public static ATAdInfo take(String placementId) {
        ATAdInfo info = CACHE.remove(placementId);
        if (info != null && AUTO.contains(placementId)) {
            load(placementId, null, null);
        }
        return info;
    }

    public static ATAdStatusInfo status(String placementId) {
        return new ATAdStatusInfo(CACHE.get(placementId));
    }

    public static AdError noAd() {
        return new AdError("4002", "no ad ready to show");
    }

    /** The visible stand-in creative of banner, native and splash ads. */
    public static View creative(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF5B7DB1);
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
