/*
 * Sets up the whole process when it starts: storage, toast and log helpers, the HTTP layer, the
 * app variant chosen from the package name, then the third-party SDKs. It also registers
 * activity-lifecycle tracking and a foreground/background listener that starts or stops background
 * music. Screens register their score and active TextViews in static fields, so updateScore and
 * updateActive can refresh every registered view from SpScore and SpActive at once. The static
 * accessors and initSDK read fields that onCreate assigns, so they only work after onCreate has
 * run.
 */
package com.pritania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.moor.imkf.utils.YKFUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.silas.log.KLog;
import com.silas.toast.style.BlackToastStyle;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.music.SpMusic;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.http.HttpConfig;
import com.pritania.plugs.bugly.BuglyPlug;
import com.pritania.plugs.share.UmSharePlug;
import com.pritania.service.BgmService;
import com.pritania.util.AppFrontBackHelper;
import com.pritania.util.AppUtils;
import com.pritania.util.DeviceUtils;
import com.pritania.util.NeverCrash;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.csj_active.CsjActivationAnalysisReportHelper;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.ks_rta.KsRtaReportHelper;
import com.sw.basiclib.analysis.tt_active.RangersAppLogHelper;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.base.BaseApplication;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.SPUtils;
import com.sw.risk.api.RiskApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.umcrash.UMCrash;

import java.util.HashMap;
import java.util.LinkedList;

