package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DialogUtil$14$1$1 extends RewardVideoAdCallBackImpls {
    final DialogUtil$14$1 outer;

    DialogUtil$14$1$1(DialogUtil$14$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onReward() {
        // The count is raised before it is read, so this reward itself decides whether the bonus
        // applies.
        ScoreManager.getInstance().addTimes(outer.activity);
        long times = ScoreManager.getInstance().getTimes(outer.activity);
        boolean z = times > 0 && ScoreManager.getInstance().getTimes(outer.activity) % 10 == 0;
        double rewardScore = outer.scoreBean.getRewardScore();
        double d = 2.0d;
        // On every tenth count (10, 20…) the base is doubled and the factor raised to 3, giving
        // six times the base. Otherwise it is twice: 50 becomes 100, or 300 with the bonus.
        if (z) {
            rewardScore = rewardScore * 2.0d;
            d = 3.0d;
        }
        new ScoreModel().addScore(outer.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(rewardScore * d), ScoreModel.TYPE_SCORE_1, outer.isWall, scoreBean -> DialogUtil.showLoopDialog(outer.activity, outer.activity.getSupportFragmentManager(), scoreBean.getRewardScore(), outer.isWall));
    }
}
