/*
 * Shows a TopOn reward video or full-screen insert ad and relays its callbacks to the callback
 * held by RewardApi. The activity finishes after an error or a reward. If AdConfig.TOP_CLOSE is
 * set, a floating close button lets the user leave early, and the button grants the reward itself
 * once the ad has shown for at least 5 seconds. If AdConfig.CONTENT_MASK is set, a centred,
 * non-clickable floating mask is also installed. The fields reward, showTime and mRewardInfoBean
 * are shared between the SDK callbacks and the close button, and the static flags
 * AdConfig.SELF_REWARD and FIRST_OPEN_APP are written here.
 */
package com.pritania.advertisement;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.petterp.floatingx.FloatingX;
import com.petterp.floatingx.assist.FxGravity;
import com.petterp.floatingx.assist.helper.AppHelper;
import com.silas.log.KLog;
import com.silas.toast.ScreenUtil;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.config.AdConfigManager;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.basiclib.advertisement.cache.SpAdShowTimes;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.RewardVideoAdCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.entity.RewardInfoBean;

public class RewardActivity extends BaseActivity {

    /**
     * Epoch milliseconds at onAdShow. It stays 0 while the ad has not shown, and it gates both
     * error relaying and the close-button timing.
     */
    private long showTime = 0;
    /**
     * Set when a reward is relayed. The SDK paths and the close button all check it, so the caller
     * gets onReward at most once per ad.
     */
    private boolean reward = false;
    private RewardInfoBean mRewardInfoBean = null;

