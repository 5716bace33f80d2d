/*
 * Reward callback for the doubling ad. It posts twice the previous reward, increments the critical
 * counter in the response, and chooses the next screen from the counter's position in a cycle of
 * 30.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class ScoreTipDoubleRewardCallBack extends RewardVideoAdCallBackImpls {
    private final ScoreTipDoubleListener owner;

    ScoreTipDoubleRewardCallBack(ScoreTipDoubleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // The score is posted under ID_ADD_SCORE_4 and TYPE_SCORE_1, not the stored activity id;
        // for example, a previous reward of 7 posts 14.0.
        ScoreModel.getInstance().addScore(owner.activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(owner.scoreBean.getRewardScore() * 2.0),
                ScoreModel.TYPE_SCORE_1, owner.isWall, bean -> {
                    BaseActivity activity = owner.activity;
                    ScoreManager.getInstance().addCriticalTimes(activity);
                    // The counter is read after the increment. Remainder 10 records a hit only
                    // when no hit record is cached, otherwise it shows the loop dialog. Remainder
                    // 20 and all other non-zero remainders show the loop dialog. Remainder 0 (30,
                    // 60 and so on) fetches a high-price product instead.
                    if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                        if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                            ScoreModel.getInstance().addHitRecord(owner.activity, owner.integralActivityId, new ScoreTipCriticalHitCallBack(activity, bean));
                        } else {
                            DialogUtil.showCriticalLoopNewDialog(activity, bean, owner.integralActivityId, "继续获得", owner.isWall);
                        }
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                        DialogUtil.showCriticalLoopNewDialog(activity, bean, owner.integralActivityId, "继续获得", owner.isWall);
                    } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                        RankingModel.getInstance().getHighPriceProduct(owner.integralActivityId, new ScoreTipHighPriceCallBack(activity, bean));
                    } else {
                        DialogUtil.showCriticalLoopNewDialog(activity, bean, owner.integralActivityId, "继续获得", owner.isWall);
                    }
                });
    }
}
