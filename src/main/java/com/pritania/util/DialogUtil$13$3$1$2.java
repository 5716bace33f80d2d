package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Shows the high-price product reached in the doubled flow on a count divisible by 30.
 */
class DialogUtil$13$3$1$2 implements CommonCallBack<HighPriceBean> {

    final DialogUtil$13$3$1 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DialogUtil$13$3$1$2(DialogUtil$13$3$1 outer, BaseActivity baseactivity, ScoreBean scorebean) {
        this.outer = outer;
        activity = baseactivity;
        scoreBean = scorebean;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        // The listener reads the activity through this instance.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new DialogUtil$13$3$1$2$1(this));
    }

    /**
     * An error shows no dialog.
     */
    @Override
    public void onError() {

    }
}
