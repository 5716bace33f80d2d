package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DialogUtil$14$1 implements ScoreChangeTipDialog.Listener {
    final DialogUtil$14 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;
    final boolean isWall;

    DialogUtil$14$1(DialogUtil$14 outer, BaseActivity activity, ScoreBean scoreBean, boolean isWall) {
        this.outer = outer;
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
                new DialogUtil$14$1$1(this)
        );
    }

}
