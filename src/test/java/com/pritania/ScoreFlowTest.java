package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.activity.ShareActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.music.SpMusic;
import com.pritania.cache.token.SpToken;
import com.pritania.common.ScoreManager;
import com.pritania.config.Constant;
import com.pritania.core.main.MainActivity;
import com.pritania.core.zero_bidding.ZeroBiddingReceiveActivity;
import com.pritania.dialog.BaseTipDialog;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.util.DialogUtil;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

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
 * The score and reward flows through DialogUtil, with the ad stand-in paying out and the backend
 * replacement crediting coins and activity points.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreFlowTest {
    static BackendServer server;
    BackendServer.User user;
    MainActivity activity;
    TextView balance;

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
        AdConfig.OPEN_AD = true;
        // IS_SKIN is static and one test turns it off, so it is set again before each test.
        Constant.IS_SKIN = true;
        // Every test logs in a new tourist, so the server balance starts at 0. Assertions such as
        // credit == user.integral depend on that.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"openId\":\"" + UUID.randomUUID() + "\",\"platform\":\"Tourist\"}")).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(login.get("token").getAsString());
        SpUser.saveUserInfo(new UserInfoEntity(login.get("userId").getAsString(), login.get("uid").getAsString(), "", "", "", "", LoginPlatform.Tourist));
        user = server.user(login.get("uid").getAsString());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This detached TextView is registered as the Mine score view, so balance refreshes can be
        // read without the Mine tab.
        balance = new TextView(activity);
        MyApplication.setMineScoreTv(balance);
    }

    /** Runs network answers and ad timers (one simulated second a round) until done. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    BaseTipDialog dialog(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog counts only once its view exists, because text() and tap() read its views.
        return f != null && f.isAdded() && f.getView() != null ? (BaseTipDialog) f : null;
    }

    BaseTipDialog waitFor(String tag) throws InterruptedException {
        runUntil(() -> dialog(tag) != null);
        return dialog(tag);
    }

    static String text(BaseTipDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** Taps a view of the shown dialog; the dialog closes. */
    void tap(String tag, int id) {
        // Idling first lets a just-shown dialog build its view. Idling after lets the dismissal
        // finish before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(tag).getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(tag));
    }

    static ScoreBean reward(double score) {
        // The only field set is rewardScore; for example, reward(10) parses {"rewardScore":10.0}.
        return new Gson().fromJson("{\"rewardScore\":" + score + "}", ScoreBean.class);
    }

    static void setCriticalTimes(long times) {
        // Counters only go up through add, so these helpers climb to the target, and a count
        // already above it stays.
        while (ScoreManager.getInstance().getCriticalTimes(null) < times) {
            ScoreManager.getInstance().addCriticalTimes(null);
        }
    }

    static void setTimes(long times) {
        while (ScoreManager.getInstance().getTimes(null) < times) {
            ScoreManager.getInstance().addTimes(null);
        }
    }

    /** Loop dialog → video → a random credit, then the double-kill offer; returns the credit. */
    double watchLoopVideo() throws InterruptedException {
        DialogUtil.showLoopDialog(activity, 88, false);
        assertEquals("恭喜获得 88 金币", text(waitFor("loop"), R.id.tv_content));
        tap("loop", R.id.tv_confirm);
        waitFor("double_kill");
        // The balance started at 0, so it equals this single credit.
        return user.integral;
    }

    @Test
    public void loopVideoCreditsTheBalanceAndOffersDoubleKill() throws Exception {
        double credit = watchLoopVideo();

        // The roll lies in [MIN_RANDOM_SCORE, MAX_RANDOM_SCORE).
        assertTrue(credit >= ScoreManager.MIN_RANDOM_SCORE && credit < ScoreManager.MAX_RANDOM_SCORE);
        assertEquals(credit, SpScore.getScore(), 0);
        assertEquals(SpScore.getNoZeroScoreStr(), balance.getText().toString());
        assertEquals("+" + SpScore.getNoZeroScoreStr(), text(dialog("double_kill"), R.id.tv_score));
        // One loop video counts once.
        assertEquals(1, ScoreManager.getInstance().getTimes(activity));
    }

    @Test
    public void doubleKillCreditsTwiceTheRewardThenLoops() throws Exception {
        double credit = watchLoopVideo();
        tap("double_kill", R.id.tv_confirm);

        BaseTipDialog loop = waitFor("loop");
        // The credit plus twice the credit gives three times; the tolerance absorbs floating-point
        // sums.
        assertEquals(3 * credit, user.integral, 1e-6);
        assertEquals(user.integral, SpScore.getScore(), 0);
        assertEquals("恭喜获得 " + BaseTipDialog.scoreText(2 * credit) + " 金币", text(loop, R.id.tv_content));
        // The double-kill video does not raise the count again.
        assertEquals(1, ScoreManager.getInstance().getTimes(activity));
    }

    @Test
    public void tenthRollIsTripled() throws Exception {
        // loop video: the count of double kills before it is 9
        setTimes(9);
        double credit = watchLoopVideo();
        // This video makes the count 10, and that roll is tripled.
        assertTrue(credit >= 3 * ScoreManager.MIN_RANDOM_SCORE && credit < 3 * ScoreManager.MAX_RANDOM_SCORE);
        assertEquals(10, ScoreManager.getInstance().getTimes(activity));

        // critical video: a plain roll offers "继续翻倍"; with 9 criticals before it, the roll is tripled
        DialogUtil.showCriticalRewardVideo(activity, "7", true);
        assertEquals("继续翻倍", text(waitFor("critical_double"), R.id.tv_confirm));
        // The loop credit is taken off, leaving only this plain critical roll.
        double plain = user.integral - credit;
        assertTrue(plain >= ScoreManager.MIN_RANDOM_SCORE && plain < ScoreManager.MAX_RANDOM_SCORE);
        tap("critical_double", R.id.iv_close);

        setCriticalTimes(9);
        DialogUtil.showCriticalRewardVideo(activity, "7", true);
        waitFor("critical_prize");
        // Both earlier credits are taken off, leaving only the tenth critical roll.
        double tripled = user.integral - credit - plain;
        assertTrue(tripled >= 3 * ScoreManager.MIN_RANDOM_SCORE && tripled < 3 * ScoreManager.MAX_RANDOM_SCORE);
        assertEquals(10, ScoreManager.getInstance().getCriticalTimes(activity));
    }

    /** One confirm on the critical loop dialog: count +1, a random credit, then the 30-cycle rule. */
    BaseTipDialog criticalLoopStep(long timesBefore, String expectedTag) throws InterruptedException {
        if (dialog("critical_loop") != null) {
            // A critical_loop left over from the last step shares the tag, so it is closed first;
            // otherwise waitFor would find the old one.
            tap("critical_loop", R.id.iv_close);
        }
        setCriticalTimes(timesBefore);
        double before = user.integral;
        DialogUtil.showCriticalLoopNewDialog(activity, reward(10), "7", "继续获得", false);
        tap("critical_loop", R.id.tv_confirm);
        BaseTipDialog next = waitFor(expectedTag);
        assertEquals(timesBefore + 1, ScoreManager.getInstance().getCriticalTimes(activity));
        // The amount of 10 passed in is not what gets credited; the credit is a fresh roll of at
        // least MIN_RANDOM_SCORE.
        assertTrue(user.integral - before >= ScoreManager.MIN_RANDOM_SCORE);
        return next;
    }

    @Test
    public void criticalCountsFollowTheThirtyCycle() throws Exception {
        // other counts loop again
        assertEquals("继续获得", text(criticalLoopStep(4, "critical_loop"), R.id.tv_confirm));

        // 10 with no hit record: the first prize is drawn and kept; receiving it opens the receive page
        BaseTipDialog prize = criticalLoopStep(9, "critical_prize");
        // The prize drawn at 10 is kept as the hit record.
        assertNotNull(ScoreManager.getInstance().getHitRecordBean(activity));
        assertEquals(ScoreManager.getInstance().getHitRecordBean(activity).getName(), text(prize, R.id.tv_prize_name));
        tap("critical_prize", R.id.tv_receive);
        Intent receive = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZeroBiddingReceiveActivity.class.getName(), receive.getComponent().getClassName());
        assertEquals("critical", receive.getStringExtra("from"));

        // 20 loops again
        criticalLoopStep(19, "critical_loop");

        // 30: the high-price product; confirming opens the exchange page with source 5
        BaseTipDialog prize30 = criticalLoopStep(29, "critical_30_prize");
        assertEquals("平板电脑", text(prize30, R.id.tv_prize_name));
        tap("critical_30_prize", R.id.tv_confirm);
        Intent exchange = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinExchangeInfoActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(5, exchange.getIntExtra("type", 0));
        assertEquals("平板电脑", ((Product) exchange.getSerializableExtra("product")).getName());

        // 40 with a hit record kept: no second draw
        criticalLoopStep(39, "critical_loop");
    }

    @Test
    public void prizeShareChoiceOpensTheSharePage() throws Exception {
        criticalLoopStep(9, "critical_prize");
        tap("critical_prize", R.id.tv_share);
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scoreTipDoublesIntoTheCriticalLoop() throws Exception {
        DialogUtil.showScoreTipDialog(activity, "7", true);
        tap("score_tip", R.id.tv_confirm);
        waitFor("critical_double");
        double credit = user.integral;
        tap("critical_double", R.id.tv_confirm);

        waitFor("critical_loop");
        assertEquals(3 * credit, user.integral, 1e-6);
        // The tip video and the double each count once: 2.
        assertEquals(2, ScoreManager.getInstance().getCriticalTimes(activity));
    }

    @Test
    public void doubleKillTipCountsDownToTheSuperCritical() throws Exception {
        Constant.IS_SKIN = false;
        DialogUtil.showDoubleKillTipDialog(activity, "7", false);
        tap("double_kill_tip", R.id.tv_confirm);
        // The first video made the count 1, so 9 more reach 10.
        assertEquals("再观看9次将获得“超暴击”金币", text(waitFor("double_kill"), R.id.tv_sub_tip));
        double credit = user.integral;
        tap("double_kill", R.id.tv_confirm);
        waitFor("loop");
        assertEquals(3 * credit, user.integral, 1e-6);

        // the double on the tenth count pays six times
        setTimes(8);
        tap("loop", R.id.iv_close);
        double before = user.integral;
        DialogUtil.showDoubleKillRewardVideo(activity, "7", false);
        assertEquals("再观看1次将获得“超暴击”金币", text(waitFor("double_kill"), R.id.tv_sub_tip));
        double plain = user.integral - before;
        tap("double_kill", R.id.tv_confirm);
        waitFor("loop");
        // The balance is before + plain for the video plus 6 × plain for the tenth double: before
        // + 7 × plain.
        assertEquals(before + 7 * plain, user.integral, 1e-6);
        assertEquals(10, ScoreManager.getInstance().getTimes(activity));
    }

    @Test
    public void oldCriticalLoopPlaysTheCoinSoundOnceAndLoops() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Each player lasts 300 ms with no preparation delay, so one simulated second plays it to
        // completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DialogUtil.showCriticalLoopDialog(activity, reward(10), "7");
        tap("critical_loop", R.id.tv_confirm);

        waitFor("critical_loop");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ScoreManager.getInstance().getCriticalTimes(activity));
        assertTrue(user.integral >= ScoreManager.MIN_RANDOM_SCORE);
        assertEquals(1, players.size());
        // One player was created, and it reached END, so it was released after playing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void clickSoundFollowsTheMusicSwitch() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SpMusic.setMusic(false);
        MediaPlayerUtil.playMusic(activity, R.raw.click);
        // With music off, no player is even created.
        assertTrue(players.isEmpty());

        SpMusic.setMusic(true);
        MediaPlayerUtil.playMusic(activity, R.raw.click);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void quitDialogKeepsWithCoinsOrActivityOrLeaves() throws Exception {
        // under 8500 coins: a random credit and the double-kill offer
        DialogUtil.showQuitDialog(activity);
        tap("quit", R.id.tv_confirm);
        waitFor("double_kill");
        assertTrue(user.integral >= ScoreManager.MIN_RANDOM_SCORE);
        tap("double_kill", R.id.iv_close);

        // from 8500 coins: activity points, fewer the more one has (50–99 → 5)
        TextView activeTv = new TextView(activity);
        MyApplication.setTvActiveMine(activeTv);
        SpScore.saveScore(9000);
        SpActive.saveActive(60);
        // The local and server activity both start at 60, so each ends at 65.
        user.activity = 60;
        double coins = user.integral;
        DialogUtil.showQuitDialog(activity);
        tap("quit", R.id.tv_confirm);
        assertEquals("恭喜获得 5 活跃度", text(waitFor("active_loop"), R.id.tv_content));
        assertEquals(65, user.activity);
        assertEquals(65, SpActive.getActive());
        assertEquals("65", activeTv.getText().toString());
        // On this path coins stay unchanged.
        assertEquals(coins, user.integral, 0);

        tap("active_loop", R.id.tv_confirm);
        DialogUtil.showQuitDialog(activity);
        tap("quit", R.id.tv_cancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void simpleAlertAnswersOnlyAfterTheVideoPays() throws Exception {
        List<Object> confirmed = new ArrayList<>();
        DialogUtil.showSimpleAlertDialog(activity, R.mipmap.ic_dialog_title_get_score, "大量金币",
                R.mipmap.ic_simple_tip_coin, "立即获取", true, confirmed::add);
        tap("simple_alert", R.id.tv_confirm);
        // The callback does not fire on the tap itself, only after the video pays out.
        assertTrue(confirmed.isEmpty());
        runUntil(() -> !confirmed.isEmpty());
    }

    @Test
    public void failedCreditCreditsNothing() throws Exception {
        // With an expired token the server refuses the credit. Nothing is credited, no offer
        // follows and the count stays at 0, so counting waits for a successful credit.
        SpToken.saveToken("expired");
        DialogUtil.showLoopDialog(activity, 88, false);
        tap("loop", R.id.tv_confirm);

        runUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.integral, 0);
        assertEquals(0, SpScore.getScore(), 0);
        assertNull(dialog("double_kill"));
        assertEquals(0, ScoreManager.getInstance().getTimes(activity));
    }

    @Test
    public void adsOffPlaysNoVideoAndCreditsNothing() throws Exception {
        AdConfig.OPEN_AD = false;
        DialogUtil.showCriticalRewardVideo(activity, "7", false);
        DialogUtil.showDoubleKillRewardVideo(activity, "7", false);
        // Two 30-second idles with a real sleep between them give any ad timer or reply time to
        // arrive, so the nulls below mean nothing came.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertEquals(0, user.integral, 0);
        assertEquals(0, SpScore.getScore(), 0);
        assertNull(dialog("critical_double"));
        assertNull(dialog("double_kill"));

        // the loop dialog, with no video to offer, only tells the amount
        DialogUtil.showLoopDialog(activity, 300, false);
        // With ads off, the loop request opens the dialog tagged free, which only states the
        // amount.
        assertEquals("恭喜您 获得金币300", text(waitFor("free"), R.id.tv_content));
    }
}
