package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * First reward of a coin loop round: it rolls a random score, credits it, then offers to double
 * it.
 */
class LoopRewardCallBack extends RewardVideoAdCallBackImpls {
    final LoopListener owner;

    LoopRewardCallBack(LoopListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        double randomScore = ScoreManager.getInstance().addRandomScore(owner.activity);
        // Same rule as the other flow: if the count before this reward is 9, 19 and so on, the
        // roll is tripled.
        if (ScoreManager.getInstance().getTimes(owner.activity) > 0 && (ScoreManager.getInstance().getTimes(owner.activity) + 1) % 10 == 0) {
            randomScore *= 3.0d;
        }
        // A final copy is needed because the lambda cannot capture the reassigned randomScore.
        double finalRandomScore = randomScore;
        ScoreModel.getInstance().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(finalRandomScore), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // The count is raised only inside the server callback, after the credit succeeds.
            ScoreManager.getInstance().addTimes(owner.activity);
            // The double step gets the server's ScoreBean, so the doubled amount builds on what
            // was actually credited.
            DialogUtil.showDoubleKillDialog(owner.activity.getSupportFragmentManager(), scoreBean.getRewardScore(), false, new LoopDoubleListener(owner.activity, scoreBean));
        });
    }

}
