package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.backend.BackendServer;
import com.pritania.cache.token.SpToken;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.APP;
import com.pritania.config.Constant;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.SignInDialog;
import com.pritania.entity.Product;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.RefreshSignInEvent;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.DateUtil;
import com.pritania.util.SignHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.MmkvHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The daily sign-in as the Mine tab opens it (SignHelper.querySignData), over the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One server serves the whole class. Each test logs in a new tourist in setUp, so no test
     * reuses the server-side record of another.
     */
    static BackendServer server;
    /**
     * Fixed when the class loads. Tests set lastSignDay relative to it, so TODAY - 1 means the
     * last sign was yesterday.
     */
    static final long TODAY = LocalDate.now().toEpochDay();
    BackendServer.User user;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built below, so every app request goes to the local server.
        BaseHttpConfig.BASE_URL = server.baseUrl();
        AdConfig.OPEN_AD = true;
        Constant.IS_SKIN = true;
        // Drops the stored day of the video counters so each test starts from fresh counts.
        // countersStartAgainOnANewDay shows this key decides when the counters reset.
        MmkvHelper.getMmkv().removeValueForKey("sign_in_videos_day");
        // Ball 6 starts at 0 so the day-four test can see signing turn it to 1.
        BallManager.getInstance().saveBallStatus(6, 0);
        // A random openId makes the server create a new tourist for every test.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"openId\":\"" + UUID.randomUUID() + "\",\"platform\":\"Tourist\"}")).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(login.get("token").getAsString());
        // Saves the same token and ids the app keeps after its own login, so the app's requests
        // act for this user.
        SpUser.saveUserInfo(new UserInfoEntity(login.get("userId").getAsString(), login.get("uid").getAsString(), "", "", "", "", LoginPlatform.Tourist));
        // Server-side record. Tests set its sign fields directly and read the rewards back from
        // it.
        user = server.user(login.get("uid").getAsString());
        // Built only after the login is stored, so the main screen starts logged in.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs network answers and ad timers (one simulated second a round) until done. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms real time plus one virtual second each. That is about 6 s
        // real and 300 s virtual before the check below fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    Fragment shown(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Only an attached fragment with a view counts. A dismissed dialog still found by its tag
        // gives null.
        return f != null && f.isAdded() && f.getView() != null ? f : null;
    }

    SignInDialog dialog() {
        return (SignInDialog) shown("sign_in");
    }

    String text(int id) {
        return ((TextView) dialog().getView().findViewById(id)).getText().toString();
    }

    ProgressBar bar() {
        return dialog().getView().findViewById(R.id.progressBar);
    }

    void tap(int id) {
        dialog().getView().findViewById(id).performClick();
    }

    /** Opens the dialog as the Mine tab does and waits until it shows the given confirm text. */
    void open(String confirm) throws InterruptedException {
        // An array so the lambda can set the flag.
        boolean[] done = {false};
        SignHelper.querySignData(activity, () -> done[0] = true);
        // Waits for both the callback and an attached dialog, because either can come first.
        runUntil(() -> done[0] && dialog() != null);
        assertEquals(confirm, text(R.id.tv_sign_in_confirm));
    }

    /** Taps confirm and waits until the dialog shows the given confirm text and progress. */
    void tapUntil(String confirm, int progress) throws InterruptedException {
        tap(R.id.rl_sign_in_confirm);
        // The dialog hides while a video plays and shows again with the new state. Being present
        // is not enough: it must be showing, with the expected text and progress.
        runUntil(() -> dialog() != null && dialog().getDialog().isShowing()
                && text(R.id.tv_sign_in_confirm).equals(confirm) && bar().getProgress() == progress);
    }

    <T> T call(Consumer<CommonCallBack<T>> request) throws InterruptedException {
        // Slot 0 holds the answer and slot 1 marks that some callback ran. onError leaves slot 0
        // null, so callers get null on error.
        Object[] answer = {null, false};
        request.accept(new CommonCallBack<T>() {
            @Override
            public void onCallBack(T t) {
                answer[0] = t;
                answer[1] = true;
            }

            @Override
            public void onError() {
                answer[1] = true;
            }
        });
        runUntil(() -> (boolean) answer[1]);
        // Unchecked cast: slot 0 is only ever filled from onCallBack with a T.
        @SuppressWarnings("unchecked") T t = (T) answer[0];
        return t;
    }

    @Test
    public void dayFourNeedsTenVideosAndSignsOnTheTenth() throws Exception {
        // Four days signed, the last one yesterday, so today is the plain sign for day five.
        user.signDays = 4;
        user.lastSignDay = TODAY - 1;
        open("立即签到");
        assertEquals("签到任务", text(R.id.tv_sign_text));
        assertEquals("观看10次视频即可获得福利大礼包", text(R.id.tv_sign_desc));
        assertEquals(10, bar().getMax());

        // Each of the first nine videos only moves the bar. The server's count stays at 4 until
        // the tenth.
        for (int i = 1; i <= 9; i++) {
            tapUntil("立即签到", i);
        }
        assertEquals("观看1次视频即可获得福利大礼包", text(R.id.tv_sign_desc));
        assertEquals(4, user.signDays);

        // the tenth video signs; the dialog closes and opens again on the next state
        tapUntil("已签到", 1);
        assertEquals(5, user.signDays);
        // Day five pays 1888 coins to the server-side user.
        assertEquals(1888, user.integral, 0);
        assertEquals("今日已签到", text(R.id.tv_sign_desc));
        assertEquals("签到成功，获得金币*1888，获得活跃度*100", ShadowToast.getTextOfLatestToast());
        // Signing marks ball 6 done and sets the day's video counter back to 0.
        assertEquals(1, BallManager.getInstance().getBallStatus(6));
        assertEquals(0, SignInManager.getInstance().getSignInVideosTimes());
    }

    @Test
    public void aFailedVideoBringsTheDialogBackAndCountsNothing() throws Exception {
        user.signDays = 4;
        user.lastSignDay = TODAY - 1;
        open("立即签到");
        APP app = AdConfigManager.app;
        AdConfigManager.app = APP.GameBox; // no placements: the video fails to load
        try {
            tap(R.id.rl_sign_in_confirm);
            // The dialog hides as soon as the video is asked for, before the load fails.
            assertFalse(dialog().getDialog().isShowing());
            runUntil(() -> dialog().getDialog().isShowing());
        } finally {
            AdConfigManager.app = app;
        }
        assertEquals(0, SignInManager.getInstance().getSignInVideosTimes());
        assertEquals(0, bar().getProgress());
    }

    @Test
    public void aReloadAnsweredAfterTheDialogClosedIsDropped() throws Exception {
        user.signDays = 4;
        user.lastSignDay = TODAY - 1;
        open("立即签到");
        // Asks the open dialog to reload, then dismisses it before the answer is handled.
        EventBusHelper.post(new RefreshSignInEvent());
        dialog().dismiss();
        // a later request is answered after the reload
        assertEquals(4, this.<SignDataBean>call(cb -> SignInModel.getInstance().getSigns(activity, cb)).getSign());
        // Lets the late reload answer run. It must not bring the dialog back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(dialog());
    }

    @Test
    public void dayFiveMakeUpNeedsTwelveOnItsOwnCounter() throws Exception {
        AdConfig.OPEN_AD = false;
        // Eleven plain-sign videos are counted first. The make-up still asks for 12, so it keeps
        // its own counter.
        for (int i = 0; i < 11; i++) {
            SignInManager.getInstance().addSignInVideosTimes();
        }
        user.signDays = 5;
        // Last sign two days ago means one missed day, so a make-up is owed.
        user.lastSignDay = TODAY - 2;
        open("完成补签任务");
        assertEquals("补签任务", text(R.id.tv_sign_text));
        assertEquals("再看12次视频补签成功", text(R.id.tv_sign_desc));
        assertEquals(View.VISIBLE, dialog().getView().findViewById(R.id.tv_sign_in_give_up_sup).getVisibility());

        for (int i = 1; i <= 11; i++) {
            tapUntil("完成补签任务", i);
        }
        assertEquals(5, user.signDays);
        // The plain counter still holds the 11 from above. Make-up videos never touched it.
        assertEquals(11, SignInManager.getInstance().getSignInVideosTimes());

        // the twelfth makes up day 6: its reward waits to be claimed before today's run
        tapUntil("去领点券", 1);
        assertEquals(6, user.signDays);
        // The day-six reward is now waiting to be claimed.
        assertEquals(1, SignInManager.getInstance().getStatusReceive6Days());
        assertEquals("补签完成，去领点券吧", text(R.id.tv_sign_desc));
        assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void givingUpTheMakeUpStartsTheCycleAgain() throws Exception {
        // Three days signed and one missed. Giving up drops the server's count to 0.
        user.signDays = 3;
        user.lastSignDay = TODAY - 2;
        open("完成补签任务");
        SignInDialog first = dialog();
        tap(R.id.tv_sign_in_give_up_sup);

        // Waits for a new dialog instance, not the dismissed one.
        runUntil(() -> dialog() != null && dialog() != first);
        assertEquals("立即签到", text(R.id.tv_sign_in_confirm));
        assertEquals("观看1次视频即可获得金币*288", text(R.id.tv_sign_desc));
        assertEquals(0, user.signDays);
    }

    @Test
    public void signedTodayRefusesWithTheToast() throws Exception {
        user.signDays = 3;
        user.lastSignDay = TODAY;
        open("已签到");
        tap(R.id.rl_sign_in_confirm);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(3, user.signDays);
        tap(R.id.iv_sign_in_close);
        runUntil(() -> dialog() == null);

        // day 7 already chosen, goods variant: the toast follows the label
        Constant.IS_SKIN = false;
        user.signDays = 7;
        // Seven days with status 2: the day-seven product has already been chosen.
        user.sevenStatus = 2;
        open("已选商品");
        tap(R.id.rl_sign_in_confirm);
        assertEquals("已经选过商品啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countersStartAgainOnANewDay() {
        SignInManager manager = SignInManager.getInstance();
        for (int i = 0; i < 3; i++) {
            manager.addSignInVideosTimes();
            manager.addSupSignInVideosTimes();
        }
        assertEquals(3, manager.getSignInVideosTimes());
        // Stores yesterday as the counters' day. Both counters then read 0.
        MmkvHelper.getMmkv().encode("sign_in_videos_day", DateUtil.before("yyyy-MM-dd", new Date(), 1));

        assertEquals(0, manager.getSignInVideosTimes());
        assertEquals(0, manager.getSupSignInVideosTimes());
        // After the rollover, adding a make-up video leaves the plain counter at 0: the two counts
        // are kept apart.
        manager.addSupSignInVideosTimes();
        assertEquals(1, manager.getSupSignInVideosTimes());
        assertEquals(0, manager.getSignInVideosTimes());
    }

    @Test
    public void daySixStatusOneOpensTheExchangeWithoutClosing() throws Exception {
        user.signDays = 6;
        // Status 1 means the day-six reward is waiting to be claimed.
        user.sixStatus = 1;
        user.lastSignDay = TODAY - 1;
        open("去领点券");
        tap(R.id.rl_sign_in_confirm);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoneyExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
        // The dialog stays open while the exchange screen is started.
        assertTrue(dialog().getDialog().isShowing());

        // claiming there refreshes the open dialog: now the 20-video run to day 7
        MoneyExchangeInfoActivity exchange = Robolectric.buildActivity(MoneyExchangeInfoActivity.class, next).setup().get();
        // The recorded intent is built into the activity here, since Robolectric only records
        // starts.
        exchange.findViewById(R.id.tv_money_exchange).performClick();
        runUntil(() -> text(R.id.tv_sign_in_confirm).equals("立即签到"));
        // The exchange screen finishes after the claim.
        assertTrue(exchange.isFinishing());
        assertEquals(2, user.sixStatus);
        assertEquals("观看20次视频即可获得高级自选皮肤", text(R.id.tv_sign_desc));
    }

    @Test
    public void daySevenUnclaimedOpensTheChoice() throws Exception {
        user.signDays = 7;
        user.sevenStatus = 1;
        // Day seven signed today, with the reward not yet chosen.
        user.lastSignDay = TODAY;
        open("去选皮肤");
        tap(R.id.rl_sign_in_confirm);

        // Waits until the choice dialog has replaced the sign-in dialog and its list holds both
        // entries.
        runUntil(() -> dialog() == null && shown("choice_skin") != null
                && shown("choice_skin").getView().<ViewGroup>findViewById(R.id.ll_choice_list).getChildCount() == 2);
        View choice = shown("choice_skin").getView();
        assertEquals("选择皮肤", ((TextView) choice.findViewById(R.id.tv_title)).getText().toString());
        TextView first = (TextView) choice.<ViewGroup>findViewById(R.id.ll_choice_list).getChildAt(0);
        assertEquals("蓝牙耳机", first.getText().toString());
        first.performClick();

        runUntil(() -> user.sevenStatus == 2 && shown("choice_skin") == null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
        // The exchange screen gets type 3 and the chosen product.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals("蓝牙耳机", ((Product) next.getSerializableExtra("product")).getName());
        // The chosen product also lands first in the user's bag.
        assertEquals("蓝牙耳机", MineTabTest.firstInBag());
    }

    @Test
    public void serverCycleMovesWithSignsAndMissedDays() throws Exception {
        SignInModel model = SignInModel.getInstance();
        user.signDays = 2;
        user.lastSignDay = TODAY - 1;
        // Day two signed yesterday, so this sign is day three and pays 888.
        SignResultBean result = call(cb -> model.sign(activity, cb));
        assertEquals(888, result.getScore(), 0);
        assertEquals(888, result.getIntegral(), 0);
        SignDataBean data = call(cb -> model.getSigns(activity, cb));
        assertEquals(3, data.getSign());
        assertTrue(data.getTodaySign());
        // A second sign on the same day answers null and shows the already-signed toast.
        assertNull(this.<SignResultBean>call(cb -> model.sign(activity, cb)));
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());

        // one missed day owes a make-up (no plain sign meanwhile), more start the cycle again
        user.lastSignDay = TODAY - 2;
        // One missed day: the make-up flag is set and today counts as unsigned.
        data = call(cb -> model.getSigns(activity, cb));
        assertTrue(data.getSupSign());
        assertFalse(data.getTodaySign());
        // A plain sign is refused while the make-up is owed.
        assertNull(this.<SignResultBean>call(cb -> model.sign(activity, cb)));
        // Two missed days start the cycle over at 0.
        user.lastSignDay = TODAY - 3;
        data = call(cb -> model.getSigns(activity, cb));
        assertEquals(0, data.getSign());
        assertFalse(data.getSupSign());

        // a finished cycle starts again the next day, rewards included
        user.signDays = 7;
        // Day seven finished yesterday, with its reward still unclaimed.
        user.sevenStatus = 1;
        user.lastSignDay = TODAY - 1;
        data = call(cb -> model.getSigns(activity, cb));
        assertEquals(0, data.getSign());
        // The day-seven reward status is reset along with the count.
        assertEquals(0, SignInManager.getInstance().getStatusReceive7Days());
    }
}
