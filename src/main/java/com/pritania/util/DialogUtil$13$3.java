package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.ScoreBean;

/**
 * Loop-dialog listener that holds the scoreBean to be doubled, along with isWall and
 * integralActivityId, for the reward callback.
 */
class DialogUtil$13$3 implements LoopCriticalNewDialog.Listener {

    final DialogUtil$13 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final boolean isWall;
    final String integralActivityId;

    DialogUtil$13$3(DialogUtil$13 outer, BaseActivity baseactivity, ScoreBean scorebean, boolean isWall, String integralActivityId) {
        this.outer = outer;
        activity = baseactivity;
        scoreBean = scorebean;
        this.isWall = isWall;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // Doubling happens only in onReward after the video. Cancelling does nothing.
        MediaPlayerUtil.showRewardVideoAd(activity, new DialogUtil$13$3$1(this));
    }

    @Override
    public void onCancel() {

    }
}
