/*
 * Dialog listener that, on confirm, starts a reward video whose callback reads this object's
 * activity, score bean and isWall fields to post a doubled score; cancelling does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DoubleKillChangeListener implements ScoreChangeTipDialog.Listener {
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final boolean isWall;

    DoubleKillChangeListener(BaseActivity activity, ScoreBean scoreBean, boolean isWall) {
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.isWall = isWall;
    }

    @Override
    public void onConfirm() {
        // Passing this lets the reward callback reach the three fields after the ad grants its
        // reward.
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillChangeRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
