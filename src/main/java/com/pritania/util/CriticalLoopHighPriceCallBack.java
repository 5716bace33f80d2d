package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Receives the high-price product fetched on counts divisible by 30 in the old loop, and shows it
 * without a score line.
 */
class CriticalLoopHighPriceCallBack implements CommonCallBack<HighPriceBean> {

    /**
     * Kept so CriticalLoopPrizeListener can start exchange screens from owner.activity.
     */
    final Activity activity;

    CriticalLoopHighPriceCallBack(Activity activity) {
        this.activity = activity;
    }

    /**
     * bean must be non-null here, because its product is read directly.
     */
    @Override
    public void onCallBack(HighPriceBean bean) {
        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new CriticalLoopPrizeListener(this));
    }

    /**
     * On error, no dialog is shown for this count.
     */
    @Override
    public void onError() {

    }
}
