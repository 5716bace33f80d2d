package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Reward for the integral-activity double-kill video. It credits a random roll under
 * integralActivityId, then offers to double it.
 */
class DoubleKillVideoRewardCallBack extends RewardVideoAdCallBackImpls {
    final BaseActivity activity;
    final String integralActivityId;
    final boolean isWall;
    DoubleKillVideoRewardCallBack(BaseActivity activity, String integralActivityId, boolean isWall) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
        this.isWall = isWall;
    }

    @Override
    public void onReward() {
        double randomScore = ScoreManager.getInstance().addRandomScore(activity);
        // 每第十次获得三倍金币
        if (ScoreManager.getInstance().getTimes(activity) > 0 && (ScoreManager.getInstance().getTimes(activity) + 1) % 10 == 0) {
            // Tripled when the count before this reward is 9, 19 and so on. The count itself rises
            // only after the server answers.
            randomScore *= 3.0d;
        }
        // A final copy is needed because the lambda cannot capture the reassigned randomScore.
        double finalRandomScore = randomScore;
        ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(finalRandomScore), ScoreModel.TYPE_SCORE_9, isWall, scoreBean -> {
            ScoreManager.getInstance().addTimes(activity);
            // This is the position within the current cycle of ten, after the increment. A count
            // of 13 gives 3, so the tip says 7 more views.
            long rewardCount = ScoreManager.getInstance().getTimes(activity) % 10;
            String subTip = "";
            // The tip stays empty when IS_SKIN is set.
            if (!Constant.IS_SKIN) {
                // At a count of 20, rewardCount is 0, so the tip asks for 10 more views rather
                // than 0.
                subTip = String.format("再观看%d次将获得<font color=\"#FF6758\">“超暴击”</font>金币", 10 - rewardCount);
            }
            // The double step goes to DoubleKillVideoChangeListener, which uses this server
            // ScoreBean as its base.
            DialogUtil.showDoubleKillDialog(activity.getSupportFragmentManager(), scoreBean.getRewardScore(), subTip, new DoubleKillVideoChangeListener(activity, scoreBean, isWall));
        });
    }
}
