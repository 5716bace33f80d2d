package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.backend.BackendServer;
import com.pritania.config.Constant;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainViewModel;
import com.pritania.event.RedPointEvent;
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The main screen: its tabs with ads on and off, the Mine icon's red dot, back → quit dialog, the common config.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test in this class; each test points the app's base URL at it
        // before doing anything.
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        // BASE_URL is static and other test classes set it to their own servers, so it is pointed
        // back here before every test.
        BaseHttpConfig.BASE_URL = server.baseUrl();
        // Both red-dot flags are static and outlive a test; clearing them lets every icon
        // assertion start from no dot.
        Constant.isHasRedRank = Constant.isHasRedReply = false;
    }

    /**
     * Replies arrive on network threads in real time, so each round sleeps 30 ms and then runs 100
     * ms of main-looper time: about 0.6 s real and 2 s simulated in total.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static String label(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
    }

    static int icon(TabLayout tabs, int i) {
        ImageView img = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_image);
        // Icons are compared by the resource id the drawable was loaded from, so a look-alike
        // image still fails.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void adsOnFourTabsSwapIconsAndMineShowsItsRedDot() throws Exception {
        AdConfig.OPEN_AD = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);

        assertEquals(4, tabs.getTabCount());
        assertEquals("福利 活跃度 活动 我的", label(tabs, 0) + " " + label(tabs, 1) + " " + label(tabs, 2) + " " + label(tabs, 3));
        // The flag is set before selecting, so the redraw on selection picks the checked icon with
        // the dot.
        Constant.isHasRedRank = true;
        tabs.getTabAt(3).select();
        assertEquals(R.mipmap.icon_mine_checked_red, icon(tabs, 3));
        assertEquals(R.mipmap.icon_pic, icon(tabs, 0));
        tabs.getTabAt(1).select();
        assertEquals(R.mipmap.icon_welfare_checked, icon(tabs, 1));
        // Leaving Mine keeps the dot, now on the unchecked icon.
        assertEquals(R.mipmap.icon_mine_red, icon(tabs, 3));

        Constant.isHasRedRank = false;
        // There is no idling before the assertion, so the subscriber must redraw on the posting
        // thread.
        EventBusHelper.post(new RedPointEvent(false));
        assertEquals(R.mipmap.icon_mine, icon(tabs, 3));
    }

    @Test
    public void adsOffThreeTabsEndOnMineAndListTheCategories() throws Exception {
        AdConfig.OPEN_AD = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // With ads off, the category list comes from the server, so its reply has to arrive before
        // the count.
        idle();

        assertEquals(3, tabs.getTabCount());
        assertEquals("福利 活动 我的", label(tabs, 0) + " " + label(tabs, 1) + " " + label(tabs, 2));
        assertEquals(R.mipmap.icon_mine, icon(tabs, 2));
        RecyclerView types = main.findViewById(R.id.rv_index_tab);
        assertEquals(server.indexTypes.size(), types.getAdapter().getItemCount());
    }

    @Test
    public void backOpensTheQuitDialogAndCancelLeaves() {
        AdConfig.OPEN_AD = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        DialogFragment quit = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("quit");
        assertFalse(main.isFinishing());
        quit.getView().findViewById(R.id.tv_cancel).performClick();

        assertTrue(main.isFinishing());
    }

    @Test
    public void commonConfigAndWaterfallGroupsReachTheirReaders() throws Exception {
        server.openShare = true;
        server.moneyString = "点券";
        // This is the opposite of the server's value, so the assertion proves the config reply
        // overwrote it.
        Constant.OPEN_SHARE = false;

        new MainViewModel().getCommonConfig();
        new MainViewModel().getWaterfallFlowGroup();
        idle();

        assertTrue(Constant.OPEN_SHARE);
        assertEquals("点券", Constant.moneyString);
        // Only the sizes are compared; the group contents are not checked.
        assertEquals(server.waterfallFlowGroup.size(), SpWaterfallFlowGroup.getWaterfallFlowGroup().size());
    }
}
