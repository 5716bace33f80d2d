package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.H5Activity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.SpBindPrize;
import com.pritania.cache.SpWishList;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.music.SpMusic;
import com.pritania.cache.token.SpToken;
import com.pritania.cache.user.UserInfo;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.customer.CustomerServiceActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.main.MainActivity;
import com.pritania.core.user.UserInfoActivity;
import com.pritania.core.wish_list.EditWishActivity;
import com.pritania.core.zero_bidding.exchange.NewExchangeActivity;
import com.pritania.event.DailyTaskStatusEvent;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.LoginStatusEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.event.RotateEvent;
import com.pritania.fragment.MineFragment;
import com.pritania.service.BgmService;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.MmkvHelper;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The Mine tab hosted in MainActivity: header, daily tasks, entries, exchange code, account
 * deletion and the events it follows, against the backend replacement and the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    static BackendServer server;
    BackendServer.User user;
    MainActivity activity;
    MineFragment mine;

    /** Records the tab-bar cover events the Mine tab posts. */
    public static class Covers {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onCover(MainTabCoverEvent event) {
            // Arrival order is kept, so the exchange test can check the exact sequence 1 then 2.
            types.add(event.getType());
        }
    }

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
        SettingsLoginTest.openClickDebounce();
        // a fresh bus: Mine tabs left open by other test classes would answer the events too
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // EventBus builds its default instance lazily, so the next getDefault() after this returns
        // a new bus.
        bus.set(null, null);
        BaseHttpConfig.BASE_URL = server.baseUrl();
        AdConfig.OPEN_AD = true;
        // Everything in the MMKV store is wiped, so saved state from an earlier test cannot carry
        // into this one.
        MmkvHelper.getMmkv().clearAll();
    }

    /** A tourist logged in on the server, saved the way the splash saves it. */
    void login(String name, LoginPlatform platform) throws Exception {
        // This is a real HTTP call, so the server creates the account and token. A random openId
        // gives a new account every time.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"openId\":\"" + UUID.randomUUID()
                        + "\",\"platform\":\"" + platform + "\",\"name\":\"" + name + "\"}")).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(login.get("token").getAsString());
        SpUser.saveUserInfo(new UserInfoEntity(login.get("userId").getAsString(), login.get("uid").getAsString(), "",
                name, "", "", platform));
        // The server's record is kept so credits can be checked where they are booked, not only in
        // the local cache.
        user = server.user(login.get("uid").getAsString());
    }

    void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Mine is always the last tab: index 3 with ads and index 2 without.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        // Mine is found by type, since the manager holds one fragment per tab.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
    }

    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * It runs at most 300 rounds of 20 ms, about 6 s real and 300 s simulated. The final assert
     * fails the test if the condition never held.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    <T extends View> T view(int id) {
        return mine.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps a Mine view; a second of idling lets the debounce and the fast-click guard pass. */
    void tap(int id) {
        view(id).performClick();
        idle();
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertOpens(int id, Class<?> screen) {
        tap(id);
        Intent intent = nextStarted();
        // The screen's name is the message, so a missing start says which screen was expected.
        assertNotNull(screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Opens My Bag and answers the name of its first item once the list has come. */
    static String firstInBag() throws InterruptedException {
        RecyclerView rv = Robolectric.buildActivity(MyBagActivity.class).setup().get().findViewById(R.id.rv_my_bag);
        // The list fills from a server reply, so it is empty right after setup.
        runUntil(() -> rv.getChildCount() > 0);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_property_name)).getText().toString();
    }

    Fragment dialog(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dismissed dialog can still be found by its tag for a moment; only an added one counts.
        return f != null && f.isAdded() ? f : null;
    }

    @Test
    public void resumeShowsTheSavedUserCoinsTasksAndMusic() throws Exception {
        login("游客小明", LoginPlatform.Tourist);
        SpScore.saveScore(1234.5);
        SpActive.saveActive(7);
        Application app = RuntimeEnvironment.getApplication();
        open();

        assertEquals("游客小明", text(R.id.tv_mine_name));
        // 1234.5 is shown as saved, with no rounding or padding.
        assertEquals("1234.5", text(R.id.tv_mine_score));
        assertEquals("7", text(R.id.tv_mine_active));
        // This uses half-width parentheses; once the task is complete the title switches to
        // full-width ones, as the 3/3 check below shows.
        assertEquals("转三次转盘(0/3)", text(R.id.tv_sign_times_title));
        assertEquals("观看10个精彩视频(0/10)", text(R.id.tv_watch_video_times_title));
        assertEquals(View.VISIBLE, view(R.id.rl_bind_account).getVisibility());
        Banner banner = view(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner holds 8 real pages.
        assertEquals(8, banner.getRealCount());
        // music saved on: the box shows it; the app starts it once on coming to the front, the tab adds no start
        CheckBox music = view(R.id.cb_music);
        assertTrue(music.isChecked());
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedService());
        tap(R.id.cb_music);
        assertFalse(SpMusic.isOpenMusic());
        assertEquals(BgmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning music back on starts the service by action, not by class, so the check reads the
        // action.
        tap(R.id.cb_music);
        assertEquals("com.jack..action.ACTION_MUSIC_PLAY", shadowOf(app).getNextStartedService().getAction());

        // the ads-off build: no banner nor task card, the privacy rows instead
        AdConfig.OPEN_AD = false;
        open();
        assertEquals(View.GONE, view(R.id.banner).getVisibility());
        assertEquals(View.GONE, view(R.id.cl_daily_task).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_vest_task).getVisibility());

        SpUser.clear();
        open();
        assertEquals("点击登录", text(R.id.tv_mine_name));
    }

    @Test
    public void dailyTasksCreditOnceADay() throws Exception {
        login("游客", LoginPlatform.Tourist);
        open();

        // watch one video: the ad's reward counts the view, the next tap credits 300 coins, then no more today
        tap(R.id.rl_watch_video);
        // The first tap plays the ad, and its reward only counts the view; no coins are paid yet.
        runUntil(() -> UserInfo.getMineVideoTimes() == 1);
        // A second tap with the count at 1 pays 300 coins.
        tap(R.id.rl_watch_video);
        runUntil(() -> UserInfo.isRewardMineVideo());
        assertEquals(300, user.integral, 0);
        assertEquals("300", text(R.id.tv_mine_score));
        // Today's reward is already paid, so this tap shows the dialog tagged free and credits
        // nothing.
        tap(R.id.rl_watch_video);
        assertNotNull(dialog("free"));
        assertEquals(300, user.integral, 0);

        // wish list: a saved wish makes the row's button pay once, then it goes back to writing a wish
        assertOpens(R.id.tv_daily_wish_list, EditWishActivity.class);
        // Robolectric only records the started intent, so the screen is built here by hand from a
        // matching intent.
        EditWishActivity wish = Robolectric.buildActivity(EditWishActivity.class,
                new Intent(activity, EditWishActivity.class).putExtra("wish", "")).setup().get();
        wish.findViewById(R.id.tv_title_right).performClick();
        assertTrue(wish.isFinishing());
        assertTrue(SpWishList.getTodayWish());
        tap(R.id.tv_daily_wish_list);
        // Paying the wish reward clears today's wish flag, which is what the wait is for.
        runUntil(() -> !SpWishList.getTodayWish());
        assertTrue(user.integral > 300);

        // three wheel draws earn the sign-times reward; bind-phone result 33/33 credits 500
        double before = user.integral;
        // The counter is raised directly; the event makes the tab read it again.
        for (int i = 0; i < 3; i++) SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        EventBusHelper.post(new DailyTaskStatusEvent());
        idle();
        // The full-width parentheses are the completed form of this title.
        assertEquals("转三次转盘（3/3）", text(R.id.tv_sign_times_title));
        tap(R.id.rl_sign_times);
        runUntil(() -> UserInfo.isRewardMineSignIns());
        assertEquals(before + 300, user.integral, 0);
        // Codes 33/33 call the result handler directly, without the phone-binding screen.
        mine.onActivityResult(33, 33, null);
        // The total is 300 for the wheel plus 500 for the binding: before + 800.
        runUntil(() -> user.integral == before + 800);
    }

    @Test
    public void touristBindsOnThePersonalPageThenTheBindTaskPaysOnce() throws Exception {
        login("游客", LoginPlatform.Tourist);
        open();
        assertEquals(View.VISIBLE, view(R.id.rl_bind_account).getVisibility());
        assertOpens(R.id.tv_daily_bind_account, UserInfoActivity.class);
        // Built by hand from nothing, since the tap above only recorded the intent.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("登录方式：游客", ((TextView) info.findViewById(R.id.tv_user_platform)).getText().toString());
        info.findViewById(R.id.tv_user_bind).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.tv_login_wechat).performClick();
        // The login screen finishes once the binding answer is in; the personal page and the Mine
        // tip then update.
        runUntil(login::isFinishing);
        assertEquals("登录方式：微信", ((TextView) info.findViewById(R.id.tv_user_platform)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.tv_user_bind).getVisibility());
        assertEquals(View.GONE, view(R.id.tv_binding_tip).getVisibility());

        // The account is looked up again by the uid saved after binding, and the 888 is checked on
        // that record.
        BackendServer.User bound = server.user(SpUser.getUserInfo().getUid());
        double before = bound.integral;
        tap(R.id.tv_daily_bind_account);
        runUntil(() -> SpBindPrize.getIsBindGetPrize());
        assertEquals(before + 888, bound.integral, 0);
        assertEquals(View.GONE, view(R.id.rl_bind_account).getVisibility());
        // Once paid, the row only opens the personal page; the balance stays at before + 888.
        assertOpens(R.id.tv_daily_bind_account, UserInfoActivity.class);
        assertEquals(before + 888, bound.integral, 0);
    }

    @Test
    public void exchangeCodeValidPlaysTheBagAnimationEmptyOnlyTips() throws Exception {
        login("游客", LoginPlatform.Tourist);
        open();
        Covers covers = new Covers();
        EventBusHelper.register(covers);
        try {
            tap(R.id.rl_mine_exchange_code);
            Fragment dialog = dialog("score_exchange");
            EditText code = dialog.getView().findViewById(R.id.et_exchange_code);
            dialog.getView().findViewById(R.id.tv_exchange).performClick();
            // An empty code gives only a tip; the dialog stays open.
            assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

            code.setText("WRONG");
            dialog.getView().findViewById(R.id.tv_exchange).performClick();
            runUntil(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
            // An unknown code keeps the dialog open for another try.
            assertNotNull(dialog("score_exchange"));

            // The padded code still redeems, so surrounding spaces are dropped before it is sent.
            code.setText(" SKIN-2024 ");
            dialog.getView().findViewById(R.id.tv_exchange).performClick();
            runUntil(() -> view(R.id.v_mine_cover).getVisibility() == View.VISIBLE);
            assertNull(dialog("score_exchange"));
            // During the fly-to-bag animation the bag entry is hidden and the cover is shown.
            assertEquals(View.INVISIBLE, view(R.id.rl_mine_my_bag).getVisibility());
            runUntil(() -> view(R.id.v_mine_cover).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, view(R.id.rl_mine_my_bag).getVisibility());
            assertEquals(View.GONE, view(R.id.svga_mine_to_bag).getVisibility());
            // The cover events are posted once at the start (1) and once at the end (2), nothing
            // else.
            assertEquals(List.of(1, 2), covers.types);
            // The server consumes the code, so it cannot be redeemed twice.
            assertTrue(server.exchangeCodes.isEmpty());
            assertEquals("星河战甲", firstInBag());
        } finally {
            EventBusHelper.unregister(covers);
        }
    }

    void confirmDeletion() {
        // Deletion asks twice. Idling between the two confirms lets the second dialog show before
        // its button is pressed.
        tap(R.id.ll_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void accountDeletionClearsTheUserAndLeaves() throws Exception {
        AdConfig.OPEN_AD = false;
        login("游客", LoginPlatform.Tourist);
        String token = SpToken.getToken();
        // With an expired token the server refuses: the failure toast shows and the user stays
        // logged in.
        SpToken.saveToken("expired");
        open();
        confirmDeletion();
        runUntil(() -> "账号注销失败，请稍后再试~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SpUser.checkLogin());

        // The valid token is restored. A nonzero score shows that deletion resets the local score.
        SpToken.saveToken(token);
        SpScore.saveScore(50);
        confirmDeletion();
        runUntil(() -> activity.isFinishing());
        assertFalse(SpUser.checkLogin());
        // After deletion the saved user falls back to the tourist platform and the token is
        // cleared.
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        assertEquals("", SpToken.getToken());
        assertEquals(0, SpScore.getScore(), 0);
        assertNull(server.user(user.uid));
    }

    @Test
    public void eachEventChangesItsView() throws Exception {
        login("游客", LoginPlatform.Tourist);
        open();
        // Both events are posted before one idle; each must change only its own view.
        EventBusHelper.post(new RedPointEvent(true));
        EventBusHelper.post(new HasReplyInfoEvent(true));
        idle();
        assertEquals(View.VISIBLE, view(R.id.tv_red_point).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_reply_info_red).getVisibility());
        EventBusHelper.post(new RedPointEvent(false));
        EventBusHelper.post(new HasReplyInfoEvent(false));
        idle();
        assertEquals(View.GONE, view(R.id.tv_red_point).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_reply_info_red).getVisibility());

        // The saved user is changed first; the login event only makes the tab read it again. A QQ
        // user gets no binding tip.
        SpUser.saveUserInfo(new UserInfoEntity(user.userId, user.uid, "", "QQ用户", "", "", LoginPlatform.QQ));
        EventBusHelper.post(new LoginStatusEvent(true));
        idle();
        assertEquals("QQ用户", text(R.id.tv_mine_name));
        assertEquals(View.GONE, view(R.id.tv_binding_tip).getVisibility());

        SpLuckyWheelTimes.addLuckyWheelDrawTimes();
        EventBusHelper.post(new DailyTaskStatusEvent());
        idle();
        assertEquals("转三次转盘(1/3)", text(R.id.tv_sign_times_title));
        UserInfo.addMineVideosTimes();
        // The video count refreshes on RotateEvent, not on DailyTaskStatusEvent.
        EventBusHelper.post(new RotateEvent());
        idle();
        assertEquals("观看10个精彩视频(1/10)", text(R.id.tv_watch_video_times_title));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        // When logged out, the exchange record sends the user to login.
        SpUser.clear();
        open();
        assertOpens(R.id.rl_exchange_record, LoginActivity.class);

        login("游客", LoginPlatform.Tourist);
        open();
        assertOpens(R.id.iv_setting, SettingActivity.class);
        assertOpens(R.id.rl_mine_exchange_detail, ExchangeDetailActivity.class);
        assertOpens(R.id.rl_exchange_record, NewExchangeActivity.class);
        assertOpens(R.id.rl_mine_my_bag, MyBagActivity.class);
        assertOpens(R.id.iv_mine_head, UserInfoActivity.class);
        assertOpens(R.id.rl_sign_times, LuckyWheelActivity.class);
        tap(R.id.ll_privacy_policy);
        assertNotNull(nextStarted().getStringExtra(H5Activity.KEY_URL));

        // the banner's first page opens card collecting
        Banner banner = view(R.id.banner);
        // The banner loops, so adapter position 1 is its first real page.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(CardCollectActivity.class.getName(), nextStarted().getComponent().getClassName());

        // customer service: the SDK chat for a named user, the in-app screen without a name
        tap(R.id.iv_call_service);
        // For a named user, a dialog shows the name with the userId in full-width parentheses.
        assertEquals("游客（" + user.userId + "）", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        SpUser.saveUserInfo(new UserInfoEntity(user.userId, user.uid, "", "", "", "", LoginPlatform.Tourist));
        // With an empty name, the in-app service screen opens instead.
        assertOpens(R.id.iv_call_service, CustomerServiceActivity.class);
    }
}
