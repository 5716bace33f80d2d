/*
 * Listener for the critical-loop dialog. Confirming starts a reward video whose callback,
 * ScoreTipDoubleRewardCallBack, reads these fields to post double the stored bean's reward and
 * pick the next dialog; cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.ScoreBean;

class ScoreTipDoubleListener implements LoopCriticalNewDialog.Listener {
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final boolean isWall;
    final String integralActivityId;

    ScoreTipDoubleListener(BaseActivity activity, ScoreBean scoreBean, boolean isWall, String integralActivityId) {
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.isWall = isWall;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new ScoreTipDoubleRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
