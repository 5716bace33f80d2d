package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Shows the high-price product fetched on a count divisible by 30, together with its scoreBean.
 */
class DialogUtil$13$2 implements CommonCallBack<HighPriceBean> {

    final DialogUtil$13 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DialogUtil$13$2(DialogUtil$13 outer, BaseActivity baseactivity, ScoreBean scorebean) {
        this.outer = outer;
        activity = baseactivity;
        scoreBean = scorebean;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        // Passes this instance so the listener can reach the activity.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new DialogUtil$13$2$1(this));
    }

    /**
     * An error shows nothing for this count.
     */
    @Override
    public void onError() {

    }
}
