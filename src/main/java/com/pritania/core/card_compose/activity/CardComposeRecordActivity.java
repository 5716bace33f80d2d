/*
 * Shows a two-tab record screen over a ViewPager, with one CardComposeRecordFragment per tab, plus
 * ads. initLayout wires back navigation and the title, builds the tabs through initTab, then shows
 * a banner (skipped for app-store builds) and an interstitial ad.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.core.card_compose.adpater.CardComposeRecordTypePagerAdapter;
import com.pritania.core.card_compose.fragement.CardComposeRecordFragment;
import com.pritania.listener.OnFastClickListener;
import com.sw.basiclib.utils.AppStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成记录
 */
public class CardComposeRecordActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vpPic)
    ViewPager vpPic;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;

    /**
     * Tab titles; their count decides how many fragments initTab creates.
     */
    private List<String> titles = new ArrayList<>();
    private CardComposeRecordTypePagerAdapter typePagerAdapter;

    /**
     * The same list object is passed to the pager adapter; initTab fills it after the adapter is
     * set.
     */
    private List<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected void initLayout() {
        mToolbar.setNavigationOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        });
        mTvTitleName.setText("奖品记录");
        initTab();

        // The banner goes into mFlAd only when AppStoreHelper.isAppStore() is false; the
        // interstitial on the next line is requested in either case.
        if (!AppStoreHelper.isAppStore()) {
            AdManage.getInstance().showBannerAd(this, mFlAd, AdManage.BANNER_SMALL_HEIGHT, null);
        }
        AdManage.getInstance().showInsertAd(this, null);
    }

    private void initTab() {
        titles.add("合成中");
        titles.add("待领取");
        typePagerAdapter = new CardComposeRecordTypePagerAdapter(getSupportFragmentManager(), titles, baseFragments);
        vpPic.setAdapter(typePagerAdapter);
        mTabLayout.setupWithViewPager(vpPic);
        // A limit of 2 covers both tabs, so neither fragment is destroyed when the user switches
        // between them.
        vpPic.setOffscreenPageLimit(2);
        vpPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each fragment gets its 1-based tab index as a string, so the first tab gets "1" and the
        // second "2".
        for (int i = 0; i < titles.size(); i++) {
            baseFragments.add(CardComposeRecordFragment.newInstance(String.valueOf(i + 1)));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose_record;
    }
}
