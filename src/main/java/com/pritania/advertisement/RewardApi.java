/*
 * A process-wide singleton that holds one ad callback and launches RewardActivity with the
 * placement id and the ad kind. RewardActivity reads the callback back from here. Each call
 * replaces the earlier callback, so only the latest request receives events.
 */
package com.pritania.advertisement;

import android.content.Context;
import android.content.Intent;

import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;

public class RewardApi {

    private RewardVideoAdCallBack mRewardVideoAdCallBack;

    public RewardVideoAdCallBack getRewardVideoAdCallBack() {
        return mRewardVideoAdCallBack;
    }

    public void startRewardVideo(Context context, boolean isRewardVideo, String placementId, RewardVideoAdCallBack rewardVideoAdCallBack) {
        // Stored before the activity starts, so RewardActivity's callbacks find it as soon as they
        // fire.
        mRewardVideoAdCallBack = rewardVideoAdCallBack;
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra("placementId", placementId);
        intent.putExtra("isRewardVideoAd", isRewardVideo);
        context.startActivity(intent);
    }

    private volatile static RewardApi sInstance;

    private RewardApi() {
    }

    /**
     * Double-checked locking: the volatile field makes other threads see a fully built instance,
     * and the lock is taken only on first use.
     */
    public static RewardApi getInstance() {
        if (sInstance == null) {
            synchronized (RewardApi.class) {
                if (sInstance == null) {
                    sInstance = new RewardApi();
                }
            }
        }
        return sInstance;
    }
}
