/*
 * Runs the launch screen: it shows a disclaimer or permission prompt, fetches the ad switches from
 * the server, logs the user in (as a guest if no saved session), shows a splash ad and then opens
 * the next screen. Control passes through callbacks in the order initLayout → checkPermission →
 * request → preInit → init → (login or device check) → init2 → showSplashAd → toMainLayout. Static
 * AdConfig flags written by request and login decide the later branches. The splashAdShow field is
 * shared by the ad callbacks and the two 6-second fallbacks so that a fallback does not leave
 * while an ad is on screen or after navigation has happened. toMainLayout chooses between
 * MainActivity and EmulatorActivity from risk flags and then finishes this activity.
 */
package com.pritania.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.splash.SpSplash;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainViewModel;
import com.pritania.entity.LoginBean;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppUtils;
import com.pritania.util.CheckDeviceHelper;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.PlatformUtil;
import com.pritania.util.ScreenUtil;
import com.pritania.util.risk.RiskStrategyHelper;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.bind_platform_info.BindPlatformInfoHelper;
import com.sw.basiclib.analysis.csj_active.CsjActivationAnalysisReportHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.scenario.SpScenarioId;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.entity.RewardInfoBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.DpAndPx;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.callback.RiskCallBack;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

/**
 * 开屏广告页
 */
public class SplashActivity extends BaseActivity {

