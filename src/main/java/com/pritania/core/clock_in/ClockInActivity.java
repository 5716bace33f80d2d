/*
 * Runs a ten-day clock-in screen: the user picks one of ten skins loaded from the server, then
 * each day watches twelve reward ads, and after ten full days is sent to an exchange page for the
 * chosen skin. Progress (the chosen skin, today's ad count and the number of days done) is read
 * and written through SpClockIn, so onResume, the ad callback and the click handlers all redraw
 * from that store. The skin list arrives asynchronously: onResume asks ClockInViewModel for it,
 * and the observer registered in initLayout fills the tiles and rebuilds the marquee.
 * mSelectPosition carries the tapped tile from onViewClicked to chooseSkin and getItNow.
 */
package com.pritania.core.clock_in;

import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ExchangeDetailActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.entity.ClockInBean;
import com.pritania.entity.Product;
import com.pritania.util.CommonUtil;
import com.pritania.util.DesensitizationUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ToastUtil;
import com.pritania.widget.MyMarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the BaseActivity hooks initLayout and getLayout, and switches between two panels in
 * refreshView: the tile chooser while no skin is stored, and the progress panel once one is.
 */
public class ClockInActivity extends BaseActivity {

    /**
     * Scrolling list of winner lines built by initMarquee; onStop stops it and onResume starts it
     * again, but only after the first server response has filled mMarqueeList.
     */
    @BindView(R.id.marquee_view)
    MyMarqueeView mMarqueeView;

    @BindView(R.id.ll_clock_in)
    LinearLayout mLlClockIn;

    /**
     * Progress panel, shown only when SpClockIn.checkChooseSkin() is true; it shows the stored
     * skin's image and name with the day and ad counters.
     */
    @BindView(R.id.ll_clock_in_ing)
    LinearLayout mLlClockInIng;

    /**
     * Chooser panel holding the ten skin tiles, shown whenever no skin is stored, including after
     * the restart dialog clears SpClockIn.
     */
    @BindView(R.id.ll_clock_in_list)
    LinearLayout mLlClockInList;

    @BindView(R.id.iv_current_skin)
    ImageView mIvCurrentSkin;

    @BindView(R.id.tv_skin_name)
    TextView mTvSkinName;

    @BindView(R.id.tv_clock_in_days)
    TextView mTvClockInDays;

    @BindView(R.id.tv_time_info)
    TextView mTvTimeInfo;

    /**
     * Twelve progress bars, one per ad watched today; refreshProgress paints the first n of them
     * blue, where n is SpClockIn.getTimes().
     */
    @BindView(R.id.iv_progress_1)
    ImageView mIvProgress1;

    @BindView(R.id.iv_progress_2)
    ImageView mIvProgress2;

    @BindView(R.id.iv_progress_3)
    ImageView mIvProgress3;

    @BindView(R.id.iv_progress_4)
    ImageView mIvProgress4;

    @BindView(R.id.iv_progress_5)
    ImageView mIvProgress5;

    @BindView(R.id.iv_progress_6)
    ImageView mIvProgress6;

    @BindView(R.id.iv_progress_7)
    ImageView mIvProgress7;

    @BindView(R.id.iv_progress_8)
    ImageView mIvProgress8;

    @BindView(R.id.iv_progress_9)
    ImageView mIvProgress9;

    @BindView(R.id.iv_progress_10)
    ImageView mIvProgress10;

    @BindView(R.id.iv_progress_11)
    ImageView mIvProgress11;

    @BindView(R.id.iv_progress_12)
    ImageView mIvProgress12;

    /**
     * Only one of mTvGetItNow and mTvWatchVideo is visible at a time; refreshView and exchangeGood
     * switch between them.
     */
    @BindView(R.id.tv_get_it_now)
    TextView mTvGetItNow;

    @BindView(R.id.tv_watch_video)
    TextView mTvWatchVideo;

