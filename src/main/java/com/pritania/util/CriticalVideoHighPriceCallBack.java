package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Shows the high-price product fetched on a count divisible by 30, together with its scoreBean.
 */
class CriticalVideoHighPriceCallBack implements CommonCallBack<HighPriceBean> {

    /**
     * Kept for CriticalVideoPrizeListener, which starts exchange screens from owner.activity.
     */
    final BaseActivity activity;
    final ScoreBean scoreBean;

    CriticalVideoHighPriceCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    /**
     * bean must be non-null, because its product is read directly.
     */
    @Override
    public void onCallBack(HighPriceBean bean) {
        // Passes this instance so the listener can reach the activity.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new CriticalVideoPrizeListener(this));
    }

    /**
     * An error shows nothing for this count.
     */
    @Override
    public void onError() {

    }
}
