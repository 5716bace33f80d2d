package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Receives the high-price product fetched on counts divisible by 30, and shows it with the
 * scoreBean that triggered the fetch.
 */
class CriticalLoopNewHighPriceCallBack implements CommonCallBack<HighPriceBean> {

    final Activity activity;
    /**
     * The scoreBean returned by the addScore that reached a multiple of 30. It is shown in the
     * prize dialog.
     */
    final ScoreBean scoreBean;

    CriticalLoopNewHighPriceCallBack(Activity activity, ScoreBean scoreBean) {
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    /**
     * bean must be non-null, because its product is read directly.
     */
    @Override
    public void onCallBack(HighPriceBean bean) {
        // The activity is kept in a field so the confirm listener can start exchange screens
        // from it.
        DialogUtil.showCritical30PrizeNewDialog(activity, bean.getProduct(), scoreBean, new CriticalLoopNewPrizeListener(this));
    }

    /**
     * On error, no dialog is shown for this count.
     */
    @Override
    public void onError() {

    }
}
