package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.LoopCriticalDialog;

/**
 * Listener for the loop critical dialog. Confirming plays a rewarded video. Cancelling does
 * nothing.
 */
class DialogUtil$10 implements LoopCriticalDialog.Listener {

    final Activity activity;
    final String integralActivityId;

    DialogUtil$10(Activity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // Scoring and the next dialog happen only in the reward callback, not on confirm itself.
        MediaPlayerUtil.showRewardVideoAd(activity, new DialogUtil$10$1(this));
    }

    @Override
    public void onCancel() {

    }
}
