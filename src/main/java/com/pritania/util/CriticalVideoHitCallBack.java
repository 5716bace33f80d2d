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
 * Shows the first-draw prize for this flow using its BaseActivity and scoreBean.
 */
class CriticalVideoHitCallBack implements CommonCallBack<GetHitBean> {

    final BaseActivity activity;
    /**
     * The scoreBean from the triggering addScore, shown in the prize dialog.
     */
    final ScoreBean scoreBean;

    CriticalVideoHitCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(final GetHitBean getHitBean) {
        // A null hit result means no dialog is shown and no refresh event is posted.
        if (getHitBean != null) {
            // Refresh is posted before the dialog so flow data updates even if the dialog is
            // dismissed.
            EventBusHelper.post(new RefreshFlowEvent());
            // getHitBean is final so the choice lambda can read its id, name, image and type.
            DialogUtil.showCriticalPrizeNewDialog(activity, getHitBean, scoreBean, choice -> {
                // A choice value below 3 goes to sharing. Any other value starts zero-bidding
                // receive, tagged "critical".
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
     * Errors end the chain quietly.
     */
    @Override
    public void onError() {

    }
}