    /**
     * Ten included tile layouts; tile n shows mList entry n - 1. They share the same child ids,
     * which is why their image views are looked up one by one in initView rather than bound.
     */
    @BindView(R.id.include_clock_in_1)
    FrameLayout mFlClockIn1;
    @BindView(R.id.include_clock_in_2)
    FrameLayout mFlClockIn2;
    @BindView(R.id.include_clock_in_3)
    FrameLayout mFlClockIn3;
    @BindView(R.id.include_clock_in_4)
    FrameLayout mFlClockIn4;
    @BindView(R.id.include_clock_in_5)
    FrameLayout mFlClockIn5;
    @BindView(R.id.include_clock_in_6)
    FrameLayout mFlClockIn6;
    @BindView(R.id.include_clock_in_7)
    FrameLayout mFlClockIn7;
    @BindView(R.id.include_clock_in_8)
    FrameLayout mFlClockIn8;
    @BindView(R.id.include_clock_in_9)
    FrameLayout mFlClockIn9;
    @BindView(R.id.include_clock_in_10)
    FrameLayout mFlClockIn10;

    /**
     * Skin image of each tile, filled by fillSkin from the server list.
     */
    ImageView mIvClockIn1;
    ImageView mIvClockIn2;
    ImageView mIvClockIn3;
    ImageView mIvClockIn4;
    ImageView mIvClockIn5;
    ImageView mIvClockIn6;
    ImageView mIvClockIn7;
    ImageView mIvClockIn8;
    ImageView mIvClockIn9;
    ImageView mIvClockIn10;

    /**
     * Cover over each tile; chooseSkin hides the cover of the selected tile and clearSkin shows
     * all of them again.
     */
    ImageView mIvCover1;
    ImageView mIvCover2;
    ImageView mIvCover3;
    ImageView mIvCover4;
    ImageView mIvCover5;
    ImageView mIvCover6;
    ImageView mIvCover7;
    ImageView mIvCover8;
    ImageView mIvCover9;
    ImageView mIvCover10;

    /**
     * Per-tile marker image, set to the select icon on the chosen tile and to the unselect icon on
     * the rest.
     */
    ImageView mIvCover1Over;
    ImageView mIvCover2Over;
    ImageView mIvCover3Over;
    ImageView mIvCover4Over;
    ImageView mIvCover5Over;
    ImageView mIvCover6Over;
    ImageView mIvCover7Over;
    ImageView mIvCover8Over;
    ImageView mIvCover9Over;
    ImageView mIvCover10Over;

    /**
     * Created in initLayout from this activity's ViewModelProvider; it carries both the list
     * request and the LiveData that the response comes back through.
     */
    private ClockInViewModel mClockInViewModel;

    /**
     * mMarqueeList holds the marquee lines, and mList holds the skins from the server, in tile order.
     */
    private List<String> mMarqueeList = new ArrayList<>();
    private List<ClockInBean> mList = new ArrayList<>();
    /**
     * 1-based number of the tapped tile, so the matching skin is mList.get(mSelectPosition - 1);
     * -1 means nothing has been tapped and makes getItNow show its prompt.
     */
    private int mSelectPosition = -1;

    @Override
    protected void initLayout() {
        // The ViewModel has to exist before initResponseListener subscribes to its result.
        mClockInViewModel = new ViewModelProvider(this).get(ClockInViewModel.class);
        initToolBar("", "", null);
        // The observer is registered here, once, while the request is sent on every onResume, so
        // each return to the screen refetches the list and redraws the tiles.
        initResponseListener();
        // initView reads the bound FrameLayouts, so those fields must already be bound by the time
        // initLayout runs.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws from SpClockIn first, so progress made elsewhere shows before the network answer
        // arrives.
        refreshView();

        getClockInInfo();

        // On the first resume mMarqueeList is still empty and the marquee is started by
        // initMarquee instead; later resumes restart it here after onStop stopped it.
        if (mMarqueeView != null && !mMarqueeView.isFlipping() && mMarqueeList.size() != 0) {
            mMarqueeView.startWithList(mMarqueeList);
        }
    }

