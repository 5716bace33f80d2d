package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.activity.H5Activity;
import com.pritania.activity.SettingActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.notice.SpNotice;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.core.address.MyAddressActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.event.LoginStatusEvent;
import com.pritania.model.InviteModel;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.MmkvHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Settings: logout, account deletion, switch login through the sign-in stand-in, invite code, the
 * hidden channel toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoginTest {
    /**
     * One server serves every test in this class, so users made by earlier tests stay on it.
     */
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ButterKnife's debounce is a static flag that a test ending on a click (in any class) leaves shut. */
    static void openClickDebounce() throws Exception {
        // This reads a private static field by reflection and throws NoSuchFieldException if the
        // field is renamed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The target is null because the field is static.
        enabled.setBoolean(null, true);
    }

    @Before
    public void setUp() throws Exception {
        // This must run before any tap. A previous test may end right after a click, before the
        // runnable that reopens the debounce has run.
        openClickDebounce();
        BaseHttpConfig.BASE_URL = server.baseUrl();
        // This wipes the stored token, user and notice setting, so each test starts logged out.
        MmkvHelper.getMmkv().clearAll();
        // init reads the channel from the current package. Running it for every test keeps a
        // channel set by another test from carrying over.
        ChannelHelper.init(RuntimeEnvironment.getApplication());
        // These flags are static, and tests turn them off; they are restored to on here.
        AdConfig.OPEN_AD = true;
        Constant.OPEN_SHARE = true;
        Constant.OPEN_NORMAL_LOGOUT = true;
        // Only the logout test gives new users coins.
        server.newUserCoins = 0;
    }

    /** A user of the platform made by the backend and saved as logged in, as the app does. */
    static BackendServer.User login(LoginPlatform platform) throws Exception {
        // A short random name keeps the inviter's name distinct in the invite text.
        String name = "用户" + UUID.randomUUID().toString().substring(0, 4);
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(Map.of(
                        "openId", UUID.randomUUID().toString(), "name", name, "platform", platform.name())))).build())
                .execute().body().string();
        JsonObject body = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(body.get("token").getAsString());
        // Both the token and the user are stored, and checkLogin and getUserInfo read them back.
        SpUser.saveUserInfo(new UserInfoEntity(body.get("userId").getAsString(), body.get("uid").getAsString(), "", name, "", "", platform));
        // This is the server's own record, which tests use to compare tokens, uids and inviter
        // ids.
        return server.user(body.get("uid").getAsString());
    }

    /** Runs network answers and timers until done. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap after the debounce and fast-click windows. */
    static void tap(Activity activity, int id) {
        // Tapping without moving the clock forward would let back-to-back taps, such as the ten
        // logo taps, be dropped.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        // This runs the work the click posted, including the runnable that reopens ButterKnife's
        // debounce.
        ShadowLooper.idleMainLooper();
    }

    static void confirmLatestDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logoutLogsInANewTouristWithItsCoins() throws Exception {
        BackendServer.User wechat = login(LoginPlatform.Wechat);
        // The coins are set after the WeChat login, so only the tourist made on logout gets 66.
        server.newUserCoins = 66;
        TextView balance = new TextView(RuntimeEnvironment.getApplication());
        MyApplication.setMineScoreTv(balance);
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());

        tap(settings, R.id.tv_logout);
        confirmLatestDialog();
        // Logout is asynchronous: a new tourist logs in over HTTP, and only then does the screen
        // finish.
        runUntil(settings::isFinishing);

        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        assertNotEquals(wechat.uid, SpUser.getUserInfo().getUid());
        assertEquals(server.user(SpUser.getUserInfo().getUid()).token, SpToken.getToken());
        assertEquals("66", balance.getText().toString());
        MyApplication.setMineScoreTv(null);
    }

    @Test
    public void logoutWithoutNormalLogoutClearsTheUserInPlace() throws Exception {
        // With this flag off, logout is local and completes within the tap, so there is nothing to
        // wait for.
        Constant.OPEN_NORMAL_LOGOUT = false;
        login(LoginPlatform.Tourist);
        SettingActivity settings = openSettings();

        tap(settings, R.id.tv_logout);
        confirmLatestDialog();

        assertFalse(SpUser.checkLogin());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_logout).getVisibility());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void accountDeletionOnAppStoreClearsUserAndToken() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
        // The CHANNEL metadata is changed and the package reinstalled; init then reads the new
        // channel, which shows the deletion and notice rows.
        info.applicationInfo.metaData.putString("CHANNEL", "qq");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ChannelHelper.init(RuntimeEnvironment.getApplication());
        BackendServer.User user = login(LoginPlatform.Tourist);
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_log_off).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_notice).getVisibility());

        tap(settings, R.id.tv_log_off);
        confirmLatestDialog();
        // Deletion asks twice, and each confirmation opens or acts on the newest dialog.
        confirmLatestDialog();
        runUntil(settings::isFinishing);

        assertFalse(SpUser.checkLogin());
        assertEquals("", SpToken.getToken());
        // The server no longer holds the deleted user.
        assertNull(server.user(user.uid));
    }

    public static class LoginEvents {
        final AtomicReference<LoginStatusEvent> last = new AtomicReference<>();

        @Subscribe
        public void onLogin(LoginStatusEvent event) {
            last.set(event);
        }
    }

    @Test
    public void switchLoginThroughTheStandInSavesTheUserAndRunsTheCallback() throws Exception {
        login(LoginPlatform.Tourist);
        LoginEvents events = new LoginEvents();
        // The subscriber is registered before the flow and unregistered afterwards, so later
        // tests' events do not reach it.
        EventBusHelper.register(events);
        SettingActivity settings = openSettings();

        tap(settings, R.id.tv_switch_login);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        tap(login, R.id.tv_login_wechat);
        runUntil(settings::isFinishing);
        EventBusHelper.unregister(events);

        assertTrue(login.isFinishing());
        assertTrue(events.last.get() != null);
        assertEquals(LoginPlatform.Wechat, SpUser.getUserInfo().getLoginPlatform());
        assertEquals("微信用户", SpUser.getUserInfo().getName());
        assertEquals(server.user(SpUser.getUserInfo().getUid()).token, SpToken.getToken());
    }

    @Test
    public void loginFailureToastsAndKeepsTheOldUser() throws Exception {
        BackendServer.User old = login(LoginPlatform.Tourist);
        LoginActivity.start(RuntimeEnvironment.getApplication(), () -> {
            // The callback must not run after a failed login; throwing here fails the test if it
            // does.
            throw new AssertionError("callback after a failed login");
        });
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // This is set after the screen is built, so only the login request goes to the closed
        // loopback port 1 and fails fast.
        BaseHttpConfig.BASE_URL = "http://127.0.0.1:1/";

        tap(login, R.id.tv_login_qq);
        // A failure is reported only through a toast.
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(old.uid, SpUser.getUserInfo().getUid());
        assertEquals(old.token, SpToken.getToken());
        assertFalse(login.isFinishing());
    }

    /**
     * The fragment is returned only while it is added and has a view. A removed or not-yet-created
     * dialog reads as null, which lets runUntil wait for it to close as well as to open.
     */
    static Fragment dialog(SettingActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && f.getView() != null ? f : null;
    }

    @Test
    public void inviteCodeBindsOnceAndThenShowsTheInviter() throws Exception {
        BackendServer.User inviter = login(LoginPlatform.Tourist);
        BackendServer.User me = login(LoginPlatform.Tourist);
        SettingActivity settings = openSettings();

        tap(settings, R.id.tv_invite_code);
        runUntil(() -> dialog(settings, "invite") != null);
        View invite = dialog(settings, "invite").getView();
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText(me.uid);
        invite.findViewById(R.id.tv_invite_submit).performClick();
        runUntil(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText(inviter.uid);
        invite.findViewById(R.id.tv_invite_submit).performClick();
        runUntil(() -> dialog(settings, "invite_info") != null);
        View info = dialog(settings, "invite_info").getView();
        assertEquals("确认绑定邀请人：" + inviter.name, ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        info.findViewById(R.id.tv_confirm).performClick();
        runUntil(() -> dialog(settings, "invite_info") == null);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // me is the server's record, which the bind updates.
        assertEquals(inviter.userId, me.inviterId);

        tap(settings, R.id.tv_invite_code);
        runUntil(() -> dialog(settings, "invite_info") != null);
        assertEquals("您的邀请人：" + inviter.name,
                ((TextView) dialog(settings, "invite_info").getView().findViewById(R.id.tv_content)).getText().toString());
        AtomicReference<String> error = new AtomicReference<>();
        // The second bind is tried directly through InviteModel to check that the server refuses
        // it.
        InviteModel.getInstance().bindInviteCode(inviter.uid, new NormalCallBack() {
            @Override
            public void onCall() {
            }

            @Override
            public void onError(String msg) {
                error.set(msg);
            }
        });
        runUntil(() -> error.get() != null);
        assertEquals("您已绑定过邀请人", error.get());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerRowsAndTheTenthLogoTapToastTheChannel() throws Exception {
        login(LoginPlatform.Tourist);
        SettingActivity settings = openSettings();
        assertEquals("设置", text(settings, R.id.tv_title_name));
        assertEquals("趣百纳", text(settings, R.id.tv_app_name));
        assertEquals("1.0.0", text(settings, R.id.tv_version));
        assertTrue(((ViewGroup) settings.findViewById(R.id.fl_ad)).getChildCount() > 0);
        ((Switch) settings.findViewById(R.id.switch_notice)).setChecked(false);
        assertFalse(SpNotice.isNotice());
        tap(settings, R.id.tv_user_agreement);
        assertEquals("http://www.app-host.example/static/html/mzsm.html",
                shadowOf(settings).getNextStartedActivity().getStringExtra(H5Activity.KEY_URL));
        tap(settings, R.id.tv_welfare_address);
        assertEquals(MyAddressActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings, R.id.tv_switch_login);
        // With 600 ms between taps, nine taps show no toast and the tenth shows the channel.
        for (int i = 0; i < 9; i++) {
            tap(settings, R.id.iv_app_logo);
        }
        assertNull(ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.iv_app_logo);
        // The toast is the channel read in setUp followed by a space.
        assertEquals("official ", ShadowToast.getTextOfLatestToast());
    }
}
