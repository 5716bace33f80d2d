package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.entity.ScoreBean;

/**
 * Loop-dialog listener that holds the scoreBean to be doubled, along with isWall and
 * integralActivityId, for the reward callback.
 */
class CriticalVideoDoubleListener implements LoopCriticalNewDialog.Listener {

    /**
     * BaseActivity rather than Activity, because the hit and high-price callbacks of this flow
     * require it.
     */
    final BaseActivity activity;
    /**
     * The scoreBean whose rewardScore is doubled when the video pays out.
     */
    final ScoreBean scoreBean;
    final boolean isWall;
    final String integralActivityId;

    /**
     * isWall and integralActivityId are passed straight through to the reward callback.
     */
    CriticalVideoDoubleListener(BaseActivity activity, ScoreBean scoreBean, boolean isWall, String integralActivityId) {
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.isWall = isWall;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // Doubling happens only in onReward after the video. Cancelling does nothing.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalVideoDoubleRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
