package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.pritania.activity.SplashActivity;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.advertisement.config.channel.QuBaiNaAdConfig;
import com.pritania.advertisement.config.channel.YFreeGetSkin203AdConfig;
import com.pritania.backend.BackendServer;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.core.main.MainActivity;
import com.pritania.util.CheckDeviceHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.SpAppStoreSh;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.ChannelHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The start path: splash → config → tourist login → device check → splash ad → main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * One server serves all tests in the class.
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

    @Before
    public void reset() {
        BaseHttpConfig.BASE_URL = server.baseUrl();
        AdConfig.OPEN_AD = true;
        // Cleared per test because the device checks below change it.
        AdConfig.RISK_FZ = false;
        // Reset per test, and again before each repeated check below.
        CheckDeviceHelper.report = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the app (network answers, timers) until the activity starts another one. */
    static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 30 ms real and 200 ms virtual time: about 3 s real, 20 s virtual.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // null when nothing was started. Callers then fail on it.
        return null;
    }

    @Test
    public void launcherEndsOnMainWithTouristAndCoins() throws Exception {
        // Disclaimer already accepted, so the splash goes on without it.
        SpFirst.saveKnow();
        // The server grants 88 coins to a new user. The login stores them in SpScore.
        server.newUserCoins = 88;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        Intent next = runUntilNextActivity(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SpUser.checkLogin());
        assertEquals(LoginPlatform.Tourist, SpUser.getUserInfo().getLoginPlatform());
        assertEquals(88, SpScore.getScore(), 0);
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }

    @Test
    public void disclaimerShowsOnFirstLaunchOnly() throws Exception {
        // No saveKnow here, so this is a first launch and the disclaimer must show.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("disclaimer"));
        assertFalse(SpFirst.isKnow());

        first.getSupportFragmentManager().findFragmentByTag("disclaimer").getView()
                .findViewById(R.id.tv_agree).performClick();
        assertTrue(SpFirst.isKnow());
        assertEquals(MainActivity.class.getName(), runUntilNextActivity(first).getComponent().getClassName());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("disclaimer"));
    }

    @Test
    public void failedConfigRequestRetriesOnBackupThenGoesOn() throws Exception {
        SpFirst.saveKnow();
        // Nothing listens on port 1, so the config request fails and the backup path runs.
        BaseHttpConfig.BASE_URL = "http://127.0.0.1:1/";
        // Ads start off, so the assertion below shows the backup config turned them on.
        AdConfig.OPEN_AD = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = runUntilNextActivity(splash);

        assertEquals("https://backup.example/", BaseHttpConfig.BASE_URL);
        assertEquals(BaseHttpConfig.HOST_EMERGENT_PROMISUS, BaseHttpConfig.HOST_PROMISUS);
        assertTrue(AdConfig.OPEN_AD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void packageNamePicksTheAppForBothManagers() {
        // The test package name decides the app for both managers.
        assertEquals("com.sw.app156", RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(APP.QuBaiNa, ConfigManager.app);
        assertEquals(APP.QuBaiNa, AdConfigManager.app);
        assertTrue(AdConfigManager.getInstance() instanceof QuBaiNaAdConfig);
        assertEquals("156", ConfigManager.getInstance().getAD_ID());

        // The ad manager's app can be switched on its own. It is set back at the end for the other
        // tests.
        AdConfigManager.app = APP.YFreeGetSkin203;
        assertTrue(AdConfigManager.getInstance() instanceof YFreeGetSkin203AdConfig);
        AdConfigManager.app = APP.GameBox;
        // This app falls back to the base AdConfig with no app id. SignInTest relies on that to
        // make a video fail.
        assertEquals(AdConfig.class, AdConfigManager.getInstance().getClass());
        assertEquals("", AdConfigManager.getInstance().getTopOnAppId());
        AdConfigManager.app = APP.QuBaiNa;
    }

    private void useAppStoreChannel() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
        // Gives the installed package a channel and reinstalls it so ChannelHelper reads the new
        // value.
        info.applicationInfo.metaData.putString("CHANNEL", "vivo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ChannelHelper.init(RuntimeEnvironment.getApplication());
    }

    private void checkDevice() throws InterruptedException {
        AtomicBoolean called = new AtomicBoolean();
        // The callback may come on the main looper after network threads, so the loop alternates
        // waits and idles.
        CheckDeviceHelper.checkDevice(RuntimeEnvironment.getApplication(), () -> called.set(true));
        for (int i = 0; i < 100 && !called.get(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(called.get());
    }

    @Test
    public void deviceCheckVerdictsOnAppStoreChannel() throws Exception {
        useAppStoreChannel();
        // A release-keys device profile. The first check keeps ads on and the risk flag off.
        ShadowBuild.setFingerprint("google/oriole/oriole:14/AP1A/1:user/release-keys");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setBrand("google");

        // The channel the server answers is stored locally.
        server.shChannel = "vivo_sh";
        checkDevice();
        assertTrue(AdConfig.OPEN_AD);
        assertFalse(AdConfig.RISK_FZ);
        assertEquals("vivo_sh", SpAppStoreSh.getAppStoreShChannel());

        CheckDeviceHelper.report = true;
        // Enabled debugging over USB turns ads off without raising the risk flag.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        checkDevice();
        assertFalse(AdConfig.OPEN_AD);
        assertFalse(AdConfig.RISK_FZ);

        AdConfig.OPEN_AD = true;
        CheckDeviceHelper.report = true;
        // A test-keys emulator fingerprint also raises the risk flag.
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator:14/AP1A/1:user/test-keys");
        checkDevice();
        assertFalse(AdConfig.OPEN_AD);
        assertTrue(AdConfig.RISK_FZ);
    }

    @Test
    public void deviceCheckFailureFlagsBeforeTheSplashGoesOn() throws Exception {
        useAppStoreChannel();
        // The device-check request cannot reach any server.
        BaseHttpConfig.BASE_URL = "http://127.0.0.1:1/";
        AtomicBoolean adsOffWhenCalled = new AtomicBoolean();
        CheckDeviceHelper.checkDevice(RuntimeEnvironment.getApplication(),
                () -> adsOffWhenCalled.set(!AdConfig.OPEN_AD && AdConfig.RISK_FZ));
        for (int i = 0; i < 100 && !adsOffWhenCalled.get(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(adsOffWhenCalled.get());
    }
}
