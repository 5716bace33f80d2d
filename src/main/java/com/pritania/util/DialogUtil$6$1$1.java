package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DialogUtil$6$1$1 implements ScoreChangeTipDialog.Listener {
    final DialogUtil$6$1 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DialogUtil$6$1$1(DialogUtil$6$1 outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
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
                new DialogUtil$6$1$1$1(this)
        );
    }
}
