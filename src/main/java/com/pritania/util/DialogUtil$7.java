package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.QuitDialog;

class DialogUtil$7 implements QuitDialog.Listener {
    final MainActivity mActivity;

    DialogUtil$7(MainActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Declining the offer finishes the main activity.
     */
    @Override
    public void onCancel() {
        mActivity.finish();
    }

    @Override
    public void onConfirm() {
        // Accepting plays a reward video instead of quitting.
        MediaPlayerUtil.showRewardVideoAd(
                mActivity,
                new DialogUtil$7$1(this)
        );
    }
}
