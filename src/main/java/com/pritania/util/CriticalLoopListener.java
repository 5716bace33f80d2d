package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.LoopCriticalDialog;

/**
 * Listener for the loop critical dialog. Confirming plays a rewarded video. Cancelling does
 * nothing.
 */
class CriticalLoopListener implements LoopCriticalDialog.Listener {

    final Activity activity;
    /**
     * Passed on unchanged to the hit-record and high-price requests made in the reward callback.
     */
    final String integralActivityId;

    CriticalLoopListener(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    /**
     * A new reward callback is created on every confirm, each tied to this listener's activity and
     * id.
     */
    @Override
    public void onConfirm() {
        // Scoring and the next dialog happen only in the reward callback, not on confirm itself.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalLoopRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
