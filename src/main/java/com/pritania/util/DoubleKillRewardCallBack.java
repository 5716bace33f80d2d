/*
 * Reward-video callback for the first double-kill ad. It draws a random score and triples it when
 * this watch completes a group of ten, then posts the score. In the response it increments the
 * watch counter and shows the double-kill dialog, whose confirm button starts the doubling ad
 * through DoubleKillChangeListener.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class DoubleKillRewardCallBack extends RewardVideoAdCallBackImpls {
    private final DoubleKillTipListener owner;

    DoubleKillRewardCallBack(DoubleKillTipListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        double addRandomScore = ScoreManager.getInstance().addRandomScore(owner.activity);
        double finalScore;
        if (ScoreManager.getInstance().getTimes(owner.activity) > 0) {
            // The counter is only incremented later, in the response callback, so +1 tests this
            // watch: a stored count of 9 makes it the tenth, and 4.0 becomes 12.0. A count of 0 or
            // less always posts the plain score.
            if (((ScoreManager.getInstance().getTimes(owner.activity) + 1)) % 10 == 0) {
                finalScore = addRandomScore * 3;
            } else {
                finalScore = addRandomScore;
            }
        } else {
            finalScore = addRandomScore;
        }
        ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(finalScore),
                ScoreModel.TYPE_SCORE_9, owner.isWall, bean -> {
            BaseActivity activity = owner.activity;
            ScoreManager.getInstance().addTimes(activity);
            // This is the number of watches left until the next multiple of ten. A count of 13
            // gives 7, while a count of exactly 20 gives 10, not 0.
            long freeTimes = 10L - ScoreManager.getInstance().getTimes(activity) % 10;
            // The hint text is empty when Constant.IS_SKIN is set. The returned bean, not the
            // local finalScore, feeds both the dialog and the next listener.
            DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), bean.getRewardScore(),
                    Constant.IS_SKIN ? "" : String.format("再观看%d次将获得<font color=\"#FF6758\">“超暴击”</font>金币", freeTimes),
                    new DoubleKillChangeListener(activity, bean, owner.isWall));
        });
    }
}
