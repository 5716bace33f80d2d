package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

/**
 * Binds the record screen's five views and clears them on unbind.
 */
public class CardComposeRecordActivity_ViewBinding implements Unbinder {
    private CardComposeRecordActivity target;

    public CardComposeRecordActivity_ViewBinding(CardComposeRecordActivity target) {
        // Views are looked up from the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CardComposeRecordActivity_ViewBinding(CardComposeRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The string names
        // the field in that error.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CardComposeRecordActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.mTabLayout = null;
        target.vpPic = null;
        target.mToolbar = null;
        target.mTvTitleName = null;
        target.mFlAd = null;
    }
}
