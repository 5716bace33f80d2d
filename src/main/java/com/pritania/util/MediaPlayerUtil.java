/*
 * Sound and reward-ad helpers. playMusic plays a one-off clip only when music is enabled and frees
 * the player when the clip ends. showRewardVideoAd stops the background-music service before the
 * ad and forwards each ad event to the caller's callback. It restarts the music after a reward or
 * an error when music is enabled. On reward it also counts a card-draw display and, when strategy
 * 4 is on, runs a risk check that can open EmulatorActivity.
 */
package com.pritania.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.silas.log.KLog;
import com.pritania.BaseActivity;
import com.pritania.activity.EmulatorActivity;
import com.pritania.advertisement.AdManage;
import com.pritania.cache.music.SpMusic;
import com.pritania.core.card_compose.cache.SpCardCompose;
import com.pritania.service.BgmService;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.callback.RiskCallBack;

public class MediaPlayerUtil {

    public static void playMusic(Context context, int id) {

        if (SpMusic.isOpenMusic()) {
            // MediaPlayer.create returns null when the resource cannot be prepared, so the null
            // check skips playback instead of throwing.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, id);
            if (mediaPlayer != null) {
                mediaPlayer.start();

                // The player is a local variable, so this completion listener is the only place it
                // is released once the clip finishes.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    }
                });
            }
        }

    }

    public static void showRewardVideoAd(Context context, RewardVideoAdCallBackImpls callBack) {
        // Background music is stopped so it does not overlap the ad. It is restarted only in
        // onReward and onError, not in onAdComplete.
        context.stopService(new Intent(context, BgmService.class));

        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        AdManage.getInstance().showRewardVideoAd((BaseActivity) context, new RewardVideoAdCallBack() {
            @Override
            public void onAdComplete() {
                callBack.onAdComplete();
            }

            @Override
            public void onReward() {
                // The card-draw counter is updated before the caller's onReward runs, so the
                // caller already sees the new count.
                SpCardCompose.addDrawCardShowTimes();
                callBack.onReward();
                if (SpMusic.isOpenMusic()) {
                    Intent intent = new Intent(context, BgmService.class);
                    intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                    context.startService(intent);
                }
                // The score handed to onCall is unused; only RiskApi.isDanger() decides whether
                // EmulatorActivity is started.
                if (RiskStrategyHelper.openStrategy(4)) {
                    RiskApi.reward(new RiskCallBack() {
                        @Override
                        public void onCall(int score) {
                            if (RiskApi.isDanger()) {
                                KLog.e("sw_risk", "risk danger limit. score:" + RiskApi.getScore());
                                context.startActivity(new Intent(context, EmulatorActivity.class));
                            }
                        }
                        // Risk-check errors are ignored, so the reward already delivered stands.
                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            }

            @Override
            public void onAdShow(RewardInfoBean rewardInfoBean) {
                callBack.onAdShow(rewardInfoBean);
            }

            @Override
            public void onAdClicked() {
                callBack.onAdClicked();
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
                // Music is restarted after a failed ad too, so background music does not stay
                // stopped.
                if (SpMusic.isOpenMusic()) {
                    Intent intent = new Intent(context, BgmService.class);
                    intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                    context.startService(intent);
                }
            }
        });
    }
}
