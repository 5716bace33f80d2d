package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

/**
 * Listener for the double-kill dialog shown by DoubleKillVideoRewardCallBack. It keeps the
 * server's ScoreBean so the extra credit builds on the amount actually granted.
 */
class DoubleKillVideoChangeListener implements ScoreChangeTipDialog.Listener {
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final boolean isWall;

    DoubleKillVideoChangeListener(BaseActivity activity, ScoreBean scoreBean, boolean isWall) {
        this.activity = activity;
        this.scoreBean = scoreBean;
        this.isWall = isWall;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Confirming plays a reward video, and the extra credit happens only if the video reports a
     * reward. Cancelling does nothing.
     */
    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(
                activity,
                new DoubleKillVideoChangeRewardCallBack(this)
        );
    }

}
