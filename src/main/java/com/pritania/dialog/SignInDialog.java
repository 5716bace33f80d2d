/*
 * Shows a seven-day sign-in panel as a full-width dialog and runs one of three modes chosen from
 * the values given to the constructor: make-up signing when supSign is true, already signed when
 * todaySign is true, and otherwise not yet signed. initView paints the day slots, the progress bar
 * and the description for the current mode, and initAction attaches the confirm-button handler
 * whose video threshold matches that progress maximum. Each counted press, after a rewarded video
 * when AdConfig.OPEN_AD is set, raises a counter held by SignInManager. Below the threshold,
 * querySignData reloads the state from SignInModel and repaints; at or above it, the sign call
 * runs, the dialog closes and the OnSignInListener is told. A RefreshSignInEvent received on the
 * main thread triggers the same reload.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.silas.toast.ToastUtil;
import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.RefreshSignInEvent;
import com.pritania.event.SignInEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host supplies callbacks through setListener. The give-up, sign and make-up paths call
 * mOnSignInListener directly with no null check, so setListener has to run before the dialog is
 * shown.
 */
public class SignInDialog extends DialogFragment {

    /**
     * Number of days already signed, used as the switch key in both initView and initAction.
     * Values 0 to 6 pick a layout in each mode. 7 is handled only in the already-signed branch,
     * and any value outside these cases leaves the layout defaults and attaches no confirm
     * handler.
     */
    private int signDays;
    /**
     * Read only when supSign is false, so make-up mode takes precedence over the already-signed
     * layout and actions.
     */
    private boolean todaySign;
    /**
     * Make-up mode switch: when true the confirm button runs initSupSign, the give-up link is
     * shown and the make-up counter drives the progress bar.
     */
    private boolean supSign;
    /**
     * Chooses the day-6 gift image and label in onCreateView, and also picks several day-6 texts
     * and toasts in initView and initAction.
     */
    private boolean sixHasExchange;

    /**
     * Per-day markers for days 1 to 6. initView hides them up to the day being handled and shows
     * the rest, so the number hidden grows with signDays.
     */
    private ImageView ivSignInDay1NotGet;
    private ImageView ivSignInDay2NotGet;
    private ImageView ivSignInDay3NotGet;
    private ImageView ivSignInDay4NotGet;
    private ImageView ivSignInDay5NotGet;
    private ImageView ivSignInDay6NotGet;
    /**
     * Per-day status badge images for days 1 to 6. Each one shows bg_sign_in_ed on a signed day,
     * bg_sign_in_sup on the day a make-up is pending, and is hidden otherwise.
     */
    private ImageView tvSignInStatus1;
    private ImageView tvSignInStatus2;
    private ImageView tvSignInStatus3;
    private ImageView tvSignInStatus4;
    private ImageView tvSignInStatus5;
    private ImageView tvSignInStatus6;
    /**
     * The seventh-day slot: a reward image plus a state overlay image. initView changes them only
     * in the final-day cases.
     */
    private ImageView ivSignInDay7;
    private ImageView ivSignInDay7Get;

    /**
     * Labels for days 1 to 6. Only tvSignIn6 gets its text in code, from sixHasExchange, and every
     * filled case in initView gives all six the same default colour.
     */
    private TextView tvSignIn1;
    private TextView tvSignIn2;
    private TextView tvSignIn3;
    private TextView tvSignIn4;
    private TextView tvSignIn5;
    private TextView tvSignIn6;

    /**
     * Its max is set to the same video threshold that initAction passes to initSign or
     * initSupSign, and its progress to the matching SignInManager counter.
     */
    private ProgressBar progressBar;
    /**
     * The clickable confirm area. initAction replaces its handler, while initView only changes the
     * inner label tvSignInConfirm.
     */
    private RelativeLayout rlSignInConfirm;
    private TextView tvSignInConfirm;

