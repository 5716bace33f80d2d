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
class DialogUtil$12$1$1 implements CommonCallBack<GetHitBean> {

    final DialogUtil$12$1 outer;
    final Activity activity;
    final ScoreBean scoreBean;

    DialogUtil$12$1$1(DialogUtil$12$1 outer, Activity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null hit result shows no dialog and posts no refresh event.
        if (getHitBean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            final Activity finalA = activity;
            DialogUtil.showCriticalPrizeNewDialog(finalA, getHitBean, scoreBean, i -> {
                // A choice value below 3 opens sharing. Any other value starts zero-bidding
                // receive with the prize's id, name, image and type, tagged "critical".
                if (i < 3) {
                    Intent shareIntent = new Intent(finalA, ShareActivity.class);
                    finalA.startActivity(shareIntent);
                } else
                    ZeroBiddingReceiveActivity.start(finalA, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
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
