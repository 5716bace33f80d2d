package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ScoreBean;

class DialogUtil$7$1$1 implements ScoreChangeTipDialog.Listener {
    final DialogUtil$7$1 outer;
    final MainActivity mActivity;
    final ScoreBean scoreBean;

    DialogUtil$7$1$1(DialogUtil$7$1 outer, MainActivity mActivity, ScoreBean scoreBean) {
        this.outer = outer;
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
                new DialogUtil$7$1$1$1(this)
        );
    }

}
