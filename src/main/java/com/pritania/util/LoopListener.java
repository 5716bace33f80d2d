package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

/**
 * Confirm handler of the coin loop tip. Each rewarded round leads back to this tip, so the chain
 * can repeat.
 */
class LoopListener implements SimpleTipDialog.Listener {
    final BaseActivity activity;

    @Override
    public void onCancel() {
    }

    LoopListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming the tip plays a reward video that grants a random score. Cancelling does nothing.
     */
    @Override
    public void onConfirm() {
        MediaPlayerUtil.showRewardVideoAd(
                activity,
                new LoopRewardCallBack(this)
        );
    }
}