public class MyApplication extends BaseApplication {
    static {
        // Runs when the class loads, before onCreate. Every SmartRefreshLayout created afterwards
        // gets a ClassicsHeader with transparent and black primary colors and no last-refresh time
        // shown.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, R.color.black);
            return new ClassicsHeader(context).setEnableLastTime(false);
        });
    }

    /**
     * Both this field and mApplication are set to this in onCreate. getAppContext returns this one
     * and getInstance returns the other, and both are null until onCreate runs.
     */
    private static MyApplication instance;
    private static MyApplication mApplication;
    /**
     * Registered score views. updateScore writes to these, and each one may be null when no screen
     * has set it.
     */
    private static TextView courseDetailScoreTv;
    private static TextView newUserWelfareTv;
    private static TextView freeTakeScoreTv;
    private static TextView welfareScoreTv;
    private static TextView mineScoreTv;
    private static TextView biddingDialogScoreTv;
    private static TextView biddingScoreTv;
    /**
     * Registered active-value views that updateActive refreshes. They are null until their setters
     * are called.
     */
    private static TextView tvActiveMine;
    private static TextView tvActiveFreeTake;
    private static TextView tvActiveCat;
    /**
     * Only stored and returned here. Neither updateScore nor updateActive writes to this view.
     */
    private static TextView rateTv;
    /**
     * Created in onCreate. exitApp, getActivityList and getCurrentActivity dereference it without
     * a null check, so calling them before onCreate throws NullPointerException.
     */
    private static MyActivityLifecycleCallbacks mActivityLifecycleHelper;

    /**
     * @return Application
     */
    public static Context getAppContext() {
        // Returns null if called before onCreate has assigned instance.
        return MyApplication.instance;
    }

    /**
     * 【Activity 生命周期监听回调帮助类】
     *
     * @return MyActivityLifecycleCallbacks
     */
    public static MyActivityLifecycleCallbacks getActivityLifecycleHelper() {
        return mActivityLifecycleHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static references are assigned first, because the helpers below read
        // getAppContext() and instance, and those must not be null.
        mApplication = this;
        MyApplication.instance = this;
        SPUtils.initContext(this);//SP类初始化
        MMKV.initialize(instance);//MMKV初始化
        ToastUtil.initContext(this);//ToastUtil初始化
        ChannelHelper.init(this);//渠道批量打包
        com.silas.toast.ToastUtil.init(this);//Toast初始化
        com.silas.toast.ToastUtil.setStyle(new BlackToastStyle());//Toast样式
        KLog.init(false, "SILAS");//KLog初始化，是否写日志文件，APP TAG
        // initApp must come before initSDK. That way ConfigManager.app and AdConfigManager.app are
        // already set when initSDK calls their getters for ids and licenses.
        initApp();//初始化APP
        new HttpConfig().initHttp();//初始化HTTP框架
        // preInitSDK runs on every start, while initSDK does nothing unless SpFirst.isKnow() is
        // true.
        preInitSDK();//预先初始化一些SDK
        initSDK();//初始化SDK
        // The callback object is assigned inside the call argument, so the static field and the
        // registered callbacks are the same instance.
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper = new MyActivityLifecycleCallbacks());//注册管理Activity
        //应用前台后台切换检测
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            // Starts BgmService with the play action only when music is enabled and
            // AdConfig.REWARD_VIDEO_LOADING is false, so music does not restart while a reward
            // video is loading. Any exception from startService is swallowed; on Android this can
            // be thrown when the app is not allowed to start a service.
            @Override
            public void onFront() {
                // 应用切到前台
                if (SpMusic.isOpenMusic() && !AdConfig.REWARD_VIDEO_LOADING) {
                    try {
                        Intent intent = new Intent(MyApplication.this, BgmService.class);
                        intent.setAction(BgmService.ACTION_MUSIC_PLAY);
                        startService(intent);
                    } catch (Exception ignored) {

                    }
                }
            }

            // Stops BgmService only if music is enabled, so with music off nothing is stopped
            // here. Exceptions are ignored, as in onFront.
            @Override
            public void onBack() {
                // 应用切到后台
                if (SpMusic.isOpenMusic()) {
                    try {
                        stopService(new Intent(MyApplication.this, BgmService.class));
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * 初始化SDK
     */
    public static void initSDK() {
        // All SDK setup below is gated by this flag, and with the flag false the method returns
        // without starting anything. The method is public static, so it can be called again after
        // the flag changes, because it reads only static state.
        if (SpFirst.isKnow()) {
            //客服工具SDK初始化
            YKFUtils.init(instance);

            // The ad id, risk app id, license and channel all come from config objects whose
            // values depend on the variant initApp chose. The two numeric arguments are passed as
            // given.
            RiskApi.init(
                    instance,//Context context
                    ConfigManager.getInstance().getAD_ID(),//String adId
                    AdConfigManager.getInstance().getRiskAppID(),//String appId，AppId
                    AdConfigManager.getInstance().getRiskLicense(),//String license
                    ChannelHelper.getChannel(instance),//String channel 渠道号
                    50,//long timeToGetInfo
                    900//long timeToUploadOffLine
            );
            // Runs TBS setup only inside this gate, so WebView data directory and X5 settings are
            // untouched until the flag is set.
            initTbs();//TBS内核初始化
            //友盟分享注册
            UmSharePlug.getInstance().init(instance);
            //腾讯Bugly崩溃上报
            BuglyPlug.getInstance().init(instance);

            // AdManage and the app-log helper both take the application context. The helper also
            // takes an app id from AdConfigManager.
            AdManage.getInstance().init(instance);
            RangersAppLogHelper.getInstance().init(MyApplication.getAppContext(), AdConfigManager.getInstance().getApplogAppID());

            CsjActivationAnalysisReportHelper.init(ChannelHelper.getChannel(instance), ConfigManager.getInstance().getAD_ID());
            // Both the main-thread and uncaught handlers forward the throwable to UMCrash as a
            // custom log and to CrashReport.postCatchedException. This comes after BuglyPlug init,
            // so CrashReport is already initialized when a report is posted. Debug mode follows
            // AdConfig.IS_DEBUG.
            NeverCrash.getInstance()
                    .setDebugMode(AdConfig.IS_DEBUG)
                    .setMainCrashHandler((t, e) -> {
                        UMCrash.generateCustomLog(e, "UmengException");
                        CrashReport.postCatchedException(e);
                    })
                    .setUncaughtCrashHandler((t, e) -> {
                        UMCrash.generateCustomLog(e, "UmengException");
                        CrashReport.postCatchedException(e);
                    })
                    .register(instance);
            //友盟统计
            StatisticsHelper.init(DeviceUtils.getDeviceId(instance));

            // Each of the four report helpers receives the same AD_ID from ConfigManager.
            KsEventReportHelper.initParams(ConfigManager.getInstance().getAD_ID());
            TtEventReportHelper.initParams(ConfigManager.getInstance().getAD_ID());
            KsRtaReportHelper.initParams(ConfigManager.getInstance().getAD_ID());
            AppStoreTfHelper.init(ConfigManager.getInstance().getAD_ID());
        }
    }

    /**
     * 预先初始化一些SDK
     */
    private void preInitSDK() {
        //友盟分享预初始化
        UmSharePlug.getInstance().preInit(this);
    }

    /**
     * 腾讯TBS动态加载解析内核
     */
    private static void initTbs() {
        //该函数用于修改WebView的数据目录后缀，避免多进程访问WebView的时候目录冲突导致数据异常的问题
        WebView.setDataDirectorySuffix(QbSdk.getCurrentProcessName(MyApplication.getAppContext()));
        // These settings must be handed to QbSdk.initTbsSettings before initX5Environment. The
        // null callback passed to initX5Environment means the caller gets no result notification.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // x5内核初始化接口
        QbSdk.initX5Environment(getAppContext(), null);
    }

    /**
     * 初始化一个APP
     */
    private void initApp() {
        // Maps the installed package name to an APP variant and writes it to both ConfigManager
        // and AdConfigManager. A name with no case leaves both fields unchanged. Because this is a
        // switch on a String, a null package name would throw NullPointerException.
        String packageName = AppUtils.getPackageName(instance);
        switch (packageName) {
            // Every case sets both managers to the same value, and a new package must do the same
            // so that config and ad config stay consistent.
            case "com.sw.app333":
                ConfigManager.app = APP.FunnySkinGrab;
                AdConfigManager.app = APP.FunnySkinGrab;
                break;
            case "com.sw.app145":
                ConfigManager.app = APP.AllNationalReceiveWelfare;
                AdConfigManager.app = APP.AllNationalReceiveWelfare;
                break;
            case "com.sw.app141":
                ConfigManager.app = APP.GameBox;
                AdConfigManager.app = APP.GameBox;
                break;
            case "com.sw.app112":
                ConfigManager.app = APP.FullSkinBoss;
                AdConfigManager.app = APP.FullSkinBoss;
                break;
            case "com.sw.app153":
                ConfigManager.app = APP.DailyGetSkin;
                AdConfigManager.app = APP.DailyGetSkin;
                break;
            case "com.sw.app104":
                ConfigManager.app = APP.FullSkinBossHuaWei;
                AdConfigManager.app = APP.FullSkinBossHuaWei;
                break;
            case "com.sw.app154":
                ConfigManager.app = APP.FreeGetSkin;
                AdConfigManager.app = APP.FreeGetSkin;
                break;
            case "com.swxm.pfsh":
                ConfigManager.app = APP.SkinShenHao;
                AdConfigManager.app = APP.SkinShenHao;
                break;
            case "com.sw.app100":
                ConfigManager.app = APP.FreeGetSkin100;
                AdConfigManager.app = APP.FreeGetSkin100;
                break;
            case "com.sw.app165":
                ConfigManager.app = APP.ChatLand;
                AdConfigManager.app = APP.ChatLand;
                break;
            case "com.sw.app2":
                ConfigManager.app = APP.HeHeBoxHuaWei;
                AdConfigManager.app = APP.HeHeBoxHuaWei;
                break;
            case "com.sw.app156":
                ConfigManager.app = APP.QuBaiNa;
                AdConfigManager.app = APP.QuBaiNa;
                break;
            case "com.sw.app62":
                ConfigManager.app = APP.QuYouXia;
                AdConfigManager.app = APP.QuYouXia;
                break;
            case "com.sw.app203":
                ConfigManager.app = APP.YFreeGetSkin203;
                AdConfigManager.app = APP.YFreeGetSkin203;
                break;
            case "com.sw.app72":
                ConfigManager.app = APP.FunnySkinGrabOppo;
                AdConfigManager.app = APP.FunnySkinGrabOppo;
                break;
            case "com.sw.app30":
                ConfigManager.app = APP.FreeGetSkin30;
                AdConfigManager.app = APP.FreeGetSkin30;
                break;
            case "com.sw.app888":
                ConfigManager.app = APP.V10God;
                AdConfigManager.app = APP.V10God;
                break;
            case "com.sw.app158":
                ConfigManager.app = APP.SkinFreeGet;
                AdConfigManager.app = APP.SkinFreeGet;
                break;
            case "com.sw.app142":
                ConfigManager.app = APP.HomeOfPlayingSkin;
                AdConfigManager.app = APP.HomeOfPlayingSkin;
                break;
            case "com.sw.app188":
                ConfigManager.app = APP.YSkinChangeKing188;
                AdConfigManager.app = APP.YSkinChangeKing188;
                break;
            case "com.sw.app157":
                ConfigManager.app = APP.KingCall;
                AdConfigManager.app = APP.KingCall;
                break;
            case "com.sw.app144":
                ConfigManager.app = APP.FullSkinBossHuaWei144;
                AdConfigManager.app = APP.FullSkinBossHuaWei144;
                break;
        }
    }

    public static TextView getCourseDetailScoreTv() {
        // No setter for this field appears in this class, so updateScore skips it while it is
        // null.
        return courseDetailScoreTv;
    }

    /**
     * The setter is named for a score view but stores into newUserWelfareTv, the field that
     * getNewUserWelfareTv returns.
     */
    public static void setNewUserWelfareScoreTv(TextView newUserWelfareTv) {
        MyApplication.newUserWelfareTv = newUserWelfareTv;
    }

    public static TextView getNewUserWelfareTv() {
        return newUserWelfareTv;
    }

    public static TextView getFreeTakeScoreTv() {
        return freeTakeScoreTv;
    }

    public static void setFreeTakeScoreTv(TextView freeTakeScoreTv) {
        MyApplication.freeTakeScoreTv = freeTakeScoreTv;
    }

    public static TextView getWelfareScoreTv() {
        return welfareScoreTv;
    }

    public static void setWelfareScoreTv(TextView welfareScoreTv) {
        MyApplication.welfareScoreTv = welfareScoreTv;
    }

    public static TextView getMineScoreTv() {
        return mineScoreTv;
    }

    public static void setMineScoreTv(TextView mineScoreTv) {
        MyApplication.mineScoreTv = mineScoreTv;
    }

    public static TextView getBiddingDialogScoreTv() {
        return biddingDialogScoreTv;
    }

    public static void setBiddingDialogScoreTv(TextView biddingDialogScoreTv) {
        MyApplication.biddingDialogScoreTv = biddingDialogScoreTv;
    }

    public static TextView getBiddingScoreTv() {
        return biddingScoreTv;
    }

    public static void setBiddingScoreTv(TextView biddingScoreTv) {
        MyApplication.biddingScoreTv = biddingScoreTv;
    }

    /**
     * Reads SpScore.getNoZeroScoreStr() separately for each registered view and skips null ones,
     * so calling it with no views registered does nothing. TextView.setText must run on the main
     * thread, so callers on other threads need to post to it.
     */
    public static void updateScore() {
        TextView mineScoreTv = getMineScoreTv();
        if (mineScoreTv != null) {
            mineScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView welfareScoreTv = getWelfareScoreTv();
        if (welfareScoreTv != null) {
            welfareScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView freeTakeScoreTv = getFreeTakeScoreTv();
        if (freeTakeScoreTv != null) {
            freeTakeScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView courseDetailScoreTv = getCourseDetailScoreTv();
        if (courseDetailScoreTv != null) {
            courseDetailScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView newUserWelfareTv = getNewUserWelfareTv();
        if (newUserWelfareTv != null) {
            newUserWelfareTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView biddingDialogScoreTv = getBiddingDialogScoreTv();
        if (biddingDialogScoreTv != null) {
            biddingDialogScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
        TextView biddingScoreTv = getBiddingScoreTv();
        if (biddingScoreTv != null) {
            biddingScoreTv.setText(SpScore.getNoZeroScoreStr());
        }
    }

    /**
     * Writes String.valueOf(SpActive.getActive()) into the three active views, skipping any that
     * are null. For example, an active value of 5 shows as "5" on each registered view.
     */
    public static void updateActive() {
        TextView tvActiveMine = getTvActiveMine();
        if (tvActiveMine != null) {
            tvActiveMine.setText(String.valueOf(SpActive.getActive()));
        }
        TextView tvActiveFreeTake = getTvActiveFreeTake();
        if (tvActiveFreeTake != null) {
            tvActiveFreeTake.setText(String.valueOf(SpActive.getActive()));
        }
        TextView tvActiveCat = getTvActiveCat();
        if (tvActiveCat != null) {
            tvActiveCat.setText(String.valueOf(SpActive.getActive()));
        }
    }

    public static TextView getTvActiveMine() {
        return tvActiveMine;
    }

    public static void setTvActiveMine(TextView tvActiveMine) {
        MyApplication.tvActiveMine = tvActiveMine;
    }

    public static TextView getTvActiveFreeTake() {
        return tvActiveFreeTake;
    }

    public static void setTvActiveFreeTake(TextView tvActiveFreeTake) {
        MyApplication.tvActiveFreeTake = tvActiveFreeTake;
    }

    public static TextView getTvActiveCat() {
        return tvActiveCat;
    }

    public static void setTvActiveCat(TextView tvActiveCat) {
        MyApplication.tvActiveCat = tvActiveCat;
    }

    public static TextView getRateTv() {
        // Not refreshed by updateScore or updateActive, so callers must set its text themselves.
        return rateTv;
    }

    public static void setRateTv(TextView rateTv) {
        MyApplication.rateTv = rateTv;
    }

    /**
     * 退出App
     */
    public static void exitApp() {
        // Delegates to the lifecycle callback object and throws NullPointerException if it has not
        // been created yet.
        mActivityLifecycleHelper.exitApp();
    }

    /**
     * 获取Activity栈内Activity集合
     *
     * @return LinkedList
     */
    public static LinkedList<Activity> getActivityList() {
        // Returns the list held by the lifecycle callback object, not a copy made here.
        return mActivityLifecycleHelper.getActivityList();
    }

    /**
     * 获取当前Activity
     *
     * @return Activity
     */
    public static Activity getCurrentActivity() {
        // The result comes entirely from the lifecycle callbacks. It can be whatever they last
        // recorded, including null.
        return mActivityLifecycleHelper.getCurrentActivity();
    }

    /**
     * 获取APP的Application
     * 可以在任何地方获取到
     *
     * @return MyApplication
     */
    public static MyApplication getInstance() {
        // Returns null before onCreate. After that it is the same object as getAppContext().
        return mApplication;
    }
}
