package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * High-price product of the score-tip chain, and of its double step, on counts divisible by 30.
 */
class ScoreTipHighPriceCallBack implements CommonCallBack<HighPriceBean> {
    final BaseActivity activity;
    final ScoreBean scoreBean;

    /**
     * scoreBean goes to the dialog unchanged, and the prize listener reaches the activity through
     * this owner.
     */
    ScoreTipHighPriceCallBack(BaseActivity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    /**
     * On error nothing is shown, and the chain stops here.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        // Shows the 30th-critical prize dialog for the fetched product. Confirming it opens an
        // exchange page.
        DialogUtil.showCritical30PrizeNewDialog(activity, highPriceBean.getProduct(), scoreBean, new ScoreTipPrizeListener(this));
    }
}
