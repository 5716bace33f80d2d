package com.pritania.util;

import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Unlike the double-kill variant, this has no tenth-count bonus and does not change the count. A
 * previous 40 is sent as "80.0".
 */
class LoopDoubleRewardCallBack extends RewardVideoAdCallBackImpls {
    final LoopDoubleListener owner;

    LoopDoubleRewardCallBack(LoopDoubleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Credits twice the amount granted in the previous step under ID_ADD_SCORE_4, then shows
        // the loop dialog with the amount the server returned.
        ScoreModel.getInstance().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(owner.scoreBean.getRewardScore() * 2.0d), ScoreModel.TYPE_SCORE_1, scoreBean -> DialogUtil.showLoopDialog(owner.activity, scoreBean.getRewardScore(), false));
    }
}