    /**
     * Description under the progress bar, normally stating how many videos remain. It is hidden
     * when ads are off and today is not yet signed.
     */
    private TextView tvSignDesc;

    /**
     * Link for leaving make-up mode. It is underlined in onCreateView and made visible only in the
     * make-up branch of initView.
     */
    private TextView tvGiveUpSup;
    private TextView tvSignText;

    /**
     * Receiver of the outcome of a flow. It is set only through setListener, never by a
     * constructor.
     */
    private OnSignInListener mOnSignInListener;

    /**
     * Leaves all four state values at their defaults of 0 and false. The state is not stored in
     * the fragment arguments, so an instance created this way, including one the system rebuilds,
     * renders the not-yet-signed day-0 layout.
     */
    public SignInDialog() {}

    /**
     * Usual entry point: the caller passes state it already holds, so the first paint needs no
     * network round trip.
     */
    public SignInDialog(int signDays, boolean todaySign, boolean supSign, boolean sixHasExchange) {
        this.signDays = signDays;
        this.todaySign = todaySign;
        this.supSign = supSign;
        this.sixHasExchange = sixHasExchange;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistering in onDestroy. RefreshSignInEvent can
        // therefore arrive for the fragment's whole life, including while the dialog is hidden
        // during an ad.
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate rather than onCreateView.
        setStyle(STYLE_NORMAL,R.style.DialogStyle);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the event bus would keep a
        // reference to the destroyed fragment and keep delivering to it.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own shape show. onStart
        // applies it again together with the window size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);

        ivSignInDay7 = view.findViewById(R.id.iv_sign_in_day7);
        ivSignInDay7Get = view.findViewById(R.id.iv_sign_get_state);

        ivSignInDay1NotGet = view.findViewById(R.id.iv_sign_in_day1_not_get);
        ivSignInDay2NotGet = view.findViewById(R.id.iv_sign_in_day2_not_get);
        ivSignInDay3NotGet = view.findViewById(R.id.iv_sign_in_day3_not_get);
        ivSignInDay4NotGet = view.findViewById(R.id.iv_sign_in_day4_not_get);
        ivSignInDay5NotGet = view.findViewById(R.id.iv_sign_in_day5_not_get);
        ivSignInDay6NotGet = view.findViewById(R.id.iv_sign_in_day6_not_get);

        tvSignInStatus1 = view.findViewById(R.id.tv_sign_in_day1_status);
        tvSignInStatus2 = view.findViewById(R.id.tv_sign_in_day2_status);
        tvSignInStatus3 = view.findViewById(R.id.tv_sign_in_day3_status);
        tvSignInStatus4 = view.findViewById(R.id.tv_sign_in_day4_status);
        tvSignInStatus5 = view.findViewById(R.id.tv_sign_in_day5_status);
        tvSignInStatus6 = view.findViewById(R.id.tv_sign_in_day6_status);

        tvSignIn1 = view.findViewById(R.id.tv_sign_in_day1_show);
        tvSignIn2 = view.findViewById(R.id.tv_sign_in_day2_show);
        tvSignIn3 = view.findViewById(R.id.tv_sign_in_day3_show);
        tvSignIn4 = view.findViewById(R.id.tv_sign_in_day4_show);
        tvSignIn5 = view.findViewById(R.id.tv_sign_in_day5_show);
        tvSignIn6 = view.findViewById(R.id.tv_sign_in_day6_show);

        progressBar = view.findViewById(R.id.progressBar);
        rlSignInConfirm = view.findViewById(R.id.rl_sign_in_confirm);
        tvSignInConfirm = view.findViewById(R.id.tv_sign_in_confirm);

        tvSignDesc = view.findViewById(R.id.tv_sign_desc);

        tvGiveUpSup = view.findViewById(R.id.tv_sign_in_give_up_sup);
        tvSignText = view.findViewById(R.id.tv_sign_text);

        // setFlags replaces the paint's whole flag set with just the underline flag.
        tvGiveUpSup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        ImageView ivSignInClose = view.findViewById(R.id.iv_sign_in_close);
        ImageView ivSignGift6 = view.findViewById(R.id.iv_sign_gift_6);

        // Two day-6 presentations: one image with a fixed gift label when sixHasExchange is true,
        // otherwise another image labelled with Constant.moneyString.
        if (sixHasExchange) {
            ivSignGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_5);
            tvSignIn6.setText("兑换大礼包");
        } else {
            ivSignGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_6);
            tvSignIn6.setText(Constant.moneyString);
        }

        // initView paints state and initAction binds handlers. Both read the same four fields,
        // neither needs the other to have run first, and querySignData repeats both after a
        // reload.
        initView();
        initAction();

        // The listener is told first and the dialog dismissed second. If onClose throws, the catch
        // prints the trace and the dismiss is skipped. dismissAllowingStateLoss lets the dismiss
        // go ahead even after the host's state has been saved.
        ivSignInClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                try {
                    mOnSignInListener.onClose();
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Attaches the confirm handler for the current state, with a video threshold chosen per day.
     * These thresholds must stay equal to the progress maximums initView sets: make-up needs 5 for
     * days 1 to 3, 10 for 4, 12 for 5 and 20 for 6, and normal signing needs 1 for days 0 to 3,
     * then 10, 12 and 20. Make-up with signDays 0, or any unmatched value, attaches nothing.
     */
    private void initAction() {
        if (supSign) {
            // The give-up handler requests the dismiss before notifying, so the listener runs
            // after the dialog has been asked to close.
            tvGiveUpSup.setOnClickListener(new OnFastClickListener() {
                @Override
                public void onViewClick(View view) {
                    dismissAllowingStateLoss();
                    mOnSignInListener.onGiveUpSup();
                }
            });

            // Keyed by days already signed; the day being made up is signDays + 1. For example,
            // signDays 4 binds initSupSign(10), which matches the max of 10 that initView sets for
            // the same case.
            switch (signDays) {
                case 0:
                    break;
                case 1:
                    //5次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // The threshold is captured as the final parameter supWatchTimes. It
                            // is compared against the make-up counter after each counted view, and
                            // it is the value later reported through onSupSign.
                            initSupSign(5);
                        }
                    });
                    break;
                case 2:
                    //5次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 3:
                    //5次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 4:
                    //10次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(10);
                        }
                    });
                    break;
                case 5:
                    //12次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(12);
                        }
                    });
                    break;
                case 6:
                    //20次补签
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // Day 6 has the largest make-up threshold. In this same case initView
                            // switches the seventh-slot images to their make-up variants.
                            initSupSign(20);
                        }
                    });
                    break;
            }
        } else if (todaySign) {//当日已签到
            //已经通过当日签到
            if (signDays == 6) {
                // The day-6 status is read from SignInManager when the handler is bound, not when
                // it is clicked. Any value other than 0 and 2 opens the exchange screen. For
                // values 0 to 2 this gives the same result as the == 1 test in the not-yet-signed
                // branch below.
                if (SignInManager.getInstance().getStatusReceive6Days() != 0 && SignInManager.getInstance().getStatusReceive6Days() != 2) {
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // The dialog is dismissed and then the exchange screen is started with
                            // the fragment's context, so getContext must still be non-null when
                            // the click arrives.
                            dismissAllowingStateLoss();
                            MoneyExchangeInfoActivity.start(getContext());
                        }
                    });
                } else {
                    //已经领过点券了
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // The toast text follows sixHasExchange, the same flag that picked the
                            // day-6 label in onCreateView.
                            ToastUtil.show(sixHasExchange?"今日已签到":"已经领过点券啦");
                        }
                    });
                }
            } else if (signDays == 7) {
                // The same test as day 6 but on the seventh-day status: any value other than 0 and
                // 2 opens the choice dialog.
                if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            dismissAllowingStateLoss();
                            // After the dismiss request, DialogUtil opens the choice dialog on the
                            // same fragment manager.
                            DialogUtil.showChoiceSkin(getFragmentManager(),3);
                        }
                    });
                } else {
                    //已经选过皮肤了
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // The message depends on Constant.IS_SKIN, the same switch initView
                            // uses for the day-7 button label.
                            ToastUtil.show(Constant.IS_SKIN?"已经选过皮肤啦":"已经选过商品啦");
                        }
                    });
                }
            } else {
                // Days 0 to 5 after today's sign-in only show a toast; there is no video and no
                // network call.
                rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        ToastUtil.show("今日已签到");
                    }
                });
            }
        } else {
            // Not signed today: a press counts one video toward the day's threshold. Days 0 to 3
            // need only 1, so a single press, after one rewarded video when ads are on, completes
            // them.
            switch (signDays) {
                case 0:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSign(1);
                        }
                    });
                    break;
                case 1:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSign(1);
                        }
                    });
                    break;
                case 2:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSign(1);
                        }
                    });
                    break;
                case 3:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSign(1);
                        }
                    });
                    break;
                case 4:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            // signDays 4 needs 10 counted views. Each press below the threshold
                            // only refreshes the panel through querySignData.
                            initSign(10);
                        }
                    });
                    break;
                case 5:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSign(12);
                        }
                    });
                    break;
                case 6:
                    // A day-6 status of exactly 1 skips the video flow. The button opens the
                    // exchange screen directly and, unlike the already-signed branch, does not
                    // dismiss the dialog.
                    if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                MoneyExchangeInfoActivity.start(getContext());
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(20);
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Counts one video toward watchTimes and signs once the stored count reaches it. With ads on,
     * the dialog is hidden rather than dismissed, so the fragment and these callbacks stay alive
     * while the video plays, and the count moves only in onReward. With ads off, each press counts
     * at once. Example: watchTimes 10 and a stored count of 8: the press makes 9, 9 < 10, so
     * querySignData repaints showing 1 left; the next press makes 10 and SignInModel.sign runs.
     */
    private void initSign(final int watchTimes) {
        if (AdConfig.OPEN_AD) {
            // getDialog is assumed non-null at this point. onReward, onAdShow and onError each
            // bring the hidden dialog back.
            getDialog().hide();
            MediaPlayerUtil.showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // getDialog is null if the fragment was dismissed while the ad played. The
                    // counter below is raised in that case too.
                    if (getDialog()!=null){
                        getDialog().show();
                    }
                    // The counter is held in SignInManager rather than in this fragment, so
                    // initView in this or a later dialog instance reads the same value.
                    SignInManager.getInstance().addSignInVideosTimes();
                    // The >= comparison means a count that already passed the threshold still
                    // signs. Below the threshold the state is refetched so the progress and
                    // remaining count repaint.
                    if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                        SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean bean) {
                                // On success, SignInManager records the sign-in and SignInEvent
                                // tells other subscribers. Ball slot 6 is moved from 0 to 1 only
                                // if it is still 0, and BallStatusEvent is posted only in that
                                // case.
                                SignInManager.getInstance().signIn(getActivity());
                                EventBusHelper.post(new SignInEvent());

                                if (BallManager.getInstance().getBallStatus(6)==0){
                                    BallManager.getInstance().saveBallStatus(6,1);
                                    EventBusHelper.post(new BallStatusEvent());
                                }

                                // The dismiss comes before the listener call. onSign receives the
                                // threshold watchTimes, not the raw counter.
                                dismissAllowingStateLoss();
                                mOnSignInListener.onSign(watchTimes,bean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // querySignData re-runs initAction and initView, so the description shows
                        // the new remaining count, or the done text once it reaches zero.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean bean) {
                    // When the ad reports that it is on screen, the dialog is shown again if it is
                    // still hidden.
                    if (getDialog()!=null && !getDialog().isShowing()){
                        getDialog().show();
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(String error) {
                    // No reward came (the ad failed or was closed): bring the hidden dialog back.
                    if (getDialog()!=null && !getDialog().isShowing()){
                        getDialog().show();
                    }
                }

                @Override
                public void onAdComplete() {

                }
            });
        } else {
            // Ads off: each press is one counted view with no hide and show around it. initView
            // hides tvSignDesc in this mode, so only the progress bar reflects the count.
            SignInManager.getInstance().addSignInVideosTimes();
            if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                // The success sequence is the same as the ad path's: record, post events, update
                // ball slot 6, dismiss, notify. A change to one copy needs the same change in the
                // other.
                SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        SignInManager.getInstance().signIn(getActivity());
                        EventBusHelper.post(new SignInEvent());

                        if (BallManager.getInstance().getBallStatus(6)==0){
                            BallManager.getInstance().saveBallStatus(6,1);
                            EventBusHelper.post(new BallStatusEvent());
                        }
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSign(watchTimes,bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                // Below the threshold the panel reloads from the server, which repaints the
                // progress bar with the raised count.
                querySignData();
            }
        }
    }

    /**
     * Make-up counterpart of initSign. It uses a separate counter and SignInModel.supSign. On
     * success it only dismisses and calls onSupSign; it does not call SignInManager.signIn or post
     * SignInEvent or ball updates.
     */
    private void initSupSign(final int supWatchTimes) {
        if (AdConfig.OPEN_AD) {
            getDialog().hide();
            MediaPlayerUtil.showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    if (getDialog()!=null){
                        getDialog().show();
                    }
                    // This counter is separate from getSignInVideosTimes, and it is the one
                    // initView's make-up cases read for progress and remaining count.
                    SignInManager.getInstance().addSupSignInVideosTimes();
                    // Example: day-5 make-up threshold 12 with a stored count of 11. onReward
                    // makes it 12, 12 >= 12, and supSign runs.
                    if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                        SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean bean) {
                                // The listener receives the threshold that was met and the server
                                // result; this method records nothing further.
                                dismissAllowingStateLoss();
                                mOnSignInListener.onSupSign(supWatchTimes,bean);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        // Below the threshold the state is reloaded. If the reply has supSign
                        // false, initAction binds the confirm button to the normal sign flow
                        // instead.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow(RewardInfoBean bean) {
                    if (getDialog()!=null && !getDialog().isShowing()){
                        getDialog().show();
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(String error) {
                    // No reward came (the ad failed or was closed): bring the hidden dialog back.
                    if (getDialog()!=null && !getDialog().isShowing()){
                        getDialog().show();
                    }
                }

                @Override
                public void onAdComplete() {

                }
            });
        } else {
            // Ads off: one press is one counted make-up view, with the same threshold check as the
            // ad path.
            SignInManager.getInstance().addSupSignInVideosTimes();
            if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean bean) {
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSupSign(supWatchTimes,bean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }
    }

    /**
     * Paints the panel for the current state. Every filled case follows one pattern: badges for
     * signed days, markers hidden through the day being handled, and a progress bar whose max
     * equals the threshold initAction uses. The remaining-videos text is the threshold minus the
     * matching counter, and when that is zero or less a done message replaces it.
     */
    private void initView() {
        if (supSign) {
            // Make-up mode: the button label, the give-up link and the section title all switch to
            // make-up wording.
            tvSignInConfirm.setText("完成补签任务");
            tvGiveUpSup.setVisibility(View.VISIBLE);
            tvSignText.setText("补签任务");

            // In make-up mode the day at signDays + 1 gets the bg_sign_in_sup badge and its marker
            // is hidden, while earlier days get bg_sign_in_ed.
            switch (signDays) {
                case 0:
                    break;
                case 1:
                    //5次补签
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // Worked example: a stored make-up count of 2 gives 5 - 2 = 3 in the coloured
                    // span, and a count of 5 or more shows the done text instead.
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // signDays 1: the markers for days 1 and 2 are hidden; day 1 is signed and day
                    // 2 is the one being made up.
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    // Day 2 carries the make-up badge because it is the day this make-up fills.
                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.GONE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.GONE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    // All six labels get one default colour; every filled case in this method sets
                    // the same value.
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
                case 2:
                    //5次补签
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // signDays 2: markers for days 1 to 3 are hidden, days 1 and 2 are signed, and
                    // day 3 carries the make-up badge.
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus3.setVisibility(View.VISIBLE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.GONE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
                case 3:
                    //5次补签
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // signDays 3: markers for days 1 to 4 are hidden and day 4 carries the make-up
                    // badge.
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus4.setVisibility(View.VISIBLE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.GONE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
                case 4:
                    //10次补签
                    progressBar.setMax(10);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // Threshold 10 here, matching initSupSign(10). For example, a count of 4 shows
                    // 10 - 4 = 6 videos left.
                    if (10 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (10 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus5.setVisibility(View.VISIBLE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.GONE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
                case 5:
                    //12次补签
                    progressBar.setMax(12);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // Threshold 12. For example, a count of 9 shows 3 left, and 12 or more shows
                    // the done text.
                    if (12 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (12 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // signDays 5: every marker is hidden, days 1 to 5 are signed and day 6 carries
                    // the make-up badge.
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    ivSignInDay6NotGet.setVisibility(View.GONE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.VISIBLE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_sup);
                    tvSignInStatus6.setVisibility(View.VISIBLE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
                case 6:
                    //20次补签
                    progressBar.setMax(20);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());

                    // Threshold 20, matching initSupSign(20). For example, a count of 15 shows 5
                    // left.
                    if (20 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看<font color=\"#FD8038\">" + (20 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }

                    // All six days are already signed, so the make-up targets the seventh slot,
                    // and its two images switch to the make-up variants.
                    ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);
                    ivSignInDay7.setImageResource(R.mipmap.ic_sup_sign_in_day7);

                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    ivSignInDay6NotGet.setVisibility(View.GONE);

                    tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);//已签到
                    tvSignInStatus1.setVisibility(View.VISIBLE);

                    tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus2.setVisibility(View.VISIBLE);

                    tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus3.setVisibility(View.VISIBLE);

                    tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus4.setVisibility(View.VISIBLE);

                    tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus5.setVisibility(View.VISIBLE);

                    tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    tvSignInStatus6.setVisibility(View.VISIBLE);

                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                    break;
            }
        } else {
            // Normal mode: the give-up link is hidden and the title returns to the sign-in
            // wording.
            tvGiveUpSup.setVisibility(View.GONE);
            tvSignText.setText("签到任务");

            //当日已签到
            if (todaySign) {
                // Already signed: the bar is shown full at 1 of 1 whatever the counter holds, and
                // days 6 and 7 may override the button label below.
                tvSignInConfirm.setText("已签到");
                progressBar.setMax(1);
                progressBar.setProgress(1);
                tvSignDesc.setText("今日已签到");

                // Here badges and hidden markers cover exactly days 1 to signDays, and no day is
                // marked as pending.
                switch (signDays) {
                    case 0:
                        //未签到
                        break;
                    case 1:
                        // signDays 1: only day 1 is marked signed, and days 2 to 6 keep their
                        // markers.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);//已签到
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus2.setVisibility(View.GONE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus3.setVisibility(View.GONE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 2:
                        // signDays 2: days 1 and 2 are signed.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.GONE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 3:
                        // signDays 3: days 1 to 3 are signed.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 4:
                        // signDays 4: days 1 to 4 are signed.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 5:
                        // signDays 5: days 1 to 5 are signed and only the day-6 marker remains.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 6:
                        //已经通过当日签到
                        if (SignInManager.getInstance().getStatusReceive6Days() != 0 && SignInManager.getInstance().getStatusReceive6Days() != 2) {
                            tvSignInConfirm.setText(sixHasExchange?"去签到":"去领点券");
                        } else {
                            tvSignInConfirm.setText(sixHasExchange?"今日已签到":"已领点券");
                        }

                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;

                    case 7:
                        //已经通过当日签到
                        if (SignInManager.getInstance().getStatusReceive7Days() != 0 && SignInManager.getInstance().getStatusReceive7Days() != 2) {
                            tvSignInConfirm.setText("去选皮肤");
                            if (!Constant.IS_SKIN){
                                tvSignInConfirm.setText("去选商品");
                            }
                        } else {
                            tvSignInConfirm.setText("已选皮肤");
                            if (!Constant.IS_SKIN){
                                tvSignInConfirm.setText("已选商品");
                            }
                        }

                        // Both seventh-slot images switch to the completed look, and all six
                        // earlier days are marked signed.
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_complete_day7);
                        ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);

                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);//已签到
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                }
            } else {

                // without ads there is no video to watch: hide the icon and the description
                if (!AdConfig.OPEN_AD) {
                    ViewUtils.setDrawLeft(getContext(), R.color.transparent, tvSignInConfirm);
                    tvSignDesc.setVisibility(View.GONE);
                }
                // The label is set after the ads check. In this branch only case 6 with status 1
                // overrides it.
                tvSignInConfirm.setText("立即签到");

                // Not signed today: the marker of the day being signed, signDays + 1, is hidden
                // but that day gets no badge yet, and badges cover days 1 to signDays.
                switch (signDays) {
                    case 0:
                        //未签到
                        progressBar.setMax(1);
                        // Max 1 matches initSign(1). A counter of 0 shows the reward text, and 1
                        // or more shows the signed text.
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            // For days 0 to 3 the reward amounts are fixed strings inside these
                            // texts; nothing here reads them from the server result.
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">1</font>次视频即可获得金币*<font color=\"#FD8038\">288</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus1.setVisibility(View.GONE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus2.setVisibility(View.GONE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus3.setVisibility(View.GONE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 1:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">1</font>次视频即可获得活跃度*<font color=\"#FD8038\">20</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        // signDays 1: day 1 is signed and day 2 is the one to sign, so its marker
                        // is hidden and it has no badge.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus2.setVisibility(View.GONE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus3.setVisibility(View.GONE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 2:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">1</font>次视频即可获得金币*<font color=\"#FD8038\">888</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        // signDays 2: days 1 and 2 are signed and day 3 is the one to sign.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus3.setVisibility(View.GONE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 3:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">1</font>次视频即可获得活跃度*<font color=\"#FD8038\">50</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        // signDays 3: days 1 to 3 are signed and day 4 is the one to sign.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus4.setVisibility(View.GONE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 4:
                        progressBar.setMax(10);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // From signDays 4 the threshold jumps to 10 and the remaining count is
                        // computed. For example, a counter of 3 shows 10 - 3 = 7.
                        if (10 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">" + (10 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FD8038\">福利大礼包</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);//不显示
                        tvSignInStatus5.setVisibility(View.GONE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 5:
                        progressBar.setMax(12);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (12 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            // sixHasExchange picks the reward named in the text, matching the
                            // day-6 label chosen in onCreateView.
                            if (!sixHasExchange) {
                                tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FD8038\">" + Constant.moneyString + "</font>"));
                            } else {
                                tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FD8038\">兑换大礼包</font>"));
                            }
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }

                        // signDays 5: all markers are hidden, days 1 to 5 are signed and day 6 is
                        // the one to sign.
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.GONE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                    case 6:
                        // Status 1 uses the same test as the click handler, which then opens the
                        // exchange screen. The bar shows full and the label changes to match.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            progressBar.setMax(1);
                            progressBar.setProgress(1);
                            tvSignDesc.setText("补签完成，去领点券吧");
                            tvSignInConfirm.setText("去领点券");
                        } else {
                            // Otherwise the threshold is 20 and Constant.IS_SKIN chooses which
                            // reward the text names. For example, a counter of 15 shows 5 left.
                            progressBar.setMax(20);
                            progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                            if (20 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                                if (Constant.IS_SKIN) {
                                    tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FD8038\">高级自选皮肤</font>"));
                                } else {
                                    tvSignDesc.setText(Html.fromHtml("观看<font color=\"#FD8038\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>次视频即可获得<font color=\"#FD8038\">高级自选商品</font>"));
                                }
                            } else {
                                tvSignDesc.setText(Html.fromHtml("已签到"));
                            }
                        }

                        // Only the seventh-slot overlay image changes here; the slot's main image
                        // keeps its layout default.
                        ivSignInDay7Get.setImageResource(R.mipmap.ic_sup_sign_in_get_day7);

                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);

                        tvSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus1.setVisibility(View.VISIBLE);

                        tvSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus2.setVisibility(View.VISIBLE);

                        tvSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus3.setVisibility(View.VISIBLE);

                        tvSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus4.setVisibility(View.VISIBLE);

                        tvSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus5.setVisibility(View.VISIBLE);

                        tvSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        tvSignInStatus6.setVisibility(View.VISIBLE);

                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_default_color));
                        break;
                }
            }
        }
    }

    /**
     * Runs each time the dialog starts, after its window exists. The size written here replaces
     * whatever the layout asked for, and getDialog and getActivity must be non-null.
     */
    @Override
    public void onStart() {
        super.onStart();
        //在onStart方法中设置背景透明和大小
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        // Metrics of the activity's default display supply the pixel width used for the dialog.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog takes the full screen width. The height follows the content.
        params.width = dm.widthPixels;// 设置宽度为屏幕宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 屏幕高度自适应
        // dimAmount runs from 0 for no dimming to 1 for fully dark. 0.8 strongly darkens what lies
        // behind the dialog.
        params.dimAmount = 0.8f;
        // Changes to the attributes object take effect only once it is written back here.
        window.setAttributes(params);
    }

    /**
     * Must be called before any flow that reaches a callback. The listener stays referenced for as
     * long as the fragment is.
     */
    public void setListener(OnSignInListener listener){
        mOnSignInListener = listener;
    }

    /**
     * Outcome callbacks. onSign and onSupSign receive the threshold that was met and the server's
     * result. onSign, onSupSign and onGiveUpSup follow the dismiss request, while onClose, from
     * the close icon, is called before it.
     */
    public interface OnSignInListener{
        void onSign(int watchTimes, SignResultBean bean);
        void onSupSign(int watchTimes,SignResultBean bean);
        void onClose();
        void onGiveUpSup();
    }

    /**
     * Reloads signDays, supSign and todaySign from the server and rebuilds the click actions and
     * the views. sixHasExchange is not reloaded. On error nothing changes and the dialog keeps its
     * previous state. A reply that comes after the dialog has closed is dropped.
     */
    private void querySignData(){
        SignInModel.getInstance().getSigns(getContext(), new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                if (getContext() == null) {
                    return;
                }
                // Server values replace the constructor's, but the video counters are not touched,
                // so initView reads them fresh from SignInManager.
                signDays = bean.getSign();
                supSign = bean.getSupSign();
                todaySign = bean.getTodaySign();

                // setOnClickListener replaces the earlier handler, so rebinding first leaves the
                // confirm button acting on the reloaded state.
                initAction();
                initView();
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * Delivered on the main thread, which the view updates in initView require. Any poster of
     * RefreshSignInEvent triggers a reload while this fragment is registered, between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignInEvent(RefreshSignInEvent event){
        querySignData();
    }

}
