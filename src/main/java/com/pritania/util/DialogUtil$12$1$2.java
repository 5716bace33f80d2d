package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Receives the high-price product fetched on counts divisible by 30, and shows it with the
 * scoreBean that triggered the fetch.
 */
class DialogUtil$12$1$2 implements CommonCallBack<HighPriceBean> {

    final DialogUtil$12$1 outer;
    final Activity activity;
    final ScoreBean scoreBean;

    DialogUtil$12$1$2(DialogUtil$12$1 outer, Activity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        // The outer activity is kept in a field so the confirm listener can start exchange screens
        // from it.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new DialogUtil$12$1$2$1(this));
    }

    /**
     * On error, no dialog is shown for this count.
     */
    @Override
    public void onError() {

    }
}
