package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.ScoreBean;

/**
 * First hit-record draw of the score-tip double step; the prize handling is the original
 * DialogUtil$8$1$3$1$1.
 */
class ScoreTipHitCallBack extends DialogUtil$8$1$3$1$1 {

    ScoreTipHitCallBack(BaseActivity activity, ScoreBean scoreBean) {
        super(null, activity, scoreBean);
    }
}
