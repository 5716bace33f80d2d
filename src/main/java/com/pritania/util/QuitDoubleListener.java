package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

/**
 * Double step of the quit flow. It keeps the first credit's ScoreBean so doubling starts from the
 * server amount.
 */
class QuitDoubleListener implements ScoreChangeTipDialog.Listener {
    final MainActivity mActivity;
    final ScoreBean scoreBean;

    QuitDoubleListener(MainActivity mActivity, ScoreBean scoreBean) {
        this.mActivity = mActivity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCancel() {

    }

    /**
     * Only confirming plays the video. onCancel leaves without the doubled credit.
     */
    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(
                mActivity,
                new QuitDoubleRewardCallBack(this)
        );
    }

}
