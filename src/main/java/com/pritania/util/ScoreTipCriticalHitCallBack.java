package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.ScoreBean;

/**
 * First hit-record draw of the score-tip chain (tripled entry); the prize handling is the original
 * DialogUtil$8$1$1.
 */
class ScoreTipCriticalHitCallBack extends DialogUtil$8$1$1 {

    ScoreTipCriticalHitCallBack(BaseActivity activity, ScoreBean scoreBean) {
        super(null, activity, scoreBean);
    }
}
