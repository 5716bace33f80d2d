package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.backend.BackendServer;
import com.pritania.cache.token.SpToken;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.card_compose.activity.CardComposeRecordActivity;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.dialog.CardComposeEightDialog;
import com.pritania.core.card_compose.dialog.CardComposeFiveDialog;
import com.pritania.core.card_compose.dialog.CardComposeThreeDialog;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.red_chat.activity.RedChatActivity;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.event.GetCardChoiceEvent;
import com.pritania.util.FastClickUtil;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Card compose: the type tabs and card lists, drawing cards (video or daily tries), composing a full set,
 * and claiming the composed prize from the records, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class CardComposeTest {
    /**
     * `server` answers the app's API; `pictures` serves card images. Keeping them apart lets a
     * test hold `pictures` busy while API calls to `server` still go through.
     */
    static BackendServer server, pictures;
    FragmentActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        pictures = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        pictures.stop();
    }

    @Before
    public void setUp() throws Exception {
        // BASE_URL is static and shared by every test class, and another class points it at a dead
        // port. Set it again before each test.
        BaseHttpConfig.BASE_URL = server.baseUrl();
        // One test turns ads off, so each test starts with ads on again.
        AdConfig.OPEN_AD = true;
        // Each test starts with no recent tap, so the first tap is not dropped as a fast click.
        FastClickUtil.isFastClick(0);
        // A random openId logs in as a new tourist each time. Server-side card counts then start
        // at zero, which is what the "0/3" and "0/8" checks expect.
        SpToken.saveToken(JsonParser.parseString(call("app/appLogin", "{\"openId\":\"" + UUID.randomUUID()
                + "\",\"platform\":\"Tourist\"}")).getAsJsonObject().getAsJsonObject("resultBody").get("token").getAsString());
    }

    /** Posts to the backend as the logged-in user, as the app does. */
    static String call(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // The login call in setUp runs before any token is saved, so it goes without the header.
        if (SpToken.getToken() != null) request.header("token", SpToken.getToken());
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Runs network answers, image loads and timers (one simulated second a round) until done. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time so OkHttp threads can answer, then runs one
        // simulated second of main-looper work. The limit is about 6 s of wall time and 300
        // simulated seconds; the final assert fails on timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    void openCompose() throws InterruptedException {
        activity = Robolectric.buildActivity(CardComposeActivity.class).setup().get();
        // The first card of tab 0 only appears once the list answer has been bound.
        runUntil(() -> item(0, 0) != null);
    }

    /** The card list of a tab page ("f" + position), or the records of a record page. */
    RecyclerView list(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // ViewPager2's FragmentStateAdapter tags its page fragments "f" plus the item id, and the
        // item id is the position by default. The result is null until the page and its view
        // exist.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }

    View item(int page, int position) {
        RecyclerView rv = list("f" + page);
        // A holder exists only after layout, so null here means the list is not loaded yet.
        RecyclerView.ViewHolder holder = rv == null ? null : rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    DialogFragment dialog(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A dialog counts only while added and showing a view. runUntil can therefore wait both
        // for it to open and for it to close.
        return f != null && f.isAdded() && f.getView() != null ? (DialogFragment) f : null;
    }

    DialogFragment tapCard(int page) throws InterruptedException {
        // This does not wait for the card itself; call it only after item(page, 0) has been seen.
        item(page, 0).performClick();
        runUntil(() -> dialog("card_compose") != null);
        return dialog("card_compose");
    }

    static void tap(DialogFragment dialog, int id) {
        // Advances one simulated second first, so posted work from the last step runs and two taps
        // in a row are not too close together.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getView().findViewById(id).performClick();
    }

    static int visibility(DialogFragment dialog, int id) {
        return dialog.getView().findViewById(id).getVisibility();
    }

    @Test
    public void aDrawWithAVideoAddsACardAndRefreshesTheSlots() throws Exception {
        openCompose();
        assertEquals("手机壳", text(item(0, 0), R.id.tv_name));
        assertEquals("0/3", text(item(0, 0), R.id.tv_count));
        DialogFragment dialog = tapCard(0);
        // The rate text is filled from the dialog's own load; tapping before it arrives would act
        // on an empty dialog.
        runUntil(() -> text(dialog.getView(), R.id.tv_next_rate).equals("成功概率:100%"));

        tap(dialog, R.id.iv_card_finger_one);
        runUntil(() -> visibility(dialog, R.id.iv_card_finger_one) == View.GONE);
        assertEquals(View.VISIBLE, visibility(dialog, R.id.iv_card_finger_two));
        // One card of three is not a full set, so confirm stays hidden.
        assertEquals(View.GONE, visibility(dialog, R.id.tv_confirm));
        runUntil(() -> text(item(0, 0), R.id.tv_count).equals("1/3"));
    }

    @Test
    public void theDialogFollowsTheCardsCountAndTabsSwitchByEvent() throws Exception {
        openCompose();
        // The dialog type follows the number of cards the set needs: 3 gives the three-card
        // dialog, 5 the five, 8 the eight.
        assertTrue(tapCard(0) instanceof CardComposeThreeDialog);
        dialog("card_compose").dismiss();

        EventBusHelper.post(new GetCardChoiceEvent(2));
        // The event switches the pager at once, with no idling needed.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        runUntil(() -> item(2, 0) != null);
        assertEquals("0/8", text(item(2, 0), R.id.tv_count));
        assertTrue(tapCard(2) instanceof CardComposeEightDialog);
        dialog("card_compose").dismiss();

        EventBusHelper.post(new GetCardChoiceEvent(1));
        runUntil(() -> item(1, 0) != null);
        assertTrue(tapCard(1) instanceof CardComposeFiveDialog);

        EventBusHelper.post(new GetCardChoiceEvent(3));
        // Pages run 0 to 2; asking for 3 only shows a toast and leaves the pager where it was.
        assertEquals("已经最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void composeNeedsTheFullSetAndTheAnimationEndsTheDialog() throws Exception {
        // The server holds two cards of id 1, but the bean below claims 3 of 3. Confirm shows, the
        // server refuses, and the dialog must stay open with confirm and back still usable.
        call("card/drawCard", "{\"id\":\"1\"}");
        call("card/drawCard", "{\"id\":\"1\"}");
        openCompose();
        // a list older than the server: the dialog shows a full set that is one card short
        CardComposeDialogUtil.showComposeDialog(activity, new Gson().fromJson(
                "{\"id\":1,\"name\":\"手机壳\",\"picture\":\"\",\"count\":3,\"num\":3}", CardComposeBean.class));
        runUntil(() -> dialog("card_compose") != null);
        DialogFragment dialog = dialog("card_compose");
        assertEquals(View.VISIBLE, visibility(dialog, R.id.tv_confirm));
        tap(dialog, R.id.tv_confirm);
        runUntil(() -> "合成失败 卡片不足，集齐 3 张才能合成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.tv_confirm));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.iv_back));
        dialog.dismiss();

        // Eight draws of id 4 fill the eight-card set on tab 2.
        for (int i = 0; i < 8; i++) call("card/drawCard", "{\"id\":\"4\"}");
        EventBusHelper.post(new GetCardChoiceEvent(2));
        runUntil(() -> item(2, 0) != null && text(item(2, 0), R.id.tv_count).equals("8/8"));
        DialogFragment full = tapCard(2);
        tap(full, R.id.tv_confirm);
        // Confirm hides at once while the compose animation runs; the dialog then closes itself.
        assertEquals(View.GONE, visibility(full, R.id.tv_confirm));
        runUntil(() -> dialog("card_compose") == null);
        runUntil(() -> text(item(2, 0), R.id.tv_count).equals("0/8"));
        // A successful compose resets the count and adds the prize to the type 2 records.
        assertTrue(call("card/composeRecord", "{\"type\":\"2\"}").contains("平板电脑"));
    }

    @Test
    public void rulesAndTheBackLureOpenTheRedChatThatTheTimerFills() throws Exception {
        openCompose();
        activity.findViewById(R.id.tv_title_right).performClick();
        runUntil(() -> dialog("rule") != null);
        // The rule dialog starts a timer that fills the red chat messages; runUntil supplies the
        // simulated time.
        runUntil(() -> !SpRedChat.getMsgList().isEmpty());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button has no id, so it is found as the ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        runUntil(() -> dialog("svga_click") != null);
        // Back does not finish the screen; it shows the svga lure, and tapping that opens RedChat.
        assertFalse(activity.isFinishing());
        dialog("svga_click").getView().findViewById(R.id.svga_click).performClick();
        assertEquals(RedChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsOffTriesAreCountedAndRefusedAtZero() throws Exception {
        AdConfig.OPEN_AD = false;
        while (SpCardTimes.getTimes() > 1) SpCardTimes.reduceTimes();
        openCompose();
        DialogFragment dialog = tapCard(0);

        tap(dialog, R.id.iv_card_finger_one);
        runUntil(() -> text(item(0, 0), R.id.tv_count).equals("1/3"));
        assertEquals(0, SpCardTimes.getTimes());

        tap(dialog, R.id.iv_card_finger_two);
        assertEquals("今天次数用完了，明天再来哈", ShadowToast.getTextOfLatestToast());
        // Gives a stray draw request time to reach the server before the count is checked.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The trailing comma keeps counts such as 10 or 11 from matching.
        assertTrue(call("card/cardList", "{\"typeId\":1}").contains("\"count\":1,"));
    }

    @Test
    public void theRecordsListAComposedPrizeToClaimAndTheSuccessDialogClaimsIt() throws Exception {
        for (int i = 0; i < 3; i++) call("card/drawCard", "{\"id\":\"2\"}");
        call("card/composeCard", "{\"id\":\"2\"}");
        activity = Robolectric.buildActivity(CardComposeRecordActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpPic);
        assertEquals("待领取", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and position.
        String tag = "android:switcher:" + R.id.vpPic + ":1";
        runUntil(() -> list(tag) != null && list(tag).findViewHolderForAdapterPosition(0) != null);
        View record = list(tag).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("充电宝", text(record, R.id.tv_name));

        record.findViewById(R.id.tv_state).performClick();
        runUntil(() -> dialog("card_compose_success") != null);
        tap(dialog("card_compose_success"), R.id.tv_confirm);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinExchangeInfoActivity.class.getName(), next.getComponent().getClassName());
        // Type 9 is what the success dialog passes for a composed prize.
        assertEquals(9, next.getIntExtra("type", 0));

        SkinExchangeInfoActivity info = Robolectric.buildActivity(SkinExchangeInfoActivity.class, next).setup().get();
        info.findViewById(R.id.tv_receive).performClick();
        runUntil(info::isFinishing);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(call("card/composeRecord", "{\"type\":\"2\"}").contains("充电宝"));
    }

    /** The old dialog's picture load ends without an uncaught exception (that ends the app); the new one keeps its card. */
    @Test
    public void dialogsRecreatedWhileTheirPicturesLoadKeepTheCardAndFinish() throws Exception {
        // An array, so the lambda can store the throwable. The handler catches throws on
        // image-load and other background threads.
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        ActivityController<CardComposeActivity> screen = Robolectric.buildActivity(CardComposeActivity.class).setup();
        activity = screen.get();
        // Each pair is {card id, cards needed}, covering the three-, five- and eight-card dialogs.
        // Exactly that many draws lets the compose succeed.
        for (int[] card : new int[][]{{1, 3}, {3, 5}, {4, 8}}) {
            for (int i = 0; i < card[1]; i++) call("card/drawCard", "{\"id\":\"" + card[0] + "\"}");
            synchronized (pictures) { // the pictures stay loading until the screen is recreated
                // Everything up to recreate must happen inside the block. On leaving it the
                // picture loads finish against the destroyed dialog.
                CardComposeDialogUtil.showComposeDialog(activity, new Gson().fromJson("{\"id\":" + card[0] + ",\"name\":\"卡\",\"picture\":\""
                        + pictures.baseUrl() + "card/img/" + card[0] + ".png\",\"count\":" + card[1] + ",\"num\":" + card[1] + "}", CardComposeBean.class));
                runUntil(() -> dialog("card_compose") != null);
                tap(dialog("card_compose"), R.id.tv_confirm);
                // The view model is scoped to the dialog. Waiting for its result makes sure the
                // compose answer arrived before the screen is torn down.
                LiveData<String> result = new ViewModelProvider(dialog("card_compose")).get(CardComposeViewModel.class).getComposeResult();
                runUntil(() -> result.getValue() != null);
                activity = screen.recreate().get();
            }
            // The recreated dialog must still show the card's name, then close itself after the
            // compose.
            assertEquals("卡", text(dialog("card_compose").getView(), R.id.tv_name));
            runUntil(() -> dialog("card_compose") == null);
        }
        synchronized (pictures) {
            CardComposeDialogUtil.showComposeSuccessDialog(activity, new Gson().fromJson("{\"id\":1,\"picture\":\""
                    + pictures.baseUrl() + "card/img/2.png\"}", CardComposeRecordBean.class));
            // Runs only posted work, with no clock advance, so the success dialog starts its
            // picture load before recreate.
            ShadowLooper.idleMainLooper();
            activity = screen.recreate().get();
        }
        assertFalse(dialog("card_compose_success") == null);
        runUntil(() -> dialog("card_compose_success") == null);
        // Reset before the assert, so a failing check does not leave the handler installed.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]);
    }
}
