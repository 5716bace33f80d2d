package com.pritania.util;

import android.app.Activity;

import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Reward callback for the newer loop dialog. It matches the older flow, but passes isWall to
 * scoring and the dialogs, and plays no coin sound.
 */
class CriticalLoopNewRewardCallBack extends RewardVideoAdCallBackImpls {

    final CriticalLoopNewListener owner;

    CriticalLoopNewRewardCallBack(CriticalLoopNewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Copied into locals so the score lambda captures them directly.
        final Activity activity = owner.activity;
        final boolean isWall = owner.isWall;
        final String integralActivityId = owner.integralActivityId;
        // Incremented before scoring, so the count checks inside the callback include this reward.
        ScoreManager.getInstance().addCriticalTimes(activity);
        // The drawn amount is sent as its decimal string, for example 12.0 becomes "12.0".
        double score = ScoreManager.getInstance().addRandomScore(activity);
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, isWall, scoreBean -> {
            // Cycle of 30: 10 draws a hit record if none is stored, 0 fetches a high-price
            // product, and all other counts, including 20, reopen the loop dialog.
            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                // A stored hit record means a first draw has already happened, so the loop dialog
                // is offered instead.
                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {//没抽过奖，抽第一个
                    // The hit callback gets this scoreBean so the prize dialog can show it.
                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CriticalLoopNewHitCallBack(activity, scoreBean));
                } else {
                    DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                }
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                // Count 20 gets the same dialog as the default branch.
                DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                // The high-price callback keeps this scoreBean for the 30th-count dialog.
                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CriticalLoopNewHighPriceCallBack(activity, scoreBean));
            } else {
                DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
            }
        });
    }
}
