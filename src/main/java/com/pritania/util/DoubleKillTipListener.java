/*
 * Tip-dialog listener that starts the first double-kill reward video on confirm, handing the
 * callback the activity, activity id and isWall flag it needs to post its score; cancel does
 * nothing.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class DoubleKillTipListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;
    final String integralActivityId;
    final boolean isWall;

    DoubleKillTipListener(BaseActivity activity, String integralActivityId, boolean isWall) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
        this.isWall = isWall;
    }

    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillRewardCallBack(this));
    }

    @Override
    public void onCancel() {

    }
}
