package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Shows the high-price product reached in the doubled flow on a count divisible by 30.
 */
class CriticalVideoDoubleHighPriceCallBack implements CommonCallBack<HighPriceBean> {

    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalVideoDoubleHighPriceCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        // The listener reads the activity through this instance.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new CriticalVideoDoublePrizeListener(this));
    }

    /**
     * An error shows no dialog.
     */
    @Override
    public void onError() {

    }
}
