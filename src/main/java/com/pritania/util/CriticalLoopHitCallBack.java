package com.pritania.util;

import android.app.Activity;
import android.content.Intent;

import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * Handles the result of drawing the first hit record on a critical-reward cycle. It shows the
 * prize dialog and routes the user onward from it.
 */
class CriticalLoopHitCallBack implements CommonCallBack<GetHitBean> {

    /**
     * Hosts the prize dialog and starts the next screen chosen in it.
     */
    final Activity activity;

    CriticalLoopHitCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null result shows nothing, and no refresh event is posted.
        if (getHitBean != null) {
            // Posted before the dialog opens, so listeners refresh flow data whether or not the
            // user acts on the prize.
            EventBusHelper.post(new RefreshFlowEvent());
            // getHitBean is final so the choice lambda can read its fields after the user picks.
            DialogUtil.showCriticalPrizeDialog(activity, getHitBean, choice -> {
                // A choice value below 3 opens the share screen. Any other value opens
                // zero-bidding receive, tagged "critical".
                if (choice < 3) {
                    // The share screen is opened without extras. Only the other branch passes
                    // prize details.
                    Intent shareIntent = new Intent(activity, ShareActivity.class);
                    activity.startActivity(shareIntent);
                } else
                    ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
            });

        }
    }

    /**
     * An error leaves the chain silent, with no dialog and no retry.
     */
    @Override
    public void onError() {

    }
}
