package com.pritania.util;

import com.pritania.core.main.MainActivity;
import com.pritania.dialog.QuitDialog;

/**
 * Quit retention listener. Only cancel closes the main activity, and confirming keeps it open even
 * if the video gives no reward.
 */
class QuitListener implements QuitDialog.Listener {
    final MainActivity mActivity;

    QuitListener(MainActivity mActivity) {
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
                new QuitRewardCallBack(this)
        );
    }
}
