/*
 * Tip-dialog listener that starts the first critical-score reward video on confirm, passing the
 * activity, activity id and isWall flag to ScoreTipRewardCallBack; cancel does nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class ScoreTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;
    final boolean isWall;

    ScoreTipListener(BaseActivity activity, String integralActivityId, boolean isWall) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
        this.isWall = isWall;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new ScoreTipRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
