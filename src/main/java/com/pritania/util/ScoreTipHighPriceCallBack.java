package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.ScoreBean;

/**
 * High-price product of the score-tip chain on counts divisible by 30; the product dialog is the
 * original DialogUtil$8$1$2.
 */
class ScoreTipHighPriceCallBack extends DialogUtil$8$1$2 {

    ScoreTipHighPriceCallBack(BaseActivity activity, ScoreBean scoreBean) {
        super(null, activity, scoreBean);
    }
}
