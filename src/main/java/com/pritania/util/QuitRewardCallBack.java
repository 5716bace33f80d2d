package com.pritania.util;

import com.pritania.common.ScoreManager;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.cache.active.SpActive;

/**
 * Reward for staying, given as coins or as activity points depending on the current total score.
 */
class QuitRewardCallBack extends RewardVideoAdCallBackImpls {
    final QuitListener owner;

    QuitRewardCallBack(QuitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Below 8500 total score the reward is coins. At 8500 or above it becomes activity points
        // instead.
        if (ScoreManager.getInstance().getScore() < 8500) {
            // The coin branch goes on to the double-kill dialog, whose confirm can lead into the
            // coin loop.
            double randomScore = ScoreManager.getInstance().addRandomScore(owner.mActivity);
            ScoreModel.getInstance().addScore(owner.mActivity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_1, scoreBean -> DialogUtil.showDoubleKillDialog(owner.mActivity.getSupportFragmentManager(), scoreBean.getRewardScore(), false, new QuitDoubleListener(owner.mActivity, scoreBean)));
        } else {
            // 活跃度越高，本次增加的活跃度越少
            int active = SpActive.getActive();
            // The default of 10 applies below 10 activity. From 10 to 49 it gives 8, from 50 to 99
            // gives 5, from 100 to 149 gives 4, and 150 or more gives 3.
            int addActive = 10;
            if (active >= 150) {
                addActive = 3;
            } else if (active >= 100) {
                addActive = 4;
            } else if (active >= 50) {
                addActive = 5;
            } else if (active >= 10) {
                addActive = 8;
            }
            // A separate final copy is needed because the lambda cannot capture the reassigned
            // addActive.
            int finalAddActive = addActive;
            // addActive is passed as is, and the final copy is used only for the dialog text.
            ActiveModel.getInstance().addActiveCheckLogin(owner.mActivity, ActiveModel.TYPE_ACTIVE_DETAINMENT, addActive, true, bean -> DialogUtil.showActiveLoopDialog(owner.mActivity, finalAddActive, true));
        }
    }
}
