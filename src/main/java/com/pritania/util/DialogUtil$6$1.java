package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DialogUtil$6$1 extends RewardVideoAdCallBackImpls {
    final DialogUtil$6 outer;

    DialogUtil$6$1(DialogUtil$6 outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        double randomScore = ScoreManager.getInstance().addRandomScore(outer.activity);
        // Same rule as the other flow: if the count before this reward is 9, 19 and so on, the
        // roll is tripled.
        if (ScoreManager.getInstance().getTimes(outer.activity) > 0 && (ScoreManager.getInstance().getTimes(outer.activity) + 1) % 10 == 0) {
            randomScore *= 3.0d;
        }
        double finalRandomScore = randomScore;
        ScoreModel.getInstance().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(finalRandomScore), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // The count is raised only inside the server callback, after the credit succeeds.
            ScoreManager.getInstance().addTimes(outer.activity);
            DialogUtil.showDoubleKillDialog(outer.activity.getSupportFragmentManager(), scoreBean.getRewardScore(), false, new DialogUtil$6$1$1(this, outer.activity, scoreBean));
        });
    }

}
