package com.pritania.util;

import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DialogUtil$7$1$1$1 extends RewardVideoAdCallBackImpls {
    final DialogUtil$7$1$1 outer;

    DialogUtil$7$1$1$1(DialogUtil$7$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        // Credits twice the amount granted in the previous step, then shows the loop dialog with
        // the amount the server returned.
        ScoreModel.getInstance().addScore(outer.mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(outer.scoreBean.getRewardScore() * 2.0d), ScoreModel.TYPE_SCORE_1, scoreBean -> DialogUtil.showLoopDialog(outer.mActivity, scoreBean.getRewardScore(), false));
    }
}
