/*
 * Renders the profile tab: the score and activity counters, a game banner, the daily task rows and
 * the account actions, all read from local caches such as SpUser, SpScore, UserInfo, SpBindPrize,
 * SpWishList and SpLuckyWheelTimes. initLayout registers with the event bus, hands the counter
 * views to MyApplication, and switches to a reduced layout when AdConfig.OPEN_AD is off. onResume
 * then repaints the header and the task rows. Most click handlers check SpUser.checkLogin(), run a
 * reward through ScoreModel or ActiveModel, and call initTask again so the buttons match the
 * updated counters. Bus events repaint parts of the page, and onDestroy unregisters.
 */
package com.pritania.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.log.KLog;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.adapter.MineBannerAdapter;
import com.pritania.cache.SpBindPrize;
import com.pritania.cache.SpWishList;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.exchange_code.SpExchangeCode;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.music.SpMusic;
import com.pritania.cache.notice.SpNotice;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.common.ScoreManager;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.miaosha.MiaoshaActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.dialog.LoadingDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.entity.LoginBean;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.ExchangeCodeToSkinEvent;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.RotateEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ActiveModel;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.SimpleSVGACallback;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.meta.MetaDataPlug;
import com.pritania.service.BgmService;
import com.pritania.util.CustomerServerHelper;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.SignHelper;
import com.pritania.util.ThreadHelper;
import com.pritania.util.ToastUtil;
import com.pritania.util.ViewUtils;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.MmkvHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are bound by ButterKnife from R.layout.fragment_mine. initTask checks most of
 * them for null before use because it also runs from reward callbacks and bus events, not only
 * while the view is known to be alive.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_mine_score)
    TextView mTvScore;
    @BindView(R.id.tv_mine_active)
    TextView mTvActive;
    @BindView(R.id.iv_mine_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.cb_music)
    CheckBox cbMusic;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_mine_sign_in)
    TextView tvMineSignIn;
    @BindView(R.id.tv_sign_times_title)
    TextView tvSignTimesTitle;
    @BindView(R.id.tv_sign_times_goto)
    TextView tvSignTimesGoto;
    @BindView(R.id.tv_sign_times_desc)
    TextView mTvSignTimesDesc;
    @BindView(R.id.tv_watch_video_desc)
    TextView mTvWatchVideoDesc;
    @BindView(R.id.tv_watch_video_goto)
    TextView tvWatchVideoGoto;
    @BindView(R.id.tv_wish_list_desc)
    TextView mTvWishList;
    @BindView(R.id.tv_daily_wish_list)
    TextView tvDailyWishList;
    @BindView(R.id.tv_watch_video_times_desc)
    TextView mTvWatchVideoTimesDesc;
    @BindView(R.id.tv_watch_video_times_title)
    TextView tvWatchVideoTimesTitle;
    @BindView(R.id.tv_watch_video_times_goto)
    TextView tvWatchVideoTimesGoto;
    @BindView(R.id.iv_call_service)
    ImageView ivCallService;
    @BindView(R.id.tv_binding_tip)
    TextView tvBindingTip;
    @BindView(R.id.iv_binding_account)
    ImageView ivBindingAccount;
    @BindView(R.id.rl_wish_list)
    RelativeLayout mRlWishList;
    @BindView(R.id.tv_daily_bind_account)
    TextView tvDailyBindAccount;
    @BindView(R.id.rl_bind_account)
    RelativeLayout rlBindAccount;
    @BindView(R.id.tv_bind_account_desc)
    TextView tvBindAccountDesc;
    @BindView(R.id.cl_daily_task)
    ConstraintLayout mClDailyTask;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    /**
     * Shown or hidden by onRedPointEvent, both from the bus and from the replay in initLayout.
     */
    @BindView(R.id.tv_red_point)
    TextView tvRedPoint;
    @BindView(R.id.iv_reply_info_red)
    ImageView ivReplyInfoRed;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    /**
     * Shown in place of llTask only when ads are off.
     */
    @BindView(R.id.ll_vest_task)
    LinearLayout llVestTask;

    /**
     * Created in deleteAccount and cancelled by either callback of the deletion request, whether
     * it succeeds or fails.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Overlay that covers this page while the card-to-bag animation plays. It is hidden again when
     * the animation finishes, when decoding reports an error, or when an exception is caught.
     */
    @BindView(R.id.v_mine_cover)
    View vMineCover;
    @BindView(R.id.rl_mine_my_bag)
    RelativeLayout rlMineMyBag;
    /**
     * Plays card_to_bag.svga once, then hides itself in its finish callback.
     */
    @BindView(R.id.svga_mine_to_bag)
    SVGAImageView svgaMineToBag;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;

    @Override
    protected void initLayout() {
        // Registering happens before the red point replay below. It pairs with the unregister call
        // in onDestroy.
        EventBusHelper.register(this);
        // the splash posts the red points before this page registers: show what they left in Constant
        onRedPointEvent(new RedPointEvent(Constant.isHasRedRank));
        onHasReplyInfoEvent(new HasReplyInfoEvent(Constant.isHasRedReply));

        // Gives MyApplication this TextView and then asks it to paint the current score. The same
        // pairing follows for the activity counter.
        MyApplication.setMineScoreTv(mTvScore);
        MyApplication.updateScore();

        MyApplication.setTvActiveMine(mTvActive);
        MyApplication.updateActive();

        // With ads on, only the banner is set up here. With ads off, the task card, banner,
        // binding hint and bind row, sign-in, activity, customer service and feedback entries are
        // hidden, the counter icons change, and llVestTask takes the place of llTask. Later code
        // re-checks OPEN_AD before it shows any of these again, so they stay hidden.
        if (AdConfig.OPEN_AD) {
            mBanner.setVisibility(View.VISIBLE);
            initBanner();
        } else {
            mClDailyTask.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
            ivBindingAccount.setVisibility(View.GONE);
            tvBindingTip.setVisibility(View.GONE);
            rlBindAccount.setVisibility(View.GONE);

            ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_bai_he, mTvScore);
            ViewUtils.setDrawLeft(getContext(), R.mipmap.ic_active_free, mTvActive);
            tvMineSignIn.setVisibility(View.GONE);
            llActive.setVisibility(View.GONE);
            ivCallService.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
            llTask.setVisibility(View.GONE);
            llVestTask.setVisibility(View.VISIBLE);
        }

        // Task buttons are painted once here. onResume and the bus handlers repeat this whenever
        // the cached counters may have changed.
        initTask();
        // The same over-10000 test picks activity or coins in doDrawLuckyWheelThreeTimes. The test
        // is strict: a score of 10000 still shows the coin text, and 10001 shows the activity
        // text.
        if (SpScore.getScore() > 10000) {
            mTvSignTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#FD8038\">20</font>活跃度"));
        } else {
            mTvSignTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#FD8038\">1000</font>金币"));
        }

        // The reward hints are fixed HTML strings in which a font tag colours the amount orange.
        mTvWatchVideoDesc.setText(Html.fromHtml("最高可获得<font color=\"#FD8038\">1000</font>金币"));
        mTvWishList.setText(Html.fromHtml("最高可获得<font color=\"#FD8038\">1000</font>金币"));
        mTvWatchVideoTimesDesc.setText(Html.fromHtml("最高可获得<font color=\"#FD8038\">50</font>活跃度"));
        tvBindAccountDesc.setText(Html.fromHtml("可获得<font color=\"#FD8038\">888</font>金币"));

        // The stored preference is applied before the listener is attached, so restoring the
        // checkbox state neither starts nor stops the music service.
        cbMusic.setChecked(SpMusic.isOpenMusic());
        cbMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Checking starts BgmService with the play action, saves true and plays the click
                // sound. Unchecking stops the service and saves false.
                Intent intent = new Intent(getContext(), BgmService.class);
                intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                getContext().startService(intent);
                SpMusic.setMusic(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
            } else {
                getContext().stopService(new Intent(getContext(), BgmService.class));
                SpMusic.setMusic(false);
            }
        });
    }

    /**
     * The order of bannerList fixes the click mapping: image n opens the activity in case n of the
     * switch below. Adding or reordering images therefore means editing both lists together.
     */
    private void initBanner() {
        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.mipmap.ic_game_list_jika_banner);
        bannerList.add(R.mipmap.ic_game_list_luck_wheel_banner);
        bannerList.add(R.mipmap.ic_game_list_one_line_banner);
        bannerList.add(R.mipmap.ic_game_list_dati_banner);
        bannerList.add(R.mipmap.ic_game_list_daka_banner);
        bannerList.add(R.mipmap.ic_game_list_zero_bidding_banner);
        bannerList.add(R.mipmap.ic_game_list_card_compose_banner);
        bannerList.add(R.mipmap.ic_game_list_choujiang_banner);

        // Any exception from the chained setup is printed and swallowed, so initLayout still
        // completes. requireActivity is one call inside the chain that can throw.
        try {
            mBanner.setAdapter(new MineBannerAdapter(bannerList))
                    .addBannerLifecycleObserver(this)
                    .setBannerRound(32)
                    .setIndicator(new CircleIndicator(requireActivity()))
                    .setOnBannerListener((data, position) -> {
                        // Every banner item needs login. A guest gets the login screen, and the
                        // tap does not go on to open the game afterwards.
                        if (!SpUser.checkLogin()) {
                            showLoginDialog();
                            return;
                        }

                        // A position outside 0 to 7 matches no case and does nothing.
                        switch (position) {
                            case 0:
                                toLinkPageNormal(CardCollectActivity.class);
                                break;
                            case 1:
                                toLinkPageNormal(LuckyWheelActivity.class);
                                break;
                            case 2:
                                toLinkPageNormal(OneLineActivity.class);
                                break;

                            case 3:
                                toLinkPageNormal(AnswerActivity.class);
                                break;
                            case 4:
                                toLinkPageNormal(ClockInActivity.class);
                                break;
                            case 5:
                                toLinkPageNormal(ZeroBiddingActivity.class);
                                break;
                            case 6:
                                toLinkPageNormal(CardComposeActivity.class);
                                break;
                            case 7:
                                toLinkPageNormal(MiaoshaActivity.class);
                                break;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * One dispatcher handles all the listed ids. Actions that need an account either call
     * showLoginDialog, which only refreshes the header, or, for the wish list and bind rows, start
     * LoginActivity with a callback that continues into the same action.
     */
    @OnClick({R.id.iv_setting, R.id.iv_call_service, R.id.iv_mine_head, R.id.tv_mine_name, R.id.tv_mine_sign_in,
            R.id.rl_mine_exchange_detail, R.id.ll_logout, R.id.rl_sign_times, R.id.rl_watch_video, R.id.ll_mini_coin
            , R.id.rl_mine_exchange_code, R.id.tv_daily_wish_list, R.id.rl_watch_video_times, R.id.ll_active,
            R.id.tv_daily_bind_account, R.id.rl_wish_list, R.id.rl_exchange_record, R.id.rl_mine_my_bag,
            R.id.ll_privacy_policy, R.id.ll_user_agreement, R.id.iv_feedback})
    public void onViewClicked(View view) {
        // Debouncing is keyed by the view id, so a quick second tap on the same view is dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_wish_list:
            case R.id.tv_daily_wish_list:
                if (SpUser.checkLogin()) {
                    doWishList();
                } else {
                    // The login callback goes straight into doWishList, so the user does not have
                    // to tap a second time after logging in.
                    LoginActivity.start(getContext(), () -> {
                        doWishList();
                    });
                }
                break;
            case R.id.tv_mine_sign_in:
                if (SpUser.checkLogin()) {
                    openSignInDialog();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_call_service:
                startCustomerService();
                break;
            case R.id.iv_setting:
                toLinkPageNormal(SettingActivity.class);
                break;
            case R.id.ll_mini_coin:
                // Both the ad switch and a login are required. If either is missing, the tap is
                // ignored without any message.
                if (AdConfig.OPEN_AD && SpUser.checkLogin()) {
                    DialogUtil.showSimpleAlertDialog(
                            getActivity(), R.mipmap.ic_dialog_title_get_score, "大量金币",
                            R.mipmap.ic_simple_tip_coin, "立即获取", true,
                            (dialog) -> {
                                // The amount is drawn locally, sent to the server through
                                // ScoreModel, and then played back in the loop dialog. That dialog
                                // shows this local value, not the amount the server returns.
                                double score = ScoreManager.getInstance().addRandomScore(getActivity());
                                ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4,
                                        String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                                            // The callback can arrive after the fragment has
                                            // detached, so getContext may be null.
                                            // MediaPlayer.create returns null when it fails, and a
                                            // player that starts releases itself on completion.
                                            if (getContext() != null) {
                                                MediaPlayer mediaPlayer = MediaPlayer.create(getContext(),
                                                        R.raw.base_coin_drop);
                                                if (mediaPlayer != null) {
                                                    mediaPlayer.start();
                                                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                                }
                                            }
                                            DialogUtil.showLoopDialog(getContext(), score, false);
                                        });
                            });
                }
                break;
            case R.id.tv_daily_bind_account:
                if (SpUser.checkLogin()) {
                    doBind();
                } else {
                    LoginActivity.start(getContext(), () -> {
                        doBind();
                    });
                }
                break;
            case R.id.rl_sign_times:
                if (SpUser.checkLogin()) {
                    // This row id drives the three-spin lucky wheel task.
                    doDrawLuckyWheelThreeTimes();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_watch_video:
                if (SpUser.checkLogin()) {
                    doDailyTask1();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_watch_video_times:
                if (SpUser.checkLogin()) {
                    doDailyTask2();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_mine_name:
            case R.id.iv_mine_head:
                // With ads off, tapping the name or avatar does nothing.
                if (AdConfig.OPEN_AD) {
                    if (!SpUser.checkLogin()) {
                        showLoginDialog();
                        return;
                    }

                    toLinkPageNormal(UserInfoActivity.class);
                }
                break;
            case R.id.rl_mine_exchange_detail:
                toLinkPageNormal(ExchangeDetailActivity.class);
                break;
            case R.id.ll_active:
                if (AdConfig.OPEN_AD && SpUser.checkLogin()) {
                    DialogUtil.showSimpleAlertDialog(
                            getActivity(), R.mipmap.ic_dialog_title_get_active, "大量活跃度",
                            R.mipmap.ic_simple_tip_active, "立即获取", true,
                            (dialog) -> {
                                // Grants 1 activity point of type TYPE_ACTIVE_MINE_VIDEO. The
                                // dialog shows the constant 1 rather than a value from the
                                // returned bean.
                                ActiveModel.getInstance().addActiveCheckLogin(getActivity(),
                                        ActiveModel.TYPE_ACTIVE_MINE_VIDEO,
                                        1,
                                        true,
                                        bean -> {
                                            DialogUtil.showActiveLoopDialog(getContext(), 1, true);
                                        });
                            });
                }
                break;
            case R.id.rl_mine_exchange_code:
                if (SpUser.checkLogin()) {
                    DialogUtil.showScoreExchangeDialog(getActivity().getSupportFragmentManager());
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_logout:
                // Account deletion takes two confirmations; see showLogOffDialog.
                showLogOffDialog();
                break;
            case R.id.rl_mine_my_bag:
                if (SpUser.checkLogin()) {
                    startActivity(new Intent(getContext(), MyBagActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.ll_privacy_policy:
                // The privacy policy address comes from ConfigManager, while the user agreement
                // address is a fixed string.
                startActivity(new Intent(getContext(), H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL()));
                break;
            case R.id.ll_user_agreement:
                startActivity(new Intent(getContext(), H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, "http://www.rewards-site.example/static/html/mzsm.html"));
                break;
            case R.id.rl_exchange_record:
                if (SpUser.checkLogin()) {
                    startActivity(new Intent(getContext(), NewExchangeActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_feedback:
                toLinkPageNormal(FeedbackActivity.class);
                break;
        }
    }

    private void showLogOffDialog() {
        // The first dialog only asks for confirmation. Its positive button opens a second dialog
        // that names the app through MetaDataPlug, and only that dialog's positive button calls
        // deleteAccount.
        new MaterialDialog.Builder(getContext())
                .title(R.string.tip)
                .content("是否确定注销该账户")
                .positiveText("确定")
                .positiveColor(ContextCompat.getColor(getContext(), R.color.gray_888888))
                .negativeColor(ContextCompat.getColor(getContext(), R.color.primary_blue))
                .negativeText("不了")
                .onPositive((dialog, which) -> {
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.tip)
                            .content("注销账号之后，您的信息都将被清空，" + MetaDataPlug.getAppName(getContext())
                                    + "不会再保存关于您的一切信息。您下次再打开" + MetaDataPlug.getAppName(getContext()) +
                                    "APP的时候将是一个全新的账号，请确认无误之后在注销账号")
                            .positiveText("确认注销")
                            .positiveColor(ContextCompat.getColor(getContext(), R.color.gray_888888))
                            .negativeColor(ContextCompat.getColor(getContext(), R.color.primary_blue))
                            .negativeText("我在想想")
                            .onPositive((dialog1, which1) -> {
                                deleteAccount();
                            })
                            .show();
                })
                .show();
    }

    /**
     * Posts an empty map to app/logoutUser with the token. A result code of 1 triggers logOffApp,
     * while any other code, a null response or a network error only shows the failure toast.
     */
    private void deleteAccount() {
        mLoadingDialog = new LoadingDialog(getContext());
        MyHttpUtil.postWithToken("app/logoutUser", new HashMap<>())
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.cancel();
                        }

                        ToastUtil.show("账号注销失败，请稍后再试~");
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.cancel();
                        }

                        if (response != null && response.getResultCode() == 1) {
                            logOffApp();
                        } else {
                            ToastUtil.show("账号注销失败，请稍后再试~");
                        }
                    }
                });
    }

    /**
     * 注销账号，清空本地缓存数据
     */
    private void logOffApp() {
        // Clears the token and user first, then each of the other stores and the whole MMKV
        // instance. It then removes both social-platform authorizations and calls exitApp last.
        SpToken.clear();
        SpUser.clear();
        SpClockIn.clear();
        MmkvHelper.getMmkv().clearAll();
        SpExchangeCode.clear();
        SpLuckyWheelTimes.clear();
        SpScore.clear();
        SpNotice.clear();
        SpPermission.clear();
        SpCardCollectTimes.clear();
        // The manager is built from getActivity(), so this must run while the fragment is still
        // attached.
        UmThreePlatformAuthManager umThreePlatformAuthManager = new UmThreePlatformAuthManager(getActivity());
        umThreePlatformAuthManager.deleteWechatOauth(getActivity());
        umThreePlatformAuthManager.deleteQQOauth(getActivity());
        MyApplication.exitApp();
    }

    /**
     * Three states: if already rewarded, an info dialog appears. If fewer than 1 view is counted,
     * a reward ad plays, or with ads off the view is counted at once. Otherwise 300 coins are
     * claimed and the task is marked done. For example, the first tap with ads on shows an ad, its
     * reward sets the count to 1, and the next tap claims.
     */
    private void doDailyTask1() {
        if (UserInfo.isRewardMineVideo()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
        } else {
            if (UserInfo.getMineVideoTimes() < 1) {
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            // Only onReward increments the count here, then initTask turns the
                            // button into the claim state.
                            UserInfo.addMineVideoTimes();
                            initTask();
                        }
                    });
                } else {
                    UserInfo.addMineVideoTimes();
                    initTask();
                }
            } else {
                // Requests 300 coins, but the dialog shows scoreBean.getRewardScore(), the amount
                // the server returned. The task is marked rewarded inside that callback, before
                // the buttons are repainted.
                ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4,
                        String.valueOf(300), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                            DialogUtil.showLoopDialog(getContext(),
                                    scoreBean.getRewardScore(), false);
                            UserInfo.rewardMineVideo();
                            initTask();
                        });
            }
        }
    }

    /**
     * Follows the same pattern as doDailyTask1, with a threshold of 10 views and a payout of 20
     * activity points of type TYPE_ACTIVE_DAILY_MISSION. For example, with 9 views a tap shows one
     * more ad, its reward makes the count 10, and the next tap claims.
     */
    private void doDailyTask2() {
        if (UserInfo.isRewardMineVideos()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
        } else {
            if (UserInfo.getMineVideosTimes() < 10) {
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(getActivity(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            UserInfo.addMineVideosTimes();
                            initTask();
                        }
                    });
                } else {
                    UserInfo.addMineVideosTimes();
                    initTask();
                }
            } else {
                ActiveModel.getInstance().addActiveCheckLogin(getActivity(),
                        ActiveModel.TYPE_ACTIVE_DAILY_MISSION,
                        20,
                        true,
                        bean -> {
                            DialogUtil.showActiveLoopDialog(getContext(), 20, true);
                            UserInfo.rewardMineVideos();
                            initTask();
                        });
            }
        }
    }

    /**
     * Fewer than 3 spins opens the wheel. At 3 or more, the reward is paid once: 5 activity points
     * if the score is over 10000, otherwise 300 coins, and then the task is marked done. For
     * example, 3 spins with a score of 10000 earns coins, while 10001 earns activity.
     */
    private void doDrawLuckyWheelThreeTimes() {
        int times = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
        if (UserInfo.isRewardMineSignIns()) {
            DialogUtil.showFreeDialog(getContext(), "任务奖励已领取，明天再来哦~", "知道了", null);
        } else {
            if (times >= 3) {
                if (SpScore.getScore() > 10000) {
                    ActiveModel.getInstance().addActiveCheckLogin(getActivity(),
                            ActiveModel.TYPE_ACTIVE_DAILY_MISSION,
                            5,
                            true,
                            bean -> {
                                DialogUtil.showActiveLoopDialog(getContext(), 5, true);
                                UserInfo.rewardMineSignIns();
                                initTask();
                            });
                } else {
                    ScoreModel.getInstance().addScore(getContext(), ScoreModel.ID_ADD_SCORE_4,
                            String.valueOf(300), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                                DialogUtil.showLoopDialog(getContext(),
                                        scoreBean.getRewardScore(), false);
                                UserInfo.rewardMineSignIns();
                                initTask();
                            });
                }
            } else {
                toLinkPageNormal(LuckyWheelActivity.class);
            }
        }
    }

    /**
     * Rebuilds every task button from the caches and writes the same result each time, so callers
     * run it after any counter change. Tourists see the bind row with a go button. Other accounts
     * see it only when they have bound but not yet claimed, with a claim button.
     */
    private void initTask() {
        /**
         * 绑定任务单独进行处理
         */
        if (SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Tourist) {
            // The row becomes visible only with ads on. With ads off it stays hidden from
            // initLayout.
            if (rlBindAccount != null) {
                if (AdConfig.OPEN_AD) {
                    rlBindAccount.setVisibility(View.VISIBLE);
                }
            }

            if (tvDailyBindAccount != null) {
                tvDailyBindAccount.setBackgroundResource(R.mipmap.bg_common_go_complete);
            }
        } else {
            if (SpBindPrize.getIsBind() && !SpBindPrize.getIsBindGetPrize()) {
                if (rlBindAccount != null) {
                    if (AdConfig.OPEN_AD) {
                        rlBindAccount.setVisibility(View.VISIBLE);
                    }
                }

                if (tvDailyBindAccount != null) {
                    tvDailyBindAccount.setBackgroundResource(R.mipmap.bg_common_get_reward);
                }
            } else {
                if (rlBindAccount != null) {
                    rlBindAccount.setVisibility(View.GONE);
                }
            }
        }

        // This is the final override, and && binds tighter than ||. The row is hidden once the
        // prize has been claimed, or when a non-tourist has not bound. For example, a tourist
        // whose claim flag is true is hidden here even though the first branch showed the row.
        if (rlBindAccount != null && (SpBindPrize.getIsBindGetPrize()
                || SpUser.getUserInfo().getLoginPlatform() != LoginPlatform.Tourist && !SpBindPrize.getIsBind())) {
            rlBindAccount.setVisibility(View.GONE);
        }

        //每日愿望单
        if (tvDailyWishList != null) {
            // A true flag means a wish exists and its reward can be claimed. doWishList clears the
            // flag after claiming.
            if (SpWishList.getTodayWish()) {
                tvDailyWishList.setBackgroundResource(R.mipmap.bg_common_get_reward);
            } else {
                tvDailyWishList.setBackgroundResource(R.mipmap.bg_common_go_complete);
            }
        }

        //每日观看视频
        if (tvWatchVideoGoto != null) {
            // Shows the done state after the reward, the claim state once 1 view is counted, and
            // the go state otherwise.
            if (UserInfo.isRewardMineVideo()) {
                tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_common_end_complete);
            } else {
                if (UserInfo.getMineVideoTimes() < 1) {
                    tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_common_go_complete);
                } else {
                    tvWatchVideoGoto.setBackgroundResource(R.mipmap.bg_common_get_reward);
                }
            }
        }

        //每日转盘
        int times = SpLuckyWheelTimes.getLuckyWheelDrawTimes();
        // From 3 spins up, the title is fixed at 3/3, so 5 spins also reads 3/3. Below 3 the real
        // count is shown.
        if (times >= 3) {
            if (tvSignTimesTitle != null) {
                tvSignTimesTitle.setText("转三次转盘（3/3）");
            }
            if (tvSignTimesGoto != null) {
                if (!UserInfo.isRewardMineSignIns()) {
                    tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_common_get_reward);
                } else {
                    tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_common_end_complete);
                }
            }
        } else {
            if (tvSignTimesTitle != null) {
                tvSignTimesTitle.setText(String.format("转三次转盘(%d/3)", times));
            }
            if (tvSignTimesGoto != null) {
                tvSignTimesGoto.setBackgroundResource(R.mipmap.bg_common_go_complete);
            }
        }

        //每日观看10个视频
        if (tvWatchVideoTimesTitle != null) {
            // Shows the raw count from UserInfo against a target of 10.
            tvWatchVideoTimesTitle.setText(String.format("观看10个精彩视频(%d/10)", UserInfo.getMineVideosTimes()));
        }
        if (tvWatchVideoTimesGoto != null) {
            if (UserInfo.isRewardMineVideos()) {
                tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_common_end_complete);
                // After the ten-video reward, this also repaints the activity TextView that
                // MyApplication holds.
                MyApplication.updateActive();
            } else {
                if (UserInfo.getMineVideosTimes() < 10) {
                    tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_common_go_complete);
                } else {
                    tvWatchVideoTimesGoto.setBackgroundResource(R.mipmap.bg_common_get_reward);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && resultCode == 33) {
            ScoreModel.getInstance().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    "500", ScoreModel.TYPE_SCORE_BIND_PHONE, (bean) -> {
                        if (AdConfig.OPEN_AD) {
                            DialogUtil.showLoopDialog(getContext(), bean.getRewardScore(), false);
                        } else {
                            DialogUtil.showFreeDialog(getContext(), "获得金币" + bean.getRewardScore(), "知道了",
                                    new CallBack() {
                                        @Override
                                        public void call(Object object) {
                                            initTask();
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Starts LoginActivity rather than a dialog. Its callback only refreshes the name and avatar
     * from SpUser and does not resume the action that was tapped.
     */
    private void showLoginDialog() {
        LoginActivity.start(getActivity(), () -> {
            mTvName.setText(SpUser.getUserInfo().getName());
            KLog.d("mmm+");
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        });
    }

    private void startCustomerService() {
        openCustomer();
    }

    /**
     * If the stored name or user id is empty, the in-app CustomerServiceActivity opens. When both
     * are present, CustomerServerHelper starts a session and passes them along.
     */
    private void openCustomer() {
        if (TextUtils.isEmpty(SpUser.getUserInfo().getName()) ||
                TextUtils.isEmpty(SpUser.getUserInfo().getUserId())) {
            toLinkPageNormal(CustomerServiceActivity.class);
        } else {
            new CustomerServerHelper(requireActivity())
                    .startServer("YOUR_CUSTOMER_SERVICE_ID",
                            SpUser.getUserInfo().getName(), SpUser.getUserInfo().getUserId());
        }
    }

    /**
     * Logged-in users get their name and avatar. The binding hint is hidden for the two social
     * platforms and shown for any other platform, but only with ads on. Guests get the login
     * prompt and the default head. Score and activity are repainted in both cases.
     */
    private void initUserInfo() {
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
            if (SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.QQ ||
                    SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Wechat) {
                tvBindingTip.setVisibility(View.GONE);
                ivBindingAccount.setVisibility(View.GONE);
            } else {
                if (AdConfig.OPEN_AD) {
                    tvBindingTip.setVisibility(View.VISIBLE);
                    ivBindingAccount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_head_normal);
        }

        mTvScore.setText(SpScore.getNoZeroScoreStr());
        mTvActive.setText(String.valueOf(SpActive.getActive()));
    }

    private void openSignInDialog() {
        // The cast requires the host to be a BaseActivity. The completion callback is empty, so
        // nothing on this page is repainted after signing in.
        SignHelper.querySignData(((BaseActivity) getActivity()), () -> {

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyTaskStatusEvent(DailyTaskStatusEvent event) {
        initTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(RedPointEvent event) {
        // Also called directly from initLayout with the values stored in Constant.
        if (event.isRedPoint()) {
            tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasReplyInfoEvent(HasReplyInfoEvent event) {
        if (event.isRedPoint()) {
            ivReplyInfoRed.setVisibility(View.VISIBLE);
        } else {
            ivReplyInfoRed.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeCodeToSkinEvent(ExchangeCodeToSkinEvent event) {
        vMineCover.setVisibility(View.VISIBLE);
        EventBusHelper.post(new MainTabCoverEvent(1));
        rlMineMyBag.setVisibility(View.INVISIBLE);

        // The worker thread only hands the parser work to the UI thread through ThreadHelper, so
        // the parser and the views are used on the main thread.
        new Thread(() -> {
            try {
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("card_to_bag.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // The bound view may already be null when parsing completes. In that
                            // case nothing is played and the cover stays up.
                            if (svgaMineToBag != null) {
                                svgaMineToBag.setVideoItem(svgaVideoEntity);
                                svgaMineToBag.setVisibility(View.VISIBLE);
                                // Plays a single loop, after which onFinished restores the
                                // overlay, the tab cover and the bag row.
                                svgaMineToBag.setLoops(1);
                                svgaMineToBag.startAnimation();
                                svgaMineToBag.setCallback(new SimpleSVGACallback() {
                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        vMineCover.setVisibility(View.GONE);
                                        EventBusHelper.post(new MainTabCoverEvent(2));
                                        rlMineMyBag.setVisibility(View.VISIBLE);
                                        svgaMineToBag.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {
                            vMineCover.setVisibility(View.GONE);
                            EventBusHelper.post(new MainTabCoverEvent(2));
                            rlMineMyBag.setVisibility(View.VISIBLE);
                            svgaMineToBag.setVisibility(View.GONE);
                        }
                    }, list -> {});
                });
            } catch (Exception e) {
                e.printStackTrace();
                vMineCover.setVisibility(View.GONE);
                EventBusHelper.post(new MainTabCoverEvent(2));
                rlMineMyBag.setVisibility(View.VISIBLE);
                svgaMineToBag.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public void onResume() {
        // Repaints the header and the tasks on every return to this page, picking up counters
        // changed while another screen was in front.
        super.onResume();
        initUserInfo();
        initTask();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout, so this page receives no events after it is
        // destroyed.
        EventBusHelper.unregister(this);
    }

    /**
     * With a pending wish, a random amount is drawn and submitted, today's flag is cleared, and
     * the tasks are repainted. With ads on, a double-reward dialog then offers a reward ad that
     * submits twice the server amount. Without a wish, EditWishActivity opens with an empty
     * string. For example, a returned 150 leads to a second request for 300.0.
     */
    private void doWishList() {
        if (SpWishList.getTodayWish()) {
            double score = ScoreManager.getInstance().addRandomScore(getActivity());

            ScoreModel.getInstance().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    String.valueOf(score), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                        // The flag is cleared before any dialog appears, so another tap opens the
                        // editor instead of claiming a second time.
                        SpWishList.addTodayWish(false);
                        initTask();
                        if (getActivity() != null) {
                            if (AdConfig.OPEN_AD) {
                                DialogUtil.showDoubleKillDialog(
                                        getActivity().getSupportFragmentManager(), scoreBean.getRewardScore(),
                                        false, new ScoreChangeTipDialog.Listener() {
                                            @Override
                                            public void onConfirm() {
                                                // Checks that the host is still present and not
                                                // finishing after the dialog, before showing the ad.
                                                if (getActivity() != null && !getActivity().isFinishing() &&
                                                        getActivity().getSupportFragmentManager() != null) {
                                                    MediaPlayerUtil.showRewardVideoAd(getActivity(),
                                                            new RewardVideoAdCallBackImpls() {
                                                                @Override
                                                                public void onReward() {
                                                                    // The product is a double, so the string sent
                                                                    // carries a decimal, such as 300.0 for a reward of
                                                                    // 150.
                                                                    ScoreModel.getInstance().addScore(getActivity(),
                                                                            ScoreModel.ID_ADD_SCORE_4
                                                                            , String.valueOf(scoreBean
                                                                                    .getRewardScore()*2.0),
                                                                            ScoreModel.TYPE_SCORE_1, bean
                                                                                    -> {
                                                                                if (getActivity() != null && getActivity()
                                                                                        .getSupportFragmentManager() != null) {
                                                                                    DialogUtil.showLoopDialog(getActivity(),
                                                                                            getActivity()
                                                                                                    .getSupportFragmentManager(), bean.getRewardScore(), false);
                                                                                }
                                                                            });
                                                                }
                                                            });

                                                }
                                            }

                                            // Declining the double offer keeps only the first
                                            // reward.
                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            } else {
                                DialogUtil.showFreeDialog(
                                        getActivity(), "恭喜您 获得金币" + scoreBean.getRewardScore(), "知道了",
                                        new CallBack() {
                                            @Override
                                            public void call(Object object) {
                                                initTask();
                                            }
                                        });
                            }
                        }
                    });
        } else {
            EditWishActivity.start(getContext(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRotateEvent(RotateEvent event) {
        initTask();
    }

    /**
     * Claims 888 coins only when the account is not a tourist, has bound and has not claimed yet.
     * Every other case opens UserInfoActivity instead.
     */
    private void doBind() {
        if (SpUser.getUserInfo().getLoginPlatform().equals(LoginPlatform.Tourist) ||
                !(SpBindPrize.getIsBind() && !SpBindPrize.getIsBindGetPrize())) {
            toLinkPageNormal(UserInfoActivity.class);
        } else {
            ScoreModel.getInstance().addScore(getActivity(), ScoreModel.ID_ADD_SCORE_4,
                    String.valueOf(888), ScoreModel.TYPE_SCORE_1, scoreBean -> {
                        // The claim flag is saved and the row is hidden directly inside the
                        // callback, without calling initTask.
                        SpBindPrize.setIsBindGetPrize(true);
                        rlBindAccount.setVisibility(View.GONE);
                        if (getActivity() != null) {
                            if (AdConfig.OPEN_AD) {
                                if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
                                    DialogUtil.showLoopDialog(getActivity(), getActivity().getSupportFragmentManager(), scoreBean.getRewardScore(), false);
                                }
                            } else {
                                DialogUtil.showFreeDialog(
                                        getActivity(), "恭喜您 获得金币" + scoreBean.getRewardScore(), "知道了",
                                        new CallBack() {
                                            // The callback of the ads-off dialog does nothing,
                                            // because the row was already hidden above.
                                            @Override
                                            public void call(Object object) {
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