    private void refreshView() {
        // Uses the stored skin rather than mSelectPosition, so the panel state survives leaving
        // and reopening the screen.
        if (SpClockIn.checkChooseSkin()) {
            mLlClockInList.setVisibility(View.GONE);
            mLlClockInIng.setVisibility(View.VISIBLE);
            ImageUtils.loadImgByUrl(mIvCurrentSkin, SpClockIn.getClockInInfo().getUrl());
            mTvSkinName.setText(SpClockIn.getClockInInfo().getName());

            // Both limits must be reached to show the claim text: day 10 and all 12 ads. For
            // example, days 10 with times 11 still shows the watch button.
            if (SpClockIn.getDays() == 10 && SpClockIn.getTimes() == 12) {
                mTvGetItNow.setVisibility(View.VISIBLE);
                mTvWatchVideo.setVisibility(View.GONE);
            } else {
                mTvGetItNow.setVisibility(View.GONE);
                mTvWatchVideo.setVisibility(View.VISIBLE);
            }
        } else {
            mLlClockInList.setVisibility(View.VISIBLE);
            mLlClockInIng.setVisibility(View.GONE);
        }
        // Runs in both branches, so the counters and bars are also brought up to date while the
        // chooser panel is visible.
        refreshProgress();

    }

    private void initResponseListener() {
        // A null value is treated as a failed request and only shows the network error toast; a
        // non-null list replaces mList completely before fillSkin reads it.
        mClockInViewModel.getClockInResult().observe(this, clockInBeans -> {
            if (clockInBeans != null) {
                // Built from the new list before mList is replaced; initMarquee only reads its
                // argument, so this order has no effect on the result.
                initMarquee(clockInBeans);
                mList.clear();
                mList.addAll(clockInBeans);
                fillSkin();
            } else {
                ToastUtil.show(getString(R.string.error_network));
            }
        });
    }

