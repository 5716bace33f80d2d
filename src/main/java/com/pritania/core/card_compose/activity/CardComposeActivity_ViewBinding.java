/*
 * Connects the four view fields of CardComposeActivity to their views by id and clears them again
 * on unbind. The single-argument constructor searches the activity's decor view;
 * findRequiredViewAsType looks each id up and casts the view to the declared type.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritania.R;

public class CardComposeActivity_ViewBinding implements Unbinder {
    private CardComposeActivity target;

    public CardComposeActivity_ViewBinding(CardComposeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardComposeActivity_ViewBinding(CardComposeActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        CardComposeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity after unbinding.
        target.mToolBar = null;
        target.tvTitleRight = null;
        target.viewPager2 = null;
        target.tabLayout = null;
    }
}
