/*
 * Reward callback for the first score ad. It draws a random score, triples it when this watch
 * completes a group of ten, posts it with TYPE_SCORE_9, and increments the critical counter in the
 * response callback. Plain watches then open the double-kill dialog, whose listener starts the
 * doubling ad. Tripled watches instead branch on the counter's position in a cycle of 30, as
 * ScoreTipDoubleRewardCallBack does.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

class ScoreTipRewardCallBack extends RewardVideoAdCallBackImpls {
    private final ScoreTipListener owner;

    ScoreTipRewardCallBack(ScoreTipListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // The random score is drawn once, before any branch, so every path posts the same draw or
        // its triple.
        double addRandomScore = ScoreManager.getInstance().addRandomScore(owner.activity);
        if (ScoreManager.getInstance().getCriticalTimes(owner.activity) > 0) {
            // The counter is read before its increment in the response, so +1 tests this watch: a
            // stored count of 19 makes it the 20th, and 3.5 is posted as 10.5.
            if ((ScoreManager.getInstance().getCriticalTimes(owner.activity) + 1) % 10 == 0) {
                ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(addRandomScore * 3),
                        ScoreModel.TYPE_SCORE_9, owner.isWall, bean -> {
                            BaseActivity activity = owner.activity;
                            ScoreManager.getInstance().addCriticalTimes(activity);
                            // Remainder 10 records a hit unless one is cached, 20 shows the loop
                            // dialog, and 0 fetches a high-price product. Any other remainder
                            // shows nothing after the tripled post.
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
                            }
                        });
            } else {
                ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(addRandomScore),
                        ScoreModel.TYPE_SCORE_9, owner.isWall, bean -> {
                            BaseActivity activity = owner.activity;
                            // On the plain path, after counting the watch, the double-kill dialog
                            // offers the doubling ad through ScoreTipDoubleListener using the
                            // returned bean.
                            ScoreManager.getInstance().addCriticalTimes(activity);
                            DialogUtil.showDoubleKillCriticalNewDialog(activity, bean, owner.integralActivityId, "继续翻倍",
                                    new ScoreTipDoubleListener(activity, bean, owner.isWall, owner.integralActivityId));
                        });
            }
        } else {
            // A counter of 0 or less skips the tripling test entirely; the steps then match the
            // plain branch above.
            ScoreModel.getInstance().addScore(owner.activity, owner.integralActivityId, String.valueOf(addRandomScore),
                    ScoreModel.TYPE_SCORE_9, owner.isWall, bean -> {
                        BaseActivity activity = owner.activity;
                        ScoreManager.getInstance().addCriticalTimes(activity);
                        DialogUtil.showDoubleKillCriticalNewDialog(activity, bean, owner.integralActivityId, "继续翻倍",
                                new ScoreTipDoubleListener(activity, bean, owner.isWall, owner.integralActivityId));
                    });
        }
    }
}