    private void getItNow() {
        // Needs both a tapped tile and a loaded list; the index is the 1-based position minus one,
        // so tile 3 stores mList.get(2).
        if (mSelectPosition > 0 && mList.size() != 0) {
            // The analytics call is wrapped so that a failure there cannot stop the skin from
            // being saved.
            try {
                StatisticsHelper.onEvent(this, "clock_in_ten_days", mList.get(mSelectPosition - 1).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saving the skin is what makes checkChooseSkin true, so the refreshView call that
            // follows swaps to the progress panel.
            SpClockIn.saveSkinInfo(mList.get(mSelectPosition - 1));
            refreshView();
        } else {
            ToastUtil.show("请先选择一款限量皮肤哦");
        }
    }

    /**
     * Paints all twelve bars white; refreshProgress calls it only when today's count is 0.
     */
    private void clearProgress() {
        mIvProgress1.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress2.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress3.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress4.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress5.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress6.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress7.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress8.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress9.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress10.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress11.setBackgroundColor(getResources().getColor(R.color.white));
        mIvProgress12.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Every view access here is null-checked, and the call in the reward callback is also wrapped
     * in try/catch, so a refresh that arrives when the views are missing is skipped.
     */
    private void refreshProgress() {
        if (mTvClockInDays != null) {
            // Shows days as "done/10", for example "3/10".
            mTvClockInDays.setText(String.format("%d/%d", SpClockIn.getDays(), 10));
        }
        if (mTvTimeInfo != null) {
            if (SpClockIn.getTimes() < 12) {
                // While under twelve, the text gives the ads still needed and the count in orange:
                // with times 5 it reads 12 - 5 = 7 more, then "5/12".
                mTvTimeInfo.setText(Html.fromHtml("再看" + (12 - SpClockIn.getTimes()) + "次广告完成今日打卡(<font color=\"" + "#FD8038" + "\">" + SpClockIn.getTimes() + "/" + 12 + "</font>" + ")"));
            } else {
                mTvTimeInfo.setText("已完成今日打卡任务");
            }
        }
        if (mIvProgress1 != null) {
            // Each case paints only the first n bars blue and leaves the others as they were. Case
            // 0 is the only one that turns bars back to white. Counts outside 0 to 12 change no
            // bar.
            switch (SpClockIn.getTimes()) {
                case 0:
                    clearProgress();
                    break;
                case 1:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 2:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 3:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 4:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 5:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 6:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 7:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 8:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 9:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 10:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 11:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress11.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                case 12:
                    mIvProgress1.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress2.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress3.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress4.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress5.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress6.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress7.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress8.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress9.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress10.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress11.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    mIvProgress12.setBackgroundColor(getResources().getColor(R.color.text_color_blue));
                    break;
                default:
                    break;
            }
        }
    }

    private void watchVideo() {
        // Twelve ads per day is the cap; at or above it, no ad is shown and the tap either opens
        // the exchange on day 10 or shows the come-back-tomorrow toast.
        if (SpClockIn.getTimes() < 12) {
            MediaPlayerUtil.showRewardVideoAd(this, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    StatisticsHelper.onEventObject(ClockInActivity.this, "reward_ad_clock_in");
                    // Counts the ad first; the twelfth reward also counts the day, so a day is
                    // added once, when times steps from 11 to 12.
                    SpClockIn.addTimes();
                    if (SpClockIn.getTimes() == 12) {
                        SpClockIn.addDays();
                    }
                    try {
                        refreshProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //满足领取条件
                    if (SpClockIn.getDays() == 10) {
                        exchangeGood();
                    }
                }
            });
        } else {
            if (SpClockIn.getDays() == 10) {
                exchangeGood();
            } else {
                ToastUtil.show("今日打卡已完成，明天再来哦~");
            }
        }
    }

    /**
     * Switches to the claim button, then builds a Product from the stored skin, not from mList, so
     * it works even when the list has not loaded. The amount is fixed at 9999.0F, and
     * Constant.IS_SKIN picks between the skin and entity exchange activities, both started with
     * the same arguments.
     */
    private void exchangeGood() {
        mTvGetItNow.setVisibility(View.VISIBLE);
        mTvWatchVideo.setVisibility(View.GONE);

        Product product = new Product();
        product.setAmount(9999.0F);
        product.setName(SpClockIn.getClockInInfo().getName());
        product.setPid(SpClockIn.getClockInInfo().getId());
        product.setImg(SpClockIn.getClockInInfo().getUrl());
        product.setTypeId(SpClockIn.getClockInInfo().getType_id());

        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(this, 4, product, false, "");
        }else {
            EntityExchangeInfoActivity.start(this, 4, product, false, "");
        }
    }

    @OnClick({R.id.iv_get_it_now, R.id.tv_restart, R.id.rl_watch_video,
            R.id.include_clock_in_1, R.id.include_clock_in_2, R.id.include_clock_in_3, R.id.include_clock_in_4,
            R.id.include_clock_in_5, R.id.include_clock_in_6, R.id.include_clock_in_7, R.id.include_clock_in_8,
            R.id.include_clock_in_9, R.id.include_clock_in_10})
    public void onViewClicked(View view) {
        // Drops repeated taps on the same view id as FastClickUtil decides, before any branch
        // runs.
        if (FastClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            // This id commits the tapped tile through getItNow; it is a different view from
            // mTvGetItNow, which only has its visibility changed in this code.
            case R.id.iv_get_it_now:
                getItNow();
                break;
            case R.id.rl_watch_video:
                watchVideo();
                break;
            case R.id.tv_restart:
                // SpClockIn is cleared only from the dialog's confirm callback; after that
                // refreshView shows the chooser again and, because the count is now 0,
                // refreshProgress whitens the bars.
                DialogUtil.showClockInChangeSkinDialog(getSupportFragmentManager(), () -> {
                    SpClockIn.clear();
                    refreshView();
                });
                break;
            case R.id.include_clock_in_1:
                // Each tile only records its 1-based position and redraws the selection; nothing
                // is saved until getItNow.
                mSelectPosition = 1;
                chooseSkin();
                break;
            case R.id.include_clock_in_2:
                mSelectPosition = 2;
                chooseSkin();
                break;
            case R.id.include_clock_in_3:
                mSelectPosition = 3;
                chooseSkin();
                break;
            case R.id.include_clock_in_4:
                mSelectPosition = 4;
                chooseSkin();
                break;
            case R.id.include_clock_in_5:
                mSelectPosition = 5;
                chooseSkin();
                break;
            case R.id.include_clock_in_6:
                mSelectPosition = 6;
                chooseSkin();
                break;
            case R.id.include_clock_in_7:
                mSelectPosition = 7;
                chooseSkin();
                break;
            case R.id.include_clock_in_8:
                mSelectPosition = 8;
                chooseSkin();
                break;
            case R.id.include_clock_in_9:
                mSelectPosition = 9;
                chooseSkin();
                break;
            case R.id.include_clock_in_10:
                mSelectPosition = 10;
                chooseSkin();
                break;
        }
    }

    /**
     * Resets every tile first, so exactly one tile shows as selected; an mSelectPosition outside 1
     * to 10 leaves all ten tiles unselected.
     */
    private void chooseSkin() {
        clearSkin();
        if (mSelectPosition == 1) {
            mIvCover1.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 2) {
            mIvCover2.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 3) {
            mIvCover3.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 4) {
            mIvCover4.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 5) {
            mIvCover5.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 6) {
            mIvCover6.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 7) {
            mIvCover7.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 8) {
            mIvCover8.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 9) {
            mIvCover9.setVisibility(View.INVISIBLE);
        } else if (mSelectPosition == 10) {
            mIvCover10.setVisibility(View.INVISIBLE);
        }
        if (mSelectPosition == 1) {
            mIvCover1Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 2) {
            mIvCover2Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 3) {
            mIvCover3Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 4) {
            mIvCover4Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 5) {
            mIvCover5Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 6) {
            mIvCover6Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 7) {
            mIvCover7Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 8) {
            mIvCover8Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 9) {
            mIvCover9Over.setImageResource(R.mipmap.ic_clock_select);
        } else if (mSelectPosition == 10) {
            mIvCover10Over.setImageResource(R.mipmap.ic_clock_select);
        }
    }

    /**
     * Returns all ten tiles to the unselected look: cover visible and unselect icon.
     */
    private void clearSkin() {
        mIvCover1.setVisibility(View.VISIBLE);
        mIvCover2.setVisibility(View.VISIBLE);
        mIvCover3.setVisibility(View.VISIBLE);
        mIvCover4.setVisibility(View.VISIBLE);
        mIvCover5.setVisibility(View.VISIBLE);
        mIvCover6.setVisibility(View.VISIBLE);
        mIvCover7.setVisibility(View.VISIBLE);
        mIvCover8.setVisibility(View.VISIBLE);
        mIvCover9.setVisibility(View.VISIBLE);
        mIvCover10.setVisibility(View.VISIBLE);

        mIvCover1Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover2Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover3Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover4Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover5Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover6Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover7Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover8Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover9Over.setImageResource(R.mipmap.ic_clock_unselect);
        mIvCover10Over.setImageResource(R.mipmap.ic_clock_unselect);
    }

    /**
     * Only checks that the list is non-empty, then loads indexes 0 to 9 into tiles 1 to 10, the
     * same order that getItNow relies on.
     */
    private void fillSkin() {
        if (mList != null && mList.size() != 0) {
            ImageUtils.loadImg(mIvClockIn1, mList.get(0).getUrl());
            ImageUtils.loadImg(mIvClockIn2, mList.get(1).getUrl());
            ImageUtils.loadImg(mIvClockIn3, mList.get(2).getUrl());
            ImageUtils.loadImg(mIvClockIn4, mList.get(3).getUrl());
            ImageUtils.loadImg(mIvClockIn5, mList.get(4).getUrl());
            ImageUtils.loadImg(mIvClockIn6, mList.get(5).getUrl());
            ImageUtils.loadImg(mIvClockIn7, mList.get(6).getUrl());
            ImageUtils.loadImg(mIvClockIn8, mList.get(7).getUrl());
            ImageUtils.loadImg(mIvClockIn9, mList.get(8).getUrl());
            ImageUtils.loadImg(mIvClockIn10, mList.get(9).getUrl());
        }
    }

    /**
     * The app id from ConfigManager is the only request parameter; the result comes back through
     * the LiveData observed in initResponseListener, not as a return value.
     */
    private void getClockInInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mClockInViewModel.getClockInList(map);
    }

