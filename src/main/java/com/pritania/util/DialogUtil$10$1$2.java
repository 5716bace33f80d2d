package com.pritania.util;

import android.app.Activity;

import com.pritania.entity.HighPriceBean;
import com.pritania.plugs.CommonCallBack;

/**
 * Receives the high-price product fetched on counts divisible by 30 in the old loop, and shows it
 * without a score line.
 */
class DialogUtil$10$1$2 implements CommonCallBack<HighPriceBean> {

    final DialogUtil$10$1 outer;
    final Activity activity;

    DialogUtil$10$1$2(DialogUtil$10$1 outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void onCallBack(HighPriceBean bean) {
        DialogUtil.showCritical30PrizeDialog(activity, bean.getProduct(), new DialogUtil$10$1$2$1(this));
    }

    /**
     * On error, no dialog is shown for this count.
     */
    @Override
    public void onError() {

    }
}