    //开屏广告
    @BindView(R.id.splashContainer)
    FrameLayout mFlContainer;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_progress_view_layout)
    View progressViewLayout;
    @BindView(R.id.tv_progress)
    TextView progressTv;
    /**
     * Both animations run for 6000 ms, the same as the fallback delay in init2, so the bar reaches
     * 100% at about the time the splash would be abandoned anyway.
     */
    private TranslateAnimation progressTextAnimation;
    private ValueAnimator textValueAnimator;

    /**
     * Allows one retry: the first ad error sets this and calls showSplashAd again, and the second
     * error goes straight to toMainLayout.
     */
    private boolean splashLoadErrored = false;//开屏加载是否报错
    /**
     * Set in onAdShow, in the risk branch of login and at the start of toMainLayout. The progress
     * animator end and the postDelayed timer both check it, so neither leaves while an ad is
     * visible, and neither navigates a second time.
     */
    private boolean splashAdShow = false;//开屏是否已展示或已跳转
    /**
     * False on the first config failure, which switches hosts and retries. When true, a second
     * failure stops retrying and continues with ads enabled.
     */
    private boolean errorTry = false;//切换备用url请求

    /**
     * Shared by checkPermission and preInit, so both prompts ask for the same three runtime
     * permissions.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * On first launch nothing continues until the disclaimer callback runs; that callback
     * initializes the SDKs on the UI thread and then checks permissions. On later launches the
     * prompt is only considered when SpPermission says it is due; otherwise the config request
     * starts directly.
     */
    @Override
    protected void initLayout() {
        if (!SpFirst.isKnow()) {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                runOnUiThread(MyApplication::initSDK);
                checkPermission();
            });
        } else {
            if (SpPermission.isShowPermission()) {
                checkPermission();
            } else {
                request();
            }
        }
    }

    /**
     * Prompts only when the build is not an app-store build, a permission is missing and the
     * channel is not the one preInit handles. Granting and denying both continue to request(), so
     * a refusal never blocks startup.
     */
    private void checkPermission() {
        //未授权
        if (!AppStoreHelper.isAppStore()) {
            if (!AndPermission.hasPermissions(this, permissions)) {
                if (!TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(permissions)
                            .onGranted(permissions -> {
                                request();
                            })
                            .onDenied(permissions -> {
                                request();
                            })
                            .start();
                    //保存最近请求权限弹窗的时间
                    SpPermission.saveShowPermissionTime();
                    // Returning here keeps request() from running twice; the permission callbacks
                    // are the only continuation on this path.
                    return;
                }
            }
        }
        request();
    }

    /**
     * Called from init, so the progress UI only appears once the config step is done.
     */
    private void initProgressView() {
        if (progressViewLayout != null)
            progressViewLayout.setVisibility(View.VISIBLE);
        if (progressTv != null)
            progressTv.setVisibility(View.VISIBLE);

        // The label slides from the left by the screen width minus 100 dp to its layout position.
        // For example, with a 1080 px screen and 100 dp = 300 px, it starts at -780 px.
        progressTextAnimation = new TranslateAnimation(-(ScreenUtil.getScreenWidth() - DpAndPx.dip2px(this, 100)), 0, 0, 0);
        progressTextAnimation.setDuration(6000);
        progressTextAnimation.setFillAfter(false);
        if (progressTv != null)
            progressTv.setAnimation(progressTextAnimation);

        // One 0–100 integer drives both the percentage text and the bar. With the default
        // interpolator the value is 50 at 3000 ms.
        textValueAnimator = ValueAnimator.ofInt(0, 100);
        textValueAnimator.setDuration(6000);
        textValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The views are null-checked because unbind can null them while the 6-second
                // animation is still running.
                if (progressTv != null) {
                    progressTv.setText(value + "%");
                }
                if (mProgressBar != null) {
                    mProgressBar.setProgress(value);
                }
            }
        });
        textValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //开屏没有回调 倒计时自动到主页全屏
                if (!splashAdShow) {
                    toMainLayout();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        textValueAnimator.start();
    }

    /**
     * Posts the channel, the sub-channel if present, the ad app id and the version code. The reply
     * sets the static AdConfig switches, and preInit follows on every path.
     */
    private void request() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", ChannelHelper.getChannel(this));
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this)))
            params.put("childChannel", ChannelHelper.getSubChannel(this));
        params.put("appId", ConfigManager.getInstance().getAD_ID());
        params.put("version_code", String.valueOf(AppUtils.getVersionCode(this)));
        MyHttpUtil.post("config/showNewAd3", params).execute(new ClassCallBack<Result2<OpenAdBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This is the failure of the retry against the backup host: ads default to on and
                // startup continues.
                if (errorTry) {
                    AdConfig.OPEN_AD = true;
                    preInit();
                } else {
                    // Changes the global base URL and host, so this retry and every later
                    // MyHttpUtil call use the backup endpoints.
                    BaseHttpConfig.BASE_URL = "https://backup.example/";
                    BaseHttpConfig.HOST_PROMISUS = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                    request();
                    errorTry = true;
                }
            }

            @Override
            public void onResponse(Result2<OpenAdBean> response, int id) {
                //判断是否成功
                if (response != null && response.getCode() == 1) {
                    OpenAdBean openAdBean = response.getData();
                    if (openAdBean != null) {
                        AdConfig.OPEN_AD = openAdBean.isOpen();
                        AdConfig.OPEN_BYTEDANCE_AD = openAdBean.isOpen();
                        AdConfig.TOP_CLOSE = openAdBean.isTopClose();
                        AdConfig.CONTENT_MASK = openAdBean.isContentMask();
                        AdConfig.FEEDS_CLOSE = openAdBean.isFeedsClose();
                        Config.INSERT_TIME = openAdBean.getInsertionTime();
                        AdConfig.FEEDS_CLOSE = openAdBean.isFeedsClose();
                        // The whole config is persisted, and RiskApi gets its check interval and
                        // score threshold from it.
                        SpInitConfig.saveInitConfig(openAdBean);
                        RiskApi.updateConfig(openAdBean.getRiskInterval(), openAdBean.getRiskScore());
                    } else {
                        AdConfig.OPEN_AD = true;
                    }
                } else {
                    AdConfig.OPEN_AD = true;
                }
                preInit();
            }
        });
    }

    /**
     * The prompt is shown here only when ads are on and the channel is the one checkPermission
     * skipped. It also needs SpPermission to allow it and a permission to be missing. Every path
     * reaches init() exactly once.
     */
    private void preInit() {
        if (AdConfig.OPEN_AD && TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
            //是否需要展示授权弹窗
            boolean toRequestPermission = SpPermission.isShowPermission();
            if (toRequestPermission) {
                if (!AndPermission.hasPermissions(this, permissions)) {
                    AndPermission.with(this)
                            .runtime()
                            .permission(permissions)
                            .onGranted(permissions -> {
                                init();
                            })
                            .onDenied(permissions -> {
                                init();
                            })
                            .start();
                    SpPermission.saveShowPermissionTime();
                    return;
                }
            }
        }
        init();
    }

    /**
     * Starts the progress UI and the device-id and activation reporting, then applies channel and
     * store rules to the static flags before branching on whether a session exists.
     */
    private void init() {
        initProgressView();
        OaidHelper.getOaid(this);
        CsjActivationAnalysisReportHelper.reportActivation(this);

        //vivo默认不开启.
        if (TextUtils.equals("vivo", ChannelHelper.getChannel(this)))
            Constant.OPEN_NORMAL_LOGOUT = false;
        //初始化注册时间
        if (!SpRetained.isSaveRegisterTime()) {
            SpRetained.saveRegisterTime();
        }
        //非应用商店渠道
        if (!AppStoreHelper.isAppStore()) {
            // Non-app-store builds always run with ads on, whatever the server config said.
            AdConfig.OPEN_AD = true;
        }
        AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore();

        // The ViewModel is scoped to this activity. The common config and waterfall group requests
        // are fired without waiting for their results.
        MainViewModel model = new ViewModelProvider(this).get(MainViewModel.class);
        //获取通用配置
        model.getCommonConfig();
        model.getWaterfallFlowGroup();
        //是否已经登录
        if (!SpUser.checkLogin()) {
            //游客登录
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(SplashActivity.this), CommonUtil.genUid(), "http://assets.example/static/head/black_head.png", LoginPlatform.Tourist));
        } else {
            //已经登录
            UserInfoEntity userInfoEntity = SpUser.getUserInfo();
            // Risk login parameters are only refreshed when ads are on and a cached user exists.
            if (AdConfig.OPEN_AD && userInfoEntity != null) {
                RiskApi.updateLoginParams(userInfoEntity.getUid(), userInfoEntity.getName(),
                        userInfoEntity.getRegTime(), PlatformUtil.getRiskType(userInfoEntity.getLoginPlatform()));
            }
            // The saved token is passed to each reporting helper before the device check, so their
            // reports carry the session.
            BindPlatformInfoHelper.bindInfo(this, SpToken.getToken());
            RewardCpmReportHelper.updateToken(SpToken.getToken());
            OtherCpmReportHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.bindPlatform(SplashActivity.this);
            initRedPoint();
            // init2 runs only from the device-check callback, so the splash ad waits for that
            // check to finish.
            CheckDeviceHelper.report = true;
            CheckDeviceHelper.checkDevice(this, () -> {
                init2();
            });
        }
    }

    /**
     * Shows the splash ad only when ads are on and either the channel is not the special one or
     * that channel's own ad flag is set. Otherwise it goes straight to toMainLayout.
     */
    final void init2() {
        //判断中台，开关
        if (AdConfig.OPEN_AD && (!TextUtils.equals("bytedance", ChannelHelper.getChannel()) || AdConfig.OPEN_BYTEDANCE_AD)) {
            if (mFlContainer != null) {
                // A separate 6-second safety net from the progress animator; it also does nothing
                // once splashAdShow is true.
                mFlContainer.postDelayed(() -> {
                    //开屏没有回调 自动到主页全屏
                    if (!splashAdShow) {
                        toMainLayout();
                    }
                }, 6000);
            }
            showSplashAd();
            //留存上报
            if (SpRetained.isRegisterSecondDay()) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.RetainedNextDay);
                TtEventReportHelper.apiReport(SplashActivity.this, TtEventEnum.RetainedNextDay);
                AppStoreTfHelper.reportRetainedNextDay(this);
            } else if (SpRetained.getRegisterDay() == 2) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained2Day);
            } else if (SpRetained.getRegisterDay() == 3) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained3Day);
            } else if (SpRetained.getRegisterDay() == 4) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained4Day);
            } else if (SpRetained.getRegisterDay() == 5) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained5Day);
            } else if (SpRetained.getRegisterDay() == 6) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained6Day);
            } else if (SpRetained.getRegisterDay() == 7) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained7Day);
            } else if (SpRetained.getRegisterDay() == 14) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained14Day);
            } else if (SpRetained.getRegisterDay() == 30) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained30Day);
            }
            if (SpRetained.isRegister24H()) {
                KsEventReportHelper.apiReport(SplashActivity.this, KsEventEnum.Retained24H);
            }
            // The scenario id is chosen once, 50/50 between E and F, and saved, so later launches
            // keep the same one.
            if (TextUtils.isEmpty(SpScenarioId.getScenarioId())) {
                SpScenarioId.saveScenarioId(new Random().nextInt(2) == 0 ? AdConfigManager.getInstance().getTopOnScenarioE() : AdConfigManager.getInstance().getTopOnScenarioF());
            }
        } else {
            toMainLayout();
        }
    }

    /**
     * Loads the ad into the container. The first error retries once, and a second error or a
     * dismissal leaves the splash.
     */
    private void showSplashAd() {
        if (AdConfig.OPEN_AD && mFlContainer != null) {
            AdManage.getInstance().showSplashAd(this, mFlContainer, new SplashAdCallBackImpls() {
                @Override
                public void onAdShow(RewardInfoBean info) {
                    super.onAdShow(info);
                    // Marking the ad as shown stops both 6-second fallbacks from cutting off the
                    // visible ad.
                    splashAdShow = true;
                }

                @Override
                public void onError(String msg) {
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        splashLoadErrored = true;
                        showSplashAd();
                    }
                }

                @Override
                public void onAdDismissed() {
                    toMainLayout();
                }
            });
        } else {
            toMainLayout();
        }
    }

    private void toMainLayout() {
        // Set first so any pending fallback that fires afterwards skips its own navigation.
        splashAdShow = true;
        // Strategy 2 with a dangerous risk score routes to EmulatorActivity on every launch.
        // Strategy 3 does so only on the first splash of the day. RISK_FZ, set when login fails in
        // an app-store build, routes there regardless of ads. Everything else opens MainActivity.
        if (AdConfig.OPEN_AD
                && RiskStrategyHelper.openStrategy(2)
                && RiskApi.isDanger()) {
            KLog.e("sw_risk" + "risk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(this, EmulatorActivity.class));
        } else if (AdConfig.OPEN_AD
                && RiskStrategyHelper.openStrategy(3)
                && SpSplash.isFirstToday()
                && RiskApi.isDanger()) {
            KLog.e("sw_risk" + "risk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(this, EmulatorActivity.class));
        } else if (AdConfig.RISK_FZ) {
            KLog.e("sw_risk" + "fz");
            startActivity(new Intent(this, EmulatorActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // The splash time is saved after the routing decision, so isFirstToday above still
        // compares against the previous launch.
        SpSplash.saveOpenSplashTime();
        finish();
    }

    /**
     * On login failure in an app-store build, ads are turned off and RISK_FZ is set, so init2
     * falls through to toMainLayout, which opens EmulatorActivity. Outside app-store builds a
     * failure just continues with init2.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, MyApplication.getAppContext()))
                .execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (AppStoreHelper.isAppStore()) {
                    AdConfig.OPEN_AD = false;
                    AdConfig.RISK_FZ = true;
                }
                init2();
            }

            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                // Success needs result code 1 and a body. The avatar and platform come from the
                // request entity because the response does not carry them.
                if (response != null && response.getResultCode() == 1
                        && response.getResultBody() != null) {
                    SpUser.saveUserInfo(new UserInfoEntity(response.getResultBody().getUserId(), response.getResultBody().getUid(),
                            response.getResultBody().getRegTime(), response.getResultBody().getName(), response.getResultBody().getTelephone(),
                            entity.getIconUrl(), entity.getLoginPlatform()));
                    SpToken.saveToken(response.getResultBody().getToken());
                    SpScore.saveScore(response.getResultBody().getIntegral());
                    MyApplication.updateScore();
                    //保存爱动力
                    SpActive.saveActive(response.getResultBody().getActivity());
                    //更新爱动力缓存
                    MyApplication.updateActive();
                    //绑定三方平台
                    BindPlatformInfoHelper.bindInfo(SplashActivity.this, SpToken.getToken());
                    AppStoreTfHelper.bindPlatform(SplashActivity.this);

                    initRedPoint();
                    CheckDeviceHelper.report = true;
                    CheckDeviceHelper.checkDevice(SplashActivity.this, () -> {
                        // With strategy 1, the risk login result decides the path: a dangerous
                        // score opens EmulatorActivity directly and skips init2. splashAdShow is
                        // set so the running progress animator does not navigate again.
                        if (AdConfig.OPEN_AD && RiskStrategyHelper.openStrategy(1)) {
                            RiskApi.login(response.getResultBody().getUid(), response.getResultBody().getName(),
                                    response.getResultBody().getRegTime(), PlatformUtil.getRiskType(entity.getLoginPlatform()), new RiskCallBack() {
                                        @Override
                                        public void onCall(int score) {
                                            if (RiskApi.isDanger()) {
                                                KLog.e("sw_risk" + "risk danger limit. score:" + RiskApi.getScore());
                                                splashAdShow = true;
                                                startActivity(new Intent(SplashActivity.this, EmulatorActivity.class));
                                                finish();
                                            } else {
                                                init2();
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            init2();
                                        }
                                    });
                        } else {
                            // Without strategy 1, only the risk login parameters are updated and
                            // startup goes on.
                            RiskApi.updateLoginParams(response.getResultBody().getUid(), response.getResultBody().getName(),
                                    response.getResultBody().getRegTime(), PlatformUtil.getRiskType(entity.getLoginPlatform()));
                            init2();
                        }
                    });
                } else {
                    if (AppStoreHelper.isAppStore()) {
                        AdConfig.OPEN_AD = false;
                        AdConfig.RISK_FZ = true;
                    }
                    init2();
                }
            }
        });
    }

    /**
     * Starts two independent queries whose results are not awaited. Each outcome, success or
     * error, sets the matching Constant flag and posts an event, so subscribers always receive a
     * true or false value.
     */
    final void initRedPoint() {
        //排行红点
        ExchangeModel.getInstance().hasTowerCount(SplashActivity.this, new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedRank = true;
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String msg) {
                Constant.isHasRedRank = false;
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
        //是否有回复
        ExchangeModel.getInstance().hasReplyInfo(SplashActivity.this, new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedReply = true;
                EventBusHelper.post(new HasReplyInfoEvent(true));
            }

            @Override
            public void onError(String msg) {
                Constant.isHasRedReply = false;
                EventBusHelper.post(new HasReplyInfoEvent(false));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty so the back key cannot leave the splash before routing finishes.
     */
    @Override
    public void onBackPressed() {
    }
}
