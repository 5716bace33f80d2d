package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.token.SpToken;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.luckywheel.LuckyWheelLayout;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.MmkvHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The lucky wheel: spins from the daily allowance, the prize of the sector it stops on, the daily-task
 * counter, the doubled coin prize after the video.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    static BackendServer server;
    BackendServer.User user;
    LuckyWheelActivity activity;
    int taskEvents;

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
        BaseHttpConfig.BASE_URL = server.baseUrl();
        // Ads are off unless a test turns them on; with ads off the spins come only from the daily
        // allowance.
        AdConfig.OPEN_AD = false;
        // Resets the spin allowance and draw counter left by earlier tests.
        SpLuckyWheelTimes.clear();
        FastClickUtil.isFastClick(0); // the clock starts over each test; the last tap must not count
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"openId\":\"" + UUID.randomUUID() + "\",\"platform\":\"Tourist\"}")).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(login.get("token").getAsString());
        SpUser.saveUserInfo(new UserInfoEntity(login.get("userId").getAsString(), login.get("uid").getAsString(), "", "", "", "", LoginPlatform.Tourist));
        // The server-side user, so credited coins and activity can be read straight from it.
        user = server.user(login.get("uid").getAsString());
        // Counts daily-task events. Unregistered after each test, so an old instance does not keep
        // counting.
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onDailyTask(DailyTaskStatusEvent event) {
        taskEvents++;
    }

    void open() {
        activity = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
    }

    void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    View dialog(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? f.getView() : null;
    }

    String dialogText(String tag, int id) throws InterruptedException {
        runUntil(() -> dialog(tag) != null);
        return ((TextView) dialog(tag).findViewById(id)).getText().toString();
    }

    void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String prizeTag() {
        // Coin prizes show in "free" and activity prizes in "active_loop"; null while neither is
        // showing.
        return dialog("free") != null ? "free" : dialog("active_loop") != null ? "active_loop" : null;
    }

    /** Taps the spin button, waits for the prize dialog and returns the sector under the top pointer. */
    int spin() throws InterruptedException {
        tap(activity.findViewById(R.id.tv_rotate));
        runUntil(() -> prizeTag() != null);
        float rotation = ((ViewGroup) activity.findViewById(R.id.lucky_wheel)).getChildAt(0).getRotation();
        // Maps the rotation to a sector of 45°. For example, rotation -1890 gives 1890 % 360 = 90,
        // and (90 + 360) % 360 = 90. Then 90 / 45 = 2, so sector 3. The % 8 folds a rounded 360°
        // back to sector 1.
        return Math.round(((-rotation % 360) + 360) % 360 / 45) % 8 + 1;
    }

    void closePrize() {
        tap(dialog(prizeTag()).findViewById(R.id.tv_confirm));
    }

    String times() {
        return ((TextView) activity.findViewById(R.id.tv_times)).getText().toString();
    }

    @Test
    public void spinStopsOnAPrizeCreditsItAndUsesASpin() throws Exception {
        open();
        assertEquals("剩余次数：3", times());
        int pos = spin();

        if (pos == 6) {
            assertEquals("恭喜获得 8 活跃度", dialogText("active_loop", R.id.tv_content));
            assertEquals(8, user.activity);
        } else {
            // Only sectors 3, 5, 8 (coins 100, 288, 188) and 6 (activity) are expected; any other
            // sector makes prize -1 and fails.
            int prize = pos == 3 ? 100 : pos == 5 ? 288 : pos == 8 ? 188 : -1;
            assertEquals("恭喜您 获得金币" + (double) prize, dialogText("free", R.id.tv_content));
            assertEquals(prize, user.integral, 0);
        }
        assertEquals("剩余次数：2", times());
        assertEquals(1, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
        assertEquals(1, taskEvents);
    }

    @Test
    public void drawCounterStopsAtThreeAndNoSpinsLeftRefusesWithoutAds() throws Exception {
        // Two draws are already counted, so the first spin brings the counter to three.
        SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        open();
        spin();
        closePrize();
        spin();
        closePrize();
        assertEquals("剩余次数：1", times());
        assertEquals(3, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
        // Only reaching three sends the task event; the spin past it neither counts nor sends.
        assertEquals(1, taskEvents);

        SpLuckyWheelTimes.reduceTimes();
        View wheel = ((ViewGroup) activity.findViewById(R.id.lucky_wheel)).getChildAt(0);
        float rotation = wheel.getRotation();
        tap(activity.findViewById(R.id.iv_rotate));
        assertEquals("次数不足，明天再来吧", dialogText("free", R.id.tv_content));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // With no spins and ads off, the wheel must not turn at all.
        assertEquals(rotation, wheel.getRotation(), 0);
        assertEquals(0, SpLuckyWheelTimes.getTimes());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_add_time).getVisibility());
    }

    @Test
    public void timeoutUnlocksTheWheel() throws Exception {
        open();
        tap(activity.findViewById(R.id.tv_rotate));
        // mTimeout is private. Running it directly stands in for a draw that never answers.
        Field timeout = LuckyWheelLayout.class.getDeclaredField("mTimeout");
        timeout.setAccessible(true);
        ((Runnable) timeout.get(activity.findViewById(R.id.lucky_wheel))).run();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("请重新再试!", ShadowToast.getTextOfLatestToast());
        assertNull(prizeTag());
        // A timed-out spin is not charged.
        assertEquals("剩余次数：3", times());
        spin();
        assertEquals("剩余次数：2", times());
    }

    @Test
    public void videosGrantSpinsWhenOutOrAsked() throws Exception {
        AdConfig.OPEN_AD = true;
        // Three reductions use the whole allowance of three.
        for (int i = 0; i < 3; i++) SpLuckyWheelTimes.reduceTimes();
        open();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fl_ad)).getChildCount());
        tap(activity.findViewById(R.id.tv_title_right));
        assertTrue(dialogText("rule", R.id.tv_content).startsWith("用户参与本活动"));

        tap(activity.findViewById(R.id.tv_rotate));
        assertEquals("次数不足，赶紧看广告赚次数吧", dialogText("free", R.id.tv_content));
        tap(dialog("free").findViewById(R.id.tv_confirm));
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        ((LuckyWheelLayout) activity.findViewById(R.id.lucky_wheel)).startDrawALottery(6);
        assertEquals("恭喜获得 8 活跃度", dialogText("active_loop", R.id.tv_content));
        assertEquals(8, user.activity);
        // The spin granted by the video is used by this draw, so the count is back to zero.
        assertEquals("剩余次数：0", times());

        tap(activity.findViewById(R.id.rl_add_time));
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals("次数+1", dialogText("free", R.id.tv_content));
        assertEquals("剩余次数：1", times());
    }

    @Test
    public void newDayRestoresTheAllowance() {
        SpLuckyWheelTimes.reduceTimes();
        SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        assertEquals(2, SpLuckyWheelTimes.getTimes());

        // Any stored day before today resets on the next read: the allowance returns to 3 and the
        // draw counter to 0.
        MmkvHelper.getMmkv().encode("lucky_wheel_day", "2000-01-01");
        assertEquals(3, SpLuckyWheelTimes.getTimes());
        assertEquals(0, SpLuckyWheelTimes.getLuckyWheelDrawTimes());
    }

    @Test
    public void doubleKillVideoCreditsTwiceTheCoinPrize() throws Exception {
        AdConfig.OPEN_AD = true;
        open();
        // the test picks the sector before the activity's draw arrives; the wheel ignores the late one
        tap(activity.findViewById(R.id.tv_rotate));
        ((LuckyWheelLayout) activity.findViewById(R.id.lucky_wheel)).startDrawALottery(5);
        runUntil(() -> dialog("double_kill") != null);
        assertEquals(288, user.integral, 0);

        tap(dialog("double_kill").findViewById(R.id.tv_confirm));
        assertEquals("恭喜获得 576 金币", dialogText("loop", R.id.tv_content));
        // The first 288, plus 576 from the video, makes three times 288.
        assertEquals(288 * 3, user.integral, 0);
        assertNull(dialog("double_kill"));
    }
}
