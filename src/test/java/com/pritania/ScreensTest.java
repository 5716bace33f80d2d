package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.opensource.svgaplayer.SVGADrawable;
import com.pritania.activity.EmulatorActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.FragmentDrawActivity;
import com.pritania.activity.MyBagActivity;
import com.pritania.activity.RankingActivity;
import com.pritania.adapter.LastDrawLotteryResultAdapter;
import com.pritania.adapter.CardAdapter;
import com.pritania.backend.BackendServer;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.miaosha.MiaoshaActivity;
import com.pritania.core.miaosha.bean.LastDrawRecordBean;
import com.pritania.entity.Product;
import com.sw.basiclib.http.BaseHttpConfig;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The screens the tree holds parts of: card collect, bag, flash sale (list screens over the backend
 * replacement), ranking and fragment draw, and an exchange screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * One server serves every test in this class, so server-side fields such as lastDrawRecord and
     * user bags carry over from test to test unless a test sets them.
     */
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reports the port it chose.
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // BASE_URL is static and the other test class points it at its own server, so it is reset
        // before each test.
        BaseHttpConfig.BASE_URL = server.baseUrl();
    }

    /** Runs network answers, worker threads and frames until done. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, about 4 s of real sleep. If done is still false after that, the
        // assert below fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // The sleep gives OkHttp's worker threads time to answer. Idling the main looper then
            // runs their posted callbacks and moves fake time forward for animations and timers.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes keys and values in turn. An odd count throws ArrayIndexOutOfBoundsException, a key
     * that is not a String throws ClassCastException, and a repeated key keeps the later value.
     */
    static Map<String, Object> item(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void cardCollectListsGoodsAndTheChoiceMovesWithATap() throws Exception {
        RecyclerView rv = Robolectric.buildActivity(CardCollectActivity.class).setup().get().findViewById(R.id.rv_card_goods);
        runUntil(() -> rv.getChildCount() == 2);
        assertEquals("蓝牙耳机", text(rv.getChildAt(0), R.id.tv_title));
        assertEquals("平板电脑", text(rv.getChildAt(1), R.id.tv_title));

        CardAdapter adapter = (CardAdapter) rv.getAdapter();
        // Nothing is chosen until a row is tapped.
        assertNull(adapter.getProd());
        rv.getChildAt(0).performClick();
        assertEquals("1", adapter.getProd().getId());
        // The first tap rebinds the rows; waiting until layout is done makes getChildAt(1) a
        // laid-out row before the second tap.
        runUntil(() -> !rv.isLayoutRequested());
        rv.getChildAt(1).performClick();
        assertEquals("平板电脑", adapter.getProd().getName());
    }

    @Test
    public void bagListsTheUsersItemsByType() throws Exception {
        // A fresh tourist is made over HTTP so the server holds a user whose bag can be filled.
        // The random openId keeps this user apart from other tests' users.
        String json = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "app/appLogin")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"openId\":\"" + UUID.randomUUID() + "\",\"platform\":\"Tourist\"}")).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("resultBody");
        SpToken.saveToken(login.get("token").getAsString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The rows are expected in this order. Cancel dates are relative to now: one is an hour
        // ahead and one is a minute past.
        server.user(login.get("uid").getAsString()).bag.addAll(Arrays.asList(
                item("type", 1, "count", 2, "name", "5元点券"),
                item("type", 3, "count", 1, "name", "限时皮肤", "img", "", "cancelDate", format.format(new Date(System.currentTimeMillis() + 3_600_000))),
                item("type", 3, "count", 1, "name", "过期皮肤", "img", "", "cancelDate", format.format(new Date(System.currentTimeMillis() - 60_000))),
                item("type", 7, "count", 3, "name", "冲榜卡")));

        RecyclerView rv = Robolectric.buildActivity(MyBagActivity.class).setup().get().findViewById(R.id.rv_my_bag);
        runUntil(() -> rv.getChildCount() == 4);
        View fragment = rv.getChildAt(0), limited = rv.getChildAt(1), expired = rv.getChildAt(2), card = rv.getChildAt(3);
        assertEquals("碎片:5元点券", text(fragment, R.id.tv_property_name));
        assertEquals("x2", text(fragment, R.id.tv_property_num));
        assertEquals(View.GONE, fragment.findViewById(R.id.cdv_my_bag_count_down).getVisibility());
        assertEquals(View.VISIBLE, limited.findViewById(R.id.iv_time_limit).getVisibility());
        // An hour ahead shows as 00:59:xx, or 01:00:00 if no second has passed yet, hence 0[01]
        // for the hour.
        assertTrue(text(limited, R.id.cdv_my_bag_count_down).matches("0[01]:[0-5]\\d:[0-5]\\d"));
        assertFalse(text(limited, R.id.cdv_my_bag_count_down).equals("00:00:00"));
        // A cancel date in the past shows zero, not a negative time.
        assertEquals("00:00:00", text(expired, R.id.cdv_my_bag_count_down));
        assertEquals("冲榜卡", text(card, R.id.tv_property_name));
        assertEquals("x3", text(card, R.id.tv_property_num));
    }

    @Test
    public void miaoshaPlaysEachPrizeOfTheLastDraw() throws Exception {
        server.lastDrawRecord = Arrays.asList(item("type", 1), item("type", 7));
        RecyclerView rv = Robolectric.buildActivity(MiaoshaActivity.class).setup().get().findViewById(R.id.rv_last_draw_result);
        runUntil(() -> rv.getChildCount() == 2
                && ((ImageView) rv.getChildAt(0).findViewById(R.id.svga_img)).getDrawable() instanceof SVGADrawable
                && ((ImageView) rv.getChildAt(1).findViewById(R.id.svga_img)).getDrawable() instanceof SVGADrawable);
    }

    @Test
    public void aRowBoundAgainKeepsItsNewPrizeWhenTheOldPictureArrivesLate() throws Exception {
        // release holds back the picture's answer until the row has been rebound; served signals
        // that the body has been written.
        CountDownLatch release = new CountDownLatch(1), served = new CountDownLatch(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This is a real 4x4 PNG, so the image loader can decode it and would set it on the view
        // if nothing stopped it.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // The wait is bounded, so a test that fails before release.countDown() leaves the
                // server thread waiting at most 10 s.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
            served.countDown();
        });
        slow.start();
        try {
            server.lastDrawRecord = Arrays.asList(item("type", 8, "productImg", "http://127.0.0.1:" + slow.getAddress().getPort() + "/p.png"));
            RecyclerView rv = Robolectric.buildActivity(MiaoshaActivity.class).setup().get().findViewById(R.id.rv_last_draw_result);
            runUntil(() -> rv.getChildCount() == 1);
            ImageView img = rv.getChildAt(0).findViewById(R.id.svga_img);
            ((LastDrawLotteryResultAdapter) rv.getAdapter()).setList(Arrays.asList(new Gson().fromJson("{\"type\":1}", LastDrawRecordBean.Item.class)));
            runUntil(() -> img.getDrawable() instanceof SVGADrawable);
            // The ImageView must be the reused one, or the late picture could not land on it.
            assertSame(img, rv.getChildAt(0).findViewById(R.id.svga_img));
            Drawable prize = img.getDrawable();

            release.countDown();
            assertTrue(served.await(5, TimeUnit.SECONDS));
            // About 25 rounds give the late answer time to arrive and its callback time to run on
            // the main thread.
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // The late picture must not replace the drawable of the new prize.
            assertSame(prize, img.getDrawable());
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            slow.stop(0);
        }
    }

    @Test
    public void rankingClearsItsRedDotHelpShowsRulesAndGoDrawOpensFragmentDraw() throws Exception {
        // The flag is static and lasts across tests. It is set true here so the test can see the
        // screen clear it on creation.
        Constant.isHasRedRank = true;
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
        assertFalse(Constant.isHasRedRank);
        assertEquals("排行榜", text(ranking.getWindow().getDecorView(), R.id.tv_title_name));

        ranking.findViewById(R.id.tv_onclick_help).performClick();
        // The fragment commit is posted, so the looper is idled before findFragmentByTag can see
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ranking.getSupportFragmentManager().findFragmentByTag("rule"));

        ranking.findViewById(R.id.svga_go_draw).performClick();
        Intent draw = shadowOf(ranking).getNextStartedActivity();
        assertEquals(FragmentDrawActivity.class.getName(), draw.getComponent().getClassName());

        // The screen is built from the captured intent so that its extras reach it.
        FragmentDrawActivity fragmentDraw = Robolectric.buildActivity(FragmentDrawActivity.class, draw).setup().get();
        fragmentDraw.findViewById(R.id.tv_draw_record).performClick();
        assertEquals(MiaoshaActivity.class.getName(), shadowOf(fragmentDraw).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard open again for later tests
    }

    @Test
    public void exchangeScreenShowsTheProductAndTheRiskScreenLeavesTheApp() {
        Product product = new Product();
        product.setName("蓝牙耳机");
        Activity host = Robolectric.buildActivity(EmulatorActivity.class).setup().get();
        EntityExchangeInfoActivity.start(host, 4, product, false, "");
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(EntityExchangeInfoActivity.class, next).setup().get();
        assertEquals("蓝牙耳机", text(info.getWindow().getDecorView(), R.id.tv_prize_name));
        // Going back on the host finishes both the host and the exchange screen.
        host.onBackPressed();
        assertTrue(host.isFinishing() && info.isFinishing());
    }
}
