package com.pritania.util;

import android.app.Activity;

import com.pritania.dialog.LoopCriticalNewDialog;

/**
 * Listener for the newer loop dialog. It keeps isWall and integralActivityId for the reward
 * callback.
 */
class CriticalLoopNewListener implements LoopCriticalNewDialog.Listener {

    final Activity activity;
    /**
     * Forwarded to addScore and to every reopened loop dialog, so the whole chain stays in one
     * mode.
     */
    final boolean isWall;
    final String integralActivityId;

    CriticalLoopNewListener(Activity activity, boolean isWall, String integralActivityId) {
        this.activity = activity;
        this.isWall = isWall;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // All score changes wait for the rewarded video's onReward. Cancelling the dialog does
        // nothing.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalLoopNewRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
