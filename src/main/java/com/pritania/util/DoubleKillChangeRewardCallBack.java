/*
 * Reward-video callback that, once the ad grants its reward, bumps the shared watch counter, posts
 * a doubled or sextupled score for the owner's score bean, and then opens the loop dialog with the
 * reward the response returns.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillChangeRewardCallBack extends RewardVideoAdCallBackImpls {
    private final DoubleKillChangeListener owner;

    DoubleKillChangeRewardCallBack(DoubleKillChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        ScoreManager.getInstance().addTimes(owner.activity);
        // The counter is read after the increment. When it is a positive multiple of 10 the base
        // reward is multiplied by 6, otherwise by 2. For example, base 5 gives 30.0 at a count of
        // 20 and 10.0 at a count of 7.
        double rewardScore = ScoreManager.getInstance().getTimes(owner.activity) > 0 ? (ScoreManager.getInstance().getTimes(owner.activity)) % 10 == 0 ?
                owner.scoreBean.getRewardScore() * 2.0 * 3.0 : owner.scoreBean.getRewardScore() * 2.0 : owner.scoreBean.getRewardScore() * 2.0;
        new ScoreModel().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(rewardScore), ScoreModel.TYPE_SCORE_1, owner.isWall, bean -> {
            BaseActivity activity = owner.activity;
            // The dialog shows bean.getRewardScore() from the response, not the locally computed
            // rewardScore.
            DialogUtil.showLoopDialog(activity, activity.getSupportFragmentManager(), bean.getRewardScore(), owner.isWall);
        });
    }
}
