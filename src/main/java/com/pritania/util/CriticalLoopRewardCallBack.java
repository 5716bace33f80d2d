package com.pritania.util;

import android.app.Activity;
import android.media.MediaPlayer;

import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.model.RankingModel;
import com.pritania.model.ScoreModel;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * Runs after a rewarded video pays out. It adds a random score, then picks the next dialog from
 * the critical count modulo 30.
 */
class CriticalLoopRewardCallBack extends RewardVideoAdCallBackImpls {

    final CriticalLoopListener owner;

    CriticalLoopRewardCallBack(CriticalLoopListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReward() {
        // Locals captured by the score lambda.
        final Activity activity = owner.activity;
        final String integralActivityId = owner.integralActivityId;
        // The count is raised before scoring, so the modulo checks below see the new value. For
        // example, the 10th reward gives 10 % 30 == 10.
        ScoreManager.getInstance().addCriticalTimes(activity);
        double score = ScoreManager.getInstance().addRandomScore(activity);
        // This older flow calls addScore without isWall.
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
            // create may return null when the sound cannot be prepared. In that case the coin
            // sound is skipped.
            MediaPlayer succeedMp = MediaPlayer.create(activity, R.raw.base_coin_drop);
            if (succeedMp != null) {
                succeedMp.start();
                // Each reward gets its own player, released when playback completes, so
                // overlapping coin sounds never share one instance.
                succeedMp.setOnCompletionListener(MediaPlayer::release);
            }
            // Counts 10, 40, 70 and so on draw a hit record, but only if none is stored yet.
            // Counts 30, 60 and so on fetch a high-price product. Every other count reopens the
            // loop dialog.
            if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 10) {
                if (ScoreManager.getInstance().getHitRecordBean(activity) == null) {//没抽过奖，抽第一个
                    // The hit callback takes only the activity. The old prize dialog gets no
                    // scoreBean.
                    ScoreModel.getInstance().addHitRecord(activity, integralActivityId, new CriticalLoopHitCallBack(activity));
                } else {
                    DialogUtil.showCriticalLoopDialog(activity, scoreBean, integralActivityId);
                }
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 20) {
                DialogUtil.showCriticalLoopDialog(activity, scoreBean, integralActivityId);
            } else if (ScoreManager.getInstance().getCriticalTimes(activity) % 30 == 0) {
                // No scoreBean is passed, so the old 30th-count dialog shows no score line.
                RankingModel.getInstance().getHighPriceProduct(integralActivityId, new CriticalLoopHighPriceCallBack(activity));
            } else {
                DialogUtil.showCriticalLoopDialog(activity, scoreBean, integralActivityId);
            }
        });
    }
}