    @Override
    public void initLayout() {
        // Each layout init clears the state left by a previous ad.
        reward = false;
        mRewardInfoBean = null;
        showTime = 0;
        AdConfig.SELF_REWARD = false;

        String placementId = getIntent().getStringExtra("placementId");
        // Both extras come from RewardApi.startRewardVideo. A missing flag defaults to a reward
        // video.
        boolean isRewardVideoAd = getIntent().getBooleanExtra("isRewardVideoAd", true);

        if (isRewardVideoAd) {
            TopOnPlug.getInstance().showRewardVideoAd(this, placementId, AdConfigManager.getInstance().getTopOnInsert(), "", new RewardVideoAdCallBack() {
                @Override
                public void onAdComplete() {
                    // uninstallAll removes both floating views, the close button and the mask.
                    FloatingX.uninstallAll();
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdComplete();
                    }
                    KLog.e("showRewardVideoAd onAdComplete");
                }

                @Override
                public void onReward() {
                    FloatingX.uninstallAll();
                    // Only the first reward is relayed, and the activity finishes right after it.
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null && !reward) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onReward();
                    }
                    reward = true;
                    KLog.e("showRewardVideoAd onReward");
                    finish();
                }

                @Override
                public void onError(String error) {
                    KLog.e("showRewardVideoAd onError==" + error);
                    // A "close ad" error that arrives before the ad has shown is ignored and the
                    // activity stays open. Any other error, or a close after the ad has shown, is
                    // relayed and the activity finishes. For example, "close ad" with showTime 0
                    // does nothing.
                    if (!TextUtils.equals(error, "close ad") || showTime > 0) {
                        FloatingX.uninstallAll();
                        if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                            RewardApi.getInstance().getRewardVideoAdCallBack().onError(error);
                        }
                        finish();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdClicked();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean rewardInfoBean) {
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdShow(rewardInfoBean);
                    }
                    // Kept for the close-button path, which reads the ad's cpm from it.
                    mRewardInfoBean = rewardInfoBean;
                    showTime = System.currentTimeMillis();
                    KLog.e("showRewardVideoAd onAdShow");
                }
            });
        } else {
            TopOnPlug.getInstance().showInsertFullAd(RewardActivity.this, placementId, "", new RewardVideoAdCallBack() {
                @Override
                public void onAdComplete() {
                    FloatingX.uninstallAll();
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdComplete();
                    }
                    KLog.e("showInsertFullAd onAdComplete");
                }

                @Override
                public void onReward() {
                    KLog.e("showInsertFullAd onReward");
                    // isRewardVideoAd is always false in this branch, so an insert ad's reward
                    // counts only once the ad has shown.
                    if (!isRewardVideoAd && showTime > 0) {
                        FloatingX.uninstallAll();
                        if (RewardApi.getInstance().getRewardVideoAdCallBack() != null && !reward) {
                            RewardApi.getInstance().getRewardVideoAdCallBack().onReward();
                        }
                        reward = true;
                        finish();
                    }
                }

                @Override
                public void onError(String error) {
                    FloatingX.uninstallAll();
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onError(error);
                    }
                    finish();
                    KLog.e("showInsertFullAd onError==" + error);
                }

                @Override
                public void onAdClicked() {
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdClicked();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean rewardInfoBean) {
                    if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                        RewardApi.getInstance().getRewardVideoAdCallBack().onAdShow(rewardInfoBean);
                    }
                    mRewardInfoBean = rewardInfoBean;
                    showTime = System.currentTimeMillis();
                    KLog.e("showInsertFullAd onAdShow");
                }
            }, false, true, false);
        }

        // Installs a floating close button in the top-right corner. Its click runs the self-close
        // logic below.
        if (AdConfig.TOP_CLOSE) {
            FloatingX.install(AppHelper.builder()
                    .setContext(this)
                    .setLayout(R.layout.layout_window_close)
                    .setEnableTouch(false)
                    .setEnableEdgeAdsorption(false)
                    .setGravity(FxGravity.RIGHT_OR_TOP)
                    .setEdgeOffset(20F)
                    .setTag("btn")
                    .enableFx()
                    .build());
            FloatingX.configControl("btn").setEnableClick(true);
            FloatingX.control("btn").setClickListener(300, v -> {
                long currentTimeMillis = System.currentTimeMillis();
                // Whole seconds since onAdShow. When showTime is 0 this value is meaningless, but
                // the check below requires showTime to be non-zero.
                long second = (currentTimeMillis - showTime) / 1000;

                // Finishes the top activity, which may be the ad's own screen sitting above this
                // one.
                MyApplication.getInstance().getCurrentActivity().finish();
                try {
                    // Finishes the activity below the top one when at least 4 activities are open
                    // and that one is outside the com.pritania package. Any failure here falls
                    // back to finishing the current activity again.
                    if (MyApplication.getInstance().getActivityList().size() >= 4 &&
                            !MyApplication.getInstance().getActivityList()
                                    .get(MyApplication.getInstance().getActivityList().size() - 2)
                                    .getClass()
                                    .getName()
                                    .contains("com.pritania")) {
                        MyApplication.getInstance().getActivityList()
                                .get(MyApplication.getInstance().getActivityList().size() - 2)
                                .finish();
                    }
                } catch (Exception e) {
                    MyApplication.getInstance().getCurrentActivity().finish();
                }

                // A self reward needs the ad to have shown, no reward sent yet, and show info
                // present. For example, closing 7 seconds after show gives second = 7 and grants
                // the reward; closing after 3 seconds only shows the toast.
                if (showTime != 0 && !reward && mRewardInfoBean != null) {
                    if (second >= 5) {
                        // The statistics event, cpm record and show count are written only for
                        // reward videos; an insert ad skips straight to the flags.
                        if (isRewardVideoAd) {
                            if (SpRetained.isRegisterFirstDay()) {
                                StatisticsHelper.onEventObject(this, "ad_reward");
                            } else {
                                StatisticsHelper.onEventObject(this, "retained_ad_reward");
                            }
                            double cpm = 0;
                            try {
                                // A cpm string that is not a number is stored as 0.
                                cpm = Double.parseDouble(mRewardInfoBean.getCpm());
                            } catch (NumberFormatException ignored) {
                            }
                            SpAdShowTimes.setLastRewardCpm(cpm);
                            SpAdShowTimes.addRewardVideoShowTime();
                            AppStoreTfHelper.addRewardCpmInfo(mRewardInfoBean);
                        }

                        AdConfig.FIRST_OPEN_APP = false;
                        // SELF_REWARD marks that the reward came from the close button. It is
                        // cleared on the next init and in onDestroy.
                        AdConfig.SELF_REWARD = true;

                        if (RewardApi.getInstance().getRewardVideoAdCallBack() != null) {
                            RewardApi.getInstance().getRewardVideoAdCallBack().onReward();
                        }
                        reward = true;
                        KLog.e("self close onReward");
                    } else {
                        // The toast tells the user they must watch the full video to get the
                        // reward.
                        ToastUtil.show("观看完整视频才能获取奖励哦");
                        KLog.e("self close 观看完整视频才能获取奖励哦");
                    }
                }

                // The activity finishes whether or not a reward was granted, and the show state is
                // reset.
                finish();
                mRewardInfoBean = null;
                showTime = 0;
            });
        }

        if (AdConfig.CONTENT_MASK) {
            // The mask is a square whose sides equal the screen width, centred on screen, with
            // clicks disabled.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
            FloatingX.install(AppHelper.builder()
                    .setContext(this)
                    .setLayout(R.layout.layout_transparent_shielding)
                    .setEnableTouch(false)
                    .setEnableEdgeAdsorption(false)
                    .setGravity(FxGravity.CENTER)
                    .setTag("shielding")
                    .setManagerParams(params)
                    .enableFx()
                    .build());
            FloatingX.configControl("shielding").setEnableClick(false);
        }

        KLog.e("fuck==isRewardVideoAd==" + isRewardVideoAd);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_reward;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Floating views are removed here too, in case the activity ends without any ad callback.
        FloatingX.uninstallAll();
        mRewardInfoBean = null;
        showTime = 0;
        AdConfig.SELF_REWARD = false;
    }
}
