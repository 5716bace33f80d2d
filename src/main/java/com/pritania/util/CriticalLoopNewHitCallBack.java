package com.pritania.util;

import android.app.Activity;
import android.content.Intent;

import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * Handles the first hit-record draw in the isWall flow. The prize dialog also receives the
 * scoreBean from the score that triggered the draw.
 */
class CriticalLoopNewHitCallBack implements CommonCallBack<GetHitBean> {

    final Activity activity;
    /**
     * The scoreBean from the triggering addScore, passed through to the prize dialog.
     */
    final ScoreBean scoreBean;

    CriticalLoopNewHitCallBack(Activity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null hit result shows no dialog and posts no refresh event.
        if (getHitBean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            // getHitBean is final so the choice lambda can read its id, name, image and type
            // later.
            DialogUtil.showCriticalPrizeNewDialog(activity, getHitBean, scoreBean, choice -> {
                // A choice value below 3 opens sharing. Any other value starts zero-bidding
                // receive with the prize's id, name, image and type, tagged "critical".
                if (choice < 3) {
                    // Sharing opens with no extras.
                    Intent shareIntent = new Intent(activity, ShareActivity.class);
                    activity.startActivity(shareIntent);
                } else
                    ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
            });

        }
    }

    /**
     * Errors are dropped, so the user sees no prize dialog for this cycle.
     */
    @Override
    public void onError() {

    }
}