    /**
     * This rebuilds the ten lines. Where the server list has fewer than ten entries, the rest fall
     * back to a fixed skin name. The user names come from CommonUtil.genUid() passed through
     * DesensitizationUtils.getShowName.
     */
    private void initMarquee(List<ClockInBean> list) {
        // Cleared first so that each response replaces the ten lines instead of adding to them;
        // each line gets a fresh genUid value, so names change on every reload.
        mMarqueeList.clear();
        for (int i = 0; i < 10; i++) {
            String skinName;
            if (list.size() >= i + 1) {
                skinName = list.get(i).getName();
            } else {
                skinName = "虎啸骄阳";
            }
            mMarqueeList.add(String.format("恭喜 %s 成功获得 %s", DesensitizationUtils.getShowName(CommonUtil.genUid()), skinName));
        }
        // Restarts the marquee with the new lines, and every line, whatever its position, opens
        // ExchangeDetailActivity when tapped.
        mMarqueeView.startWithList(mMarqueeList);
        mMarqueeView.setOnItemClickListener((position, textView) -> {
            toLinkPageNormal(ExchangeDetailActivity.class);
        });
    }

    private void initView() {
        // findViewById is called on each FrameLayout so that the shared id resolves inside that
        // tile only; a lookup on the activity would return the same child every time.
        mIvClockIn1 = mFlClockIn1.findViewById(R.id.iv_clock_in);
        mIvClockIn2 = mFlClockIn2.findViewById(R.id.iv_clock_in);
        mIvClockIn3 = mFlClockIn3.findViewById(R.id.iv_clock_in);
        mIvClockIn4 = mFlClockIn4.findViewById(R.id.iv_clock_in);
        mIvClockIn5 = mFlClockIn5.findViewById(R.id.iv_clock_in);
        mIvClockIn6 = mFlClockIn6.findViewById(R.id.iv_clock_in);
        mIvClockIn7 = mFlClockIn7.findViewById(R.id.iv_clock_in);
        mIvClockIn8 = mFlClockIn8.findViewById(R.id.iv_clock_in);
        mIvClockIn9 = mFlClockIn9.findViewById(R.id.iv_clock_in);
        mIvClockIn10 = mFlClockIn10.findViewById(R.id.iv_clock_in);

        mIvCover1 = mFlClockIn1.findViewById(R.id.iv_cover);
        mIvCover2 = mFlClockIn2.findViewById(R.id.iv_cover);
        mIvCover3 = mFlClockIn3.findViewById(R.id.iv_cover);
        mIvCover4 = mFlClockIn4.findViewById(R.id.iv_cover);
        mIvCover5 = mFlClockIn5.findViewById(R.id.iv_cover);
        mIvCover6 = mFlClockIn6.findViewById(R.id.iv_cover);
        mIvCover7 = mFlClockIn7.findViewById(R.id.iv_cover);
        mIvCover8 = mFlClockIn8.findViewById(R.id.iv_cover);
        mIvCover9 = mFlClockIn9.findViewById(R.id.iv_cover);
        mIvCover10 = mFlClockIn10.findViewById(R.id.iv_cover);

        mIvCover1Over = mFlClockIn1.findViewById(R.id.iv_cover_over);
        mIvCover2Over = mFlClockIn2.findViewById(R.id.iv_cover_over);
        mIvCover3Over = mFlClockIn3.findViewById(R.id.iv_cover_over);
        mIvCover4Over = mFlClockIn4.findViewById(R.id.iv_cover_over);
        mIvCover5Over = mFlClockIn5.findViewById(R.id.iv_cover_over);
        mIvCover6Over = mFlClockIn6.findViewById(R.id.iv_cover_over);
        mIvCover7Over = mFlClockIn7.findViewById(R.id.iv_cover_over);
        mIvCover8Over = mFlClockIn8.findViewById(R.id.iv_cover_over);
        mIvCover9Over = mFlClockIn9.findViewById(R.id.iv_cover_over);
        mIvCover10Over = mFlClockIn10.findViewById(R.id.iv_cover_over);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the marquee only while the activity is not destroyed and has lines; onResume
        // restarts it when it is not flipping.
        if (!isDestroyed())
            if (mMarqueeView != null && mMarqueeList.size() != 0) {
                mMarqueeView.stopFlipping();
            }
    }

    @Override
    protected int getLayout() {
        // BaseActivity inflates this layout; the bound ids above, and the iv_clock_in, iv_cover
        // and iv_cover_over children of each included tile, must exist in it.
        return R.layout.activity_clock_in;
    }

}
