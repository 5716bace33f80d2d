package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Reward callback that pays twice the previous reward score. For example, a rewardScore of 15 is
 * sent as "30".
 */
class CriticalVideoDoubleRewardCallBack extends RewardVideoAdCallBackImpls {

    final CriticalVideoDoubleListener owner;

    CriticalVideoDoubleRewardCallBack(CriticalVideoDoubleListener owner) {
        this.owner = owner;
    }

    /**
     * No new random score is drawn. Only the doubled amount is credited.
     */
    @Override
    public void onReward() {
        // Locals captured by the score lambda.
        final BaseActivity activity = owner.activity;
        final boolean isWall = owner.isWall;
        final String integralActivityId = owner.integralActivityId;
        // The score is sent as a string, built from the owner's scoreBean, not from the one the
        // callback returns.
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4,
                String.valueOf(2 * owner.scoreBean.getRewardScore()), ScoreModel.TYPE_SCORE_1, isWall, scoreBean -> {
                    // Unlike the other flows, the count rises only after addScore calls back. If
                    // that callback never runs, the count is never increased.
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    // Same cycle of 30: 10 draws the first hit record if none is stored, 0 fetches
                    // a high-price product, and all other counts reopen the loop dialog.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                        // For example, a count of 9 becomes 10 after the increment, and a first
                        // draw is tried if none is stored.
                        if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {//没抽过奖，抽第一个
                            // The hit callback receives the scoreBean from the doubled request,
                            // not the owner's.
                            ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CriticalVideoHitCallBack(activity, scoreBean));
                        } else {
                            DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                        }
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                        DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                        // The high-price dialog likewise shows the scoreBean returned by the
                        // doubled request.
                        RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CriticalVideoHighPriceCallBack(activity, scoreBean));
                    } else {
                        DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                    }
                });
    }
}
