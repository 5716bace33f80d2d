package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

/**
 * Double step of the coin loop. It holds the previous credit's ScoreBean so doubling starts from
 * the server's amount.
 */
class LoopDoubleListener implements ScoreChangeTipDialog.Listener {
    final BaseActivity activity;
    final ScoreBean scoreBean;

    LoopDoubleListener(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCancel() {

    }

    /**
     * Only confirming plays the video. onCancel closes with no extra credit.
     */
    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(
                activity,
                new LoopDoubleRewardCallBack(this)
        );
    }
}
