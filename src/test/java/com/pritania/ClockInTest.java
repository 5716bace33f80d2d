package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.config.Constant;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.clock_in.ClockInViewModel;
import com.pritania.entity.Product;
import com.pritania.util.FastClickUtil;
import com.pritania.widget.MyMarqueeView;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.utils.MmkvHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Clock-in: pick a skin from the server's list, watch twelve videos a day for ten days, claim it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    static BackendServer server;
    ActivityController<ClockInActivity> controller;
    ClockInActivity activity;
    /**
     * Counts every list answer, failures included.
     */
    int lists;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        BaseHttpConfig.BASE_URL = server.baseUrl();
        AdConfig.OPEN_AD = true;
        // One test switches the prize to a non-skin; each test starts with skins again.
        Constant.IS_SKIN = true;
        // Wipes the saved skin, days and video count from earlier tests.
        SpClockIn.clear();
        FastClickUtil.isFastClick(0); // the clock starts over each test; the last tap must not count
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the screen and waits for the skin list (counted by its answers). */
    void open() throws InterruptedException {
        controller = Robolectric.buildActivity(ClockInActivity.class);
        // The observer is added after create but before start, so the first list answer is
        // counted. observeForever needs no lifecycle owner and sees every value.
        activity = controller.create().get();
        new ViewModelProvider(activity).get(ClockInViewModel.class).getClockInResult().observeForever(l -> lists++);
        controller.start().resume().visible();
        runUntil(() -> lists == 1);
    }

    void tap(int id) {
        // Idles before and after the click, so pending work runs and the click's effects are done
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the watch button and lets the reward video run to its end. */
    void watchVideo() {
        tap(R.id.rl_watch_video);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    void tapDialog(int id) {
        // This tag is the restart confirmation dialog.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("clock_in_change_skin");
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int tile, int id) {
        return activity.findViewById(tile).findViewById(id).getVisibility();
    }

    /** Picks tile 3 and confirms it. */
    void chooseThirdSkin() {
        tap(R.id.include_clock_in_3);
        tap(R.id.iv_get_it_now);
    }

    Intent startedExchange() {
        // Drains all started activities and returns the first that carries a product, or null if
        // none does.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.hasExtra("product")) return next;
        }
        return null;
    }

    @Test
    public void pickingAndConfirmingATileSavesThatSkin() throws Exception {
        open();
        tap(R.id.iv_get_it_now);
        assertEquals("请先选择一款限量皮肤哦", ShadowToast.getTextOfLatestToast());
        // Confirming with no tile picked saves nothing.
        assertFalse(SpClockIn.checkChooseSkin());

        tap(R.id.include_clock_in_5);
        tap(R.id.include_clock_in_3);
        // Only the last picked tile loses its cover; the earlier pick is covered again.
        assertEquals(View.INVISIBLE, visibility(R.id.include_clock_in_3, R.id.iv_cover));
        assertEquals(View.VISIBLE, visibility(R.id.include_clock_in_5, R.id.iv_cover));
        tap(R.id.iv_get_it_now);

        assertEquals("冰雪精灵", SpClockIn.getClockInInfo().getName());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_clock_in_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_clock_in_ing).getVisibility());
        assertEquals("冰雪精灵", text(R.id.tv_skin_name));
        assertEquals("0/10", text(R.id.tv_clock_in_days));
        // A day needs 12 videos.
        assertEquals("再看12次广告完成今日打卡(0/12)", text(R.id.tv_time_info));
    }

    @Test
    public void twelfthVideoAddsADayAndTheThirteenthWaitsForTomorrow() throws Exception {
        open();
        chooseThirdSkin();
        watchVideo();
        assertEquals(1, SpClockIn.getTimes());
        assertEquals("再看11次广告完成今日打卡(1/12)", text(R.id.tv_time_info));
        // One watched plus ten added makes 11, so the next video is the twelfth.
        for (int i = 0; i < 10; i++) SpClockIn.addTimes();

        watchVideo();
        assertEquals(12, SpClockIn.getTimes());
        assertEquals(1, SpClockIn.getDays());
        assertEquals("1/10", text(R.id.tv_clock_in_days));
        assertEquals("已完成今日打卡任务", text(R.id.tv_time_info));

        watchVideo();
        assertEquals("今日打卡已完成，明天再来哦~", ShadowToast.getTextOfLatestToast());
        // The thirteenth video is refused and the count stays at 12.
        assertEquals(12, SpClockIn.getTimes());

        // tomorrow: the last video was watched before today began
        MmkvHelper.getMmkv().encode("clock_in_times_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        controller.pause().resume();
        assertEquals("再看12次广告完成今日打卡(0/12)", text(R.id.tv_time_info));
        watchVideo();
        assertEquals(1, SpClockIn.getTimes());
        assertEquals(1, SpClockIn.getDays());
    }

    @Test
    public void tenthDayOpensTheExchangeWithTheSavedSkin() throws Exception {
        open();
        chooseThirdSkin();
        // Nine days plus 11 videos: the next video completes day ten and opens the exchange.
        for (int i = 0; i < 9; i++) SpClockIn.addDays();
        for (int i = 0; i < 11; i++) SpClockIn.addTimes();
        watchVideo();

        Intent exchange = startedExchange();
        assertNotNull(exchange);
        assertEquals(SkinExchangeInfoActivity.class.getName(), exchange.getComponent().getClassName());
        // Type 4 is what the clock-in passes for a skin prize.
        assertEquals(4, exchange.getIntExtra("type", 0));
        assertEquals("冰雪精灵", ((Product) exchange.getSerializableExtra("product")).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_get_it_now).getVisibility());
        assertEquals(10, SpClockIn.getDays());

        // days never pass 10; a later tap claims again, on the entity screen when the prize is no skin
        SpClockIn.addDays();
        assertEquals(10, SpClockIn.getDays());
        Constant.IS_SKIN = false;
        watchVideo();
        assertEquals(EntityExchangeInfoActivity.class.getName(), startedExchange().getComponent().getClassName());
    }

    @Test
    public void restartWipesProgressOnlyWhenConfirmed() throws Exception {
        open();
        chooseThirdSkin();
        SpClockIn.addDays();
        SpClockIn.addTimes();

        tap(R.id.tv_restart);
        tapDialog(R.id.tv_cancel);
        assertEquals("冰雪精灵", SpClockIn.getClockInInfo().getName());
        assertEquals(1, SpClockIn.getDays());

        // Lets a simulated second pass, so the second restart tap is not dropped as a fast click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(R.id.tv_restart);
        tapDialog(R.id.tv_confirm);
        assertFalse(SpClockIn.checkChooseSkin());
        assertEquals(0, SpClockIn.getDays());
        assertEquals(0, SpClockIn.getTimes());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_clock_in_list).getVisibility());
    }

    @Test
    public void aSkinWithoutAPictureStillFillsTheTilesAndCanBePicked() throws Exception {
        List<Map<String, Object>> skins = server.clockInSkins;
        // Copies both the list and the entry, so the server's shared list is not changed. The
        // finally block puts it back for later tests on the same static server.
        Map<String, Object> noUrl = new HashMap<>(skins.get(2));
        noUrl.remove("url");
        List<Map<String, Object>> changed = new ArrayList<>(skins);
        changed.set(2, noUrl);
        server.clockInSkins = changed;
        try {
            open();
            chooseThirdSkin();
            assertEquals("冰雪精灵", SpClockIn.getClockInInfo().getName());
        } finally {
            server.clockInSkins = skins;
        }
    }

    @Test
    public void resumeReloadsTheListWithoutGrowingTheMarquee() throws Exception {
        open();
        MyMarqueeView marquee = activity.findViewById(R.id.marquee_view);
        // Ten lines come from the first list.
        assertEquals(10, marquee.getChildCount());
        assertTrue(((TextView) marquee.getChildAt(9)).getText().toString().endsWith("成功获得 虎啸骄阳"));

        controller.pause().stop().restart().start().resume();
        runUntil(() -> lists == 2);
        // Reloading replaces the lines rather than adding to them.
        assertEquals(10, marquee.getChildCount());
        assertTrue(marquee.isFlipping());

        // a failed list keeps the lines and says so
        BaseHttpConfig.BASE_URL = "http://127.0.0.1:1/";
        controller.pause().resume();
        runUntil(() -> lists == 3);
        assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
        assertEquals(10, marquee.getChildCount());
    }
}
