/*
 * Runs a lucky-wheel screen. A tap spends a stored spin count to turn LuckyWheelLayout, a prize
 * slot is picked at random three seconds later, and when the wheel stops, coins or activity points
 * are credited through ScoreModel or ActiveModel. rotate and the wheel's listener share the
 * isRotating flag so that only one spin runs at a time. SpLuckyWheelTimes holds the
 * remaining-spins count that updateView displays. When AdConfig.OPEN_AD is on, watching a reward
 * video adds a spin or doubles a coin prize; when it is off, no spin can be earned on this screen
 * and the add-spin row is hidden.
 */
package com.pritania.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.ActiveBean;
import com.pritania.entity.ScoreBean;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.luckywheel.LuckyWheelLayout;
import com.pritania.widget.luckywheel.RotateImageListener;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.utils.AppStoreHelper;

import java.util.Random;

public class LuckyWheelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_right)
    TextView mTvTitleRight;
    @BindView(R.id.tv_times)
    TextView mTvTimes;
    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout mLuckyWheel;
    @BindView(R.id.tv_rotate)
    TextView mTvGoRotate;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_add_time)
    RelativeLayout rlAddTime;
    /**
     * True from the start of a spin until rotateEnd or rotateTimeout runs; rotate returns early
     * while it is set, so taps during a spin are ignored.
     */
    boolean isRotating = false;

    @Override
    protected void initLayout() {
        // Clicks are registered by hand and all go through onClick, where the fast-click filter
        // applies.
        findViewById(R.id.iv_rotate).setOnClickListener(this);
        findViewById(R.id.tv_rotate).setOnClickListener(this);
        findViewById(R.id.rl_add_time).setOnClickListener(this);
        // The toolbar's right-hand text opens the rules dialog.
        initToolBar("", "活动规则", new CallBack() {
            @Override
            public void call(Object message) {
                showRuleDialog(getSupportFragmentManager());
            }
        });
        // Shows the remaining count before any spin takes place.
        updateView();
        mLuckyWheel.setRotateListener(new RotateImageListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateTimeout() {
                // Clearing the flag lets the user tap again, and no spin is deducted, because the
                // count is only reduced in rotateEnd.
                isRotating = false;
                ToastUtil.shows("请重新再试!");
            }

            @Override
            public void beforeDrawALottery(ImageView mAwardsImg) {

            }

            @Override
            public void rotateEnd(int nowRewardPos) {
                isRotating = false;
                // A spin is charged only here, after the wheel stops, so a spin that times out
                // costs nothing.
                SpLuckyWheelTimes.reduceTimes();
                int luckyWheelDrawTimes = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
                // The draw counter is incremented and the event posted only while the counter is
                // below 3; for example, at 2 it becomes 3, and later spins skip this block.
                if (luckyWheelDrawTimes < 3) {
                    SpLuckyWheelTimes.addLuckyWheelDrawTimes();
                    /*更新任务状态*/
                    EventBusHelper.post(new DailyTaskStatusEvent());
                }
                updateView();
                // Slot 6 pays activity points instead of coins; every other slot is turned into
                // coins by getRewardScore, for example slot 5 gives 288.
                if (nowRewardPos != 6) {
                    double reward = getRewardScore(nowRewardPos);
                    /*加钱*/
                    ScoreModel.getInstance().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4,
                            String.valueOf(reward), ScoreModel.TYPE_SCORE_1, new ScoreModel.AddScoreListener() {
                                @Override
                                public void addScore(ScoreBean bean) {
                                    // With ads on, the result dialog offers a reward video; once
                                    // the video is watched, a second addScore call credits twice
                                    // the first reward (188 becomes 376), and a loop dialog shows
                                    // the amount from that second response.
                                    if (AdConfig.OPEN_AD) {
                                        DialogUtil.showDoubleKillDialog(getSupportFragmentManager(), bean.getRewardScore(), false, new ScoreChangeTipDialog.Listener() {
                                            @Override
                                            public void onConfirm() {
                                                MediaPlayerUtil.showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                                                    @Override
                                                    public void onReward() {
                                                        ScoreModel.getInstance().addScore(LuckyWheelActivity.this, ScoreModel.ID_ADD_SCORE_4, String.valueOf(bean.getRewardScore() * 2.0),
                                                                ScoreModel.TYPE_SCORE_1, doubled -> DialogUtil.showLoopDialog(LuckyWheelActivity.this, doubled.getRewardScore(), false));
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        });
                                    } else {
                                        // Without ads the coin result is only shown, and the
                                        // button does nothing.
                                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "恭喜您 获得金币" + bean.getRewardScore(), "知道了", new CallBack() {
                                            @Override
                                            public void call(Object message) {

                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    // Slot 6 passes 8 as the active value to getActive.
                    getActive(8);
                }
            }
        });
        // The info-flow ad is loaded only when ads are on and AppStoreHelper.isAppStore returns
        // false.
        if (AdConfig.OPEN_AD) {
            if (!AppStoreHelper.isAppStore()) {
                /*加载信息流*/
                InfoFlowAdHelper.initAd(this, mFlAd);
            }
        } else {
            // Without ads a spin cannot be earned, so the add-spin row is hidden.
            rlAddTime.setVisibility(View.GONE);
        }
    }

    final void getActive(int active) {
        // The same active value goes to ActiveModel and, in its success callback, to the dialog.
        ActiveModel.getInstance().addActiveCheckLogin(this, ActiveModel.TYPE_ACTIVE_LUCKY_WHEEL,
                active, true, new ActiveModel.AddActiveListener() {
                    @Override
                    public void addActive(ActiveBean activeBean) {
                        DialogUtil.showActiveLoopDialog(LuckyWheelActivity.this, active, true);
                    }
                });
    }

    final void updateView() {
        // Guards against the bound view being null, because the wheel and ad callbacks can call
        // this later.
        if (mTvTimes != null) {
            mTvTimes.setText("剩余次数：" + SpLuckyWheelTimes.getTimes());
        }
    }

    private void showRuleDialog(FragmentManager fragmentManager) {
        DialogUtil.showRuleDialog(fragmentManager,
                "用户参与本活动，即表示已理解并同意活动规则。每位用户需严格遵守活动规则并完成活动任务后才能获得奖励。" +
                        "参与活动即有机会获得金币等奖品，若发现作弊行为则扣除奖励。在法律许可范围内，活动的最终解释权归本APP所有");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lucky_wheel;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps that FastClickUtil flags are dropped before any spin or ad starts.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_rotate:
            case R.id.iv_rotate:
                rotate();
                break;
            case R.id.rl_add_time:
                addRotateTime(false);
                break;
        }
    }

    final void rotate() {
        // Blocks a second spin while one is running; the flag is cleared by the wheel listener,
        // not here.
        if (isRotating) return;
        // A spin needs at least one stored count; at 0 the user is offered a way to earn one
        // instead.
        if (SpLuckyWheelTimes.getTimes() >= 1) {
            isRotating = true;
            mLuckyWheel.startRotate();
            // The target slot is chosen 3000 ms after the wheel starts turning, so the wheel spins
            // freely before it is told where to stop.
            mLuckyWheel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the view field has been cleared, so it stops
                    // if the wheel is gone.
                    if (mLuckyWheel == null) {
                        return;
                    }
                    // random is 1 to 12, which weights the slots: 1 to 6 (6 in 12) gives slot 3, 7
                    // to 9 (3 in 12) gives slot 8, 10 to 11 (2 in 12) gives slot 5, and 12 (1 in
                    // 12) gives slot 6.
                    int random = new Random().nextInt(12) + 1;
                    if (random <= 6) {
                        mLuckyWheel.startDrawALottery(3);
                    } else if (random <= 9) {
                        mLuckyWheel.startDrawALottery(8);
                    } else if (random <= 11) {
                        mLuckyWheel.startDrawALottery(5);
                    } else {
                        mLuckyWheel.startDrawALottery(6);
                    }
                }
            }, 3000);
        } else {
            // isZero set to true takes the path that first tells the user the count is used up.
            addRotateTime(true);
        }
    }

    /**
     * 增加转盘次数
     */
    private void addRotateTime(boolean isZero) {
        if (AdConfig.OPEN_AD) {
            // From an empty count, the user confirms a dialog and watches the video, then gains
            // one spin, and the spin starts at once; from the add-spin row, the video plays
            // directly and a dialog afterwards lets the user choose to spin.
            if (isZero) {
                DialogUtil.showFreeDialog(this, "次数不足，赶紧看广告赚次数吧", "立即领取", new CallBack() {
                    @Override
                    public void call(Object message) {
                        MediaPlayerUtil.showRewardVideoAd(LuckyWheelActivity.this, new RewardVideoAdCallBackImpls() {
                            @Override
                            public void onReward() {
                                // addTimes runs before rotate so that rotate's count check passes.
                                SpLuckyWheelTimes.addTimes();
                                updateView();
                                rotate();
                            }
                        });
                    }
                });
            } else {
                MediaPlayerUtil.showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        SpLuckyWheelTimes.addTimes();
                        updateView();
                        DialogUtil.showFreeDialog(LuckyWheelActivity.this, "次数+1", "立即转起来", new CallBack() {
                            @Override
                            public void call(Object message) {
                                rotate();
                            }
                        });
                    }
                });
            }
        } else {
            // Without ads no spin is added; the dialog only informs the user.
            DialogUtil.showFreeDialog(this, "次数不足，明天再来吧", "知道了", new CallBack() {
                @Override
                public void call(Object message) {

                }
            });
        }
    }

    /**
     * Maps a stopping slot to coins: slot 3 gives 100, slot 5 gives 288 and slot 8 gives 188. Any
     * other slot falls back to 100, including slot 6, which rotateEnd never passes here.
     */
    public int getRewardScore(int pos) {
        int money = 100;
        switch (pos) {
            case 3:
                money = 100;
                break;
            case 5:
                money = 288;
                break;
            case 8:
                money = 188;
                break;
        }
        return money;
    }
}
