package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Reward after the double-kill video. It credits the doubled reward, or six times on tenth counts,
 * then moves on to the coin loop dialog.
 */
class DoubleKillVideoChangeRewardCallBack extends RewardVideoAdCallBackImpls {
    final DoubleKillVideoChangeListener owner;

    DoubleKillVideoChangeRewardCallBack(DoubleKillVideoChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // The count is raised before it is read, so this reward itself decides whether the bonus
        // applies.
        ScoreManager.getInstance().addTimes(owner.activity);
        long times = ScoreManager.getInstance().getTimes(owner.activity);
        boolean isBonusTime = times > 0 && ScoreManager.getInstance().getTimes(owner.activity) % 10 == 0;
        double rewardScore = owner.scoreBean.getRewardScore();
        double multiple = 2.0d;
        // On every tenth count (10, 20…) the base is doubled and the factor raised to 3, giving
        // six times the base. Otherwise it is twice: 50 becomes 100, or 300 with the bonus.
        if (isBonusTime) {
            rewardScore = rewardScore * 2.0d;
            multiple = 3.0d;
        }
        // The amount goes out as text such as "100.0", and the loop dialog then shows the figure
        // the server returned.
        new ScoreModel().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(rewardScore * multiple), ScoreModel.TYPE_SCORE_1, owner.isWall, scoreBean -> DialogUtil.showLoopDialog(owner.activity, owner.activity.getSupportFragmentManager(), scoreBean.getRewardScore(), owner.isWall));
    }
}
