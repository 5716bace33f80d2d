package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.RewardActivity;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.core.main.MainActivity;
import com.pritania.util.MediaPlayerUtil;
import com.sw.advertisement.topon.TopOnPlug;
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper;
import com.sw.advertisement.topon.listener.RewardListener;
import com.sw.basiclib.advertisement.cache.SpUserValue;
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.entity.RewardInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The ad layer over the TopOn stand-in: reward videos as the app's screens start them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /** Records the callback events in order. */
    static class Events extends RewardVideoAdCallBackImpls {
        /**
         * Tests compare whole sequences, so a duplicate or reordered event fails them. Clicks are
         * not recorded.
         */
        final List<String> list = new ArrayList<>();

        @Override
        public void onAdShow(RewardInfoBean info) {
            list.add("show");
        }

        @Override
        public void onAdComplete() {
            list.add("complete");
        }

        @Override
        public void onReward() {
            list.add("reward");
        }

        @Override
        public void onError(String msg) {
            list.add("error");
        }
    }

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Static flags outlive a test, so each one starts with ads on. TOP_CLOSE is off to use the
        // SDK path, not RewardActivity.
        AdConfig.OPEN_AD = true;
        AdConfig.TOP_CLOSE = false;
        AdConfig.CONTENT_MASK = false;
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void rewardVideoEndsInOneRewardAfterShowAndComplete() {
        Events events = new Events();
        MediaPlayerUtil.showRewardVideoAd(main.get(), events);
        // Looper time only: first the load, then far past the video end, so every delayed callback
        // has run.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("show", "complete", "reward"), events.list);
        // The loading flag must be clear once the flow ends.
        assertTrue(!AdConfig.REWARD_VIDEO_LOADING);
    }

    @Test
    public void adClosedBeforeTheRewardEndsInError() {
        Events events = new Events();
        MediaPlayerUtil.showRewardVideoAd(main.get(), events);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Destroying the host before the reward must give error, never complete or reward.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("show", "error"), events.list);
    }

    @Test
    public void preloadShowsNothingAndEachShowPaysOnlyItsOwnReward() {
        Events events = new Events();
        String id = AdConfigManager.getInstance().getTopOnRewardVideo();
        ATRewardVideoAd ad = new ATRewardVideoAd(main.get(), id);
        RewardListener listener = new RewardListener(main.get(), id, "", "", ad, events, null);
        ad.setAdListener(listener);
        ad.load();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        // the preload made when the video started reports its ad loaded
        listener.onRewardedVideoAdLoaded();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("show", "complete", "reward"), events.list);

        // the preloaded ad shown through the same listener and closed before its reward
        ad.show(main.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The second show adds only show and error; the first reward is not paid again.
        assertEquals(Arrays.asList("show", "complete", "reward", "show", "error"), events.list);
    }

    @Test
    public void failedLoadReportsOneErrorBeforeTheFallback() {
        Events events = new Events();
        // An interstitial id in the reward slot makes the load fail. The fallback must not add a
        // second error.
        TopOnPlug.getInstance().showRewardVideoAd(main.get(), "",
                AdConfigManager.getInstance().getTopOnInsert(), "", events);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

        assertEquals(1, Collections.frequency(events.list, "error"));
    }

    @Test
    public void adsOffShowsNothing() {
        AdConfig.OPEN_AD = false;
        Events events = new Events();
        MediaPlayerUtil.showRewardVideoAd(main.get(), events);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        assertTrue(events.list.isEmpty());
        // With ads off, no activity is started either.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void waterfallGroupFollowsTheEcpmAtItsLowerBound() {
        // Bounds sit at a scale of 100 to the eCPM: 0.3 pairs with 30.0 and 0.07 with 7.0. Each
        // bound is inclusive, and C at 0 catches the rest.
        SpWaterfallFlowGroup.saveWaterfallFlowGroup(Arrays.asList(
                new SpWaterfallFlowGroup.Group("A", 0.3), new SpWaterfallFlowGroup.Group("B", 0.07),
                new SpWaterfallFlowGroup.Group("C", 0)));

        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(30.0);
        assertEquals("A", SpUserValue.getUserValue());
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(29.99);
        assertEquals("B", SpUserValue.getUserValue());
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(7.0);
        assertEquals("B", SpUserValue.getUserValue());
        TopOnWaterfallFlowGroupHelper.checkWaterfallFlowGroup(6.99);
        assertEquals("C", SpUserValue.getUserValue());
    }

    private RewardActivity startRewardActivity(Events events) {
        // TOP_CLOSE on routes the show through RewardActivity, whose start intent is then built
        // here by hand.
        AdConfig.TOP_CLOSE = true;
        AdManage.getInstance().initAutoAd(main.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AdManage.getInstance().showRewardVideoAd(main.get(), events);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(intent);
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void closeButtonRewardsOnlyAfterFiveSeconds() throws InterruptedException {
        Events early = new Events();
        RewardActivity first = startRewardActivity(early);
        // Clicked at once: only the toast, no reward.
        first.getWindow().getDecorView().findViewWithTag("btn").performClick();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("show"), early.list);
        assertEquals("观看完整视频才能获取奖励哦", ShadowToast.getTextOfLatestToast());

        Events late = new Events();
        RewardActivity second = startRewardActivity(late);
        // A real sleep rather than looper idling, so wall-clock time passes the five seconds.
        Thread.sleep(5100);
        View close = second.getWindow().getDecorView().findViewWithTag("btn");
        close.performClick();
        // A second click must not pay a second reward.
        close.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("show", "reward"), late.list);
        assertTrue(second.isFinishing());
    }

    @Test
    public void qubainaPackageGetsQubainaIds() {
        // Expects the reward video id from this build's package config.
        assertEquals("b642fd1518984f", AdConfigManager.getInstance().getTopOnRewardVideo());
    }
}
