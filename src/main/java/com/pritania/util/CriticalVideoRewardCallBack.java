package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * 暴击视频奖励回调
 */
class CriticalVideoRewardCallBack extends RewardVideoAdCallBackImpls {
    final BaseActivity activity;
    final String integralActivityId;
    final boolean isWall;

    /**
     * This starts the video critical chain. Both addScore calls use integralActivityId as the id
     * and TYPE_SCORE_9.
     */
    CriticalVideoRewardCallBack(BaseActivity activity, String integralActivityId, boolean isWall) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
        this.isWall = isWall;
    }

    /**
     * For example, with a stored count of 9 and a roll of 4.0, the request sends "12.0" and the
     * count becomes 10.
     */
    @Override
    public void onReward() {
        // The random score is drawn before the counter check, so any multiplier below applies to
        // this already drawn amount.
        double randomScore = ScoreManager.getInstance().addRandomScore(activity);
        // 每第十次暴击获得三倍金币
        if (ScoreManager.getInstance().getCriticalTimes(activity) > 0 && (ScoreManager.getInstance().getCriticalTimes(activity) + 1) % 10 == 0) {
            // Reached when the critical count before this reward is positive and one short of a
            // multiple of ten (9, 19, 29…). The request carries three times the random score.
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(randomScore * 3.0d), ScoreModel.TYPE_SCORE_9, isWall, scoreBean -> {
                // The counter is raised only after the score request answers, so the checks below
                // see the new value. For example, 9 becomes 10.
                ScoreManager.getInstance().addCriticalTimes(activity);
                // After the increment the count cycles over 30. At 10 and 20 another loop dialog
                // is offered, and at 30 a high-price product is fetched.
                if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                    // With no cached hit record, one is requested first and CriticalVideoHitCallBack
                    // handles what follows.
                    if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {
                        // The scoreBean from the tripled request travels on to the prize dialog.
                        ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CriticalVideoHitCallBack(activity, scoreBean));
                    } else {
                        // A draw already stored leads to the loop dialog instead of a second draw.
                        DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                    }
                } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                    DialogUtil.showCriticalLoopNewDialog(activity, scoreBean, integralActivityId, "继续获得", isWall);
                } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                    // The high-price dialog shows the scoreBean returned by the tripled request.
                    RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CriticalVideoHighPriceCallBack(activity, scoreBean));
                }
            });
        } else {
            // Every other roll credits the plain random score and offers the doubling dialog.
            ScoreModel.getInstance().addScore(activity, integralActivityId, String.valueOf(randomScore), ScoreModel.TYPE_SCORE_9, isWall, scoreBean -> {
                // The count is raised after addScore answers, the same order as in the tripled
                // branch.
                ScoreManager.getInstance().addCriticalTimes(activity);
                // The dialog's listener carries this scoreBean, so confirming pays twice its
                // rewardScore.
                DialogUtil.showDoubleKillCriticalNewDialog(activity, scoreBean, integralActivityId, "继续翻倍",
                        new CriticalVideoDoubleListener(activity, scoreBean, isWall, integralActivityId));
            });
        }
    }
}
