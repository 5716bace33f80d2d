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
 * First hit-record draw of the score-tip chain, in the tripled entry and in the double step.
 */
class ScoreTipCriticalHitCallBack implements CommonCallBack<GetHitBean> {
    final BaseActivity activity;
    final ScoreBean scoreBean;

    ScoreTipCriticalHitCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCallBack(GetHitBean getHitBean) {
        // A null result shows nothing, as does onError.
        if (getHitBean != null) {
            // The refresh is posted before the dialog, so listeners update even when the activity
            // is gone and the dialog is dropped.
            EventBusHelper.post(new RefreshFlowEvent());
            DialogUtil.showCriticalPrizeNewDialog(activity, getHitBean, this.scoreBean, choice -> {
                // Values below 3 open the share page. Any other value opens the zero-bidding
                // receive page tagged "critical".
                if (choice < 3) {
                    activity.startActivity(new Intent(activity, ShareActivity.class));
                } else {
                    // The lambda captures getHitBean, so the page receives the same record the
                    // dialog displayed.
                    ZeroBiddingReceiveActivity.start(activity, getHitBean.getId(), getHitBean.getName(), getHitBean.getImg(), getHitBean.getTypeId(), "critical");
                }
            });
        }
    }
}
