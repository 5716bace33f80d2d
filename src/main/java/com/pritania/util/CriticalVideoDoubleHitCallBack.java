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
class CriticalVideoDoubleHitCallBack implements CommonCallBack<GetHitBean> {

    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalVideoDoubleHitCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null result skips both the refresh event and the dialog.
        if (getHitBean != null) {
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeNewDialog(activity, getHitBean, scoreBean, choice -> {
                // A choice value below 3 opens sharing. Any other value opens zero-bidding receive
                // with the prize fields, tagged "critical".
                if (choice < 3) {
                    Intent shareIntent = new Intent(activity, ShareActivity.class);
                    activity.startActivity(shareIntent);
                } else
                    ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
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
