package com.pritania.util;

import android.content.Intent;

import com.pritania.BaseActivity;
import com.pritania.activity.ShareActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.RefreshFlowEvent;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * First-draw prize handler for the doubled-score flow. It uses the scoreBean returned by the
 * doubled addScore.
 */
class DialogUtil$13$3$1$1 implements CommonCallBack<GetHitBean> {

    final DialogUtil$13$3$1 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DialogUtil$13$3$1$1(DialogUtil$13$3$1 outer, BaseActivity baseactivity, ScoreBean scorebean) {
        this.outer = outer;
        activity = baseactivity;
        scoreBean = scorebean;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null result skips both the refresh event and the dialog.
        if (getHitBean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            final BaseActivity finalA = activity;
            DialogUtil.showCriticalPrizeNewDialog(finalA, getHitBean, scoreBean, i -> {
                // A choice value below 3 opens sharing. Any other value opens zero-bidding receive
                // with the prize fields, tagged "critical".
                if (i < 3) {
                    Intent shareIntent = new Intent(finalA, ShareActivity.class);
                    finalA.startActivity(shareIntent);
                } else
                    ZeroBiddingReceiveActivity.start(finalA, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
            });

        }
    }

    /**
     * Errors are dropped without feedback.
     */
    @Override
    public void onError() {

    }
}
