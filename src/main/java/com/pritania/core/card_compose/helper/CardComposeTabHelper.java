package com.pritania.core.card_compose.helper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.fragement.CardComposeCardListFragment;

import java.util.List;

/**
 * 合卡标签页：每个类型一页卡片列表，标签名为类型名；smoothScroll 为点标签时是否平滑滚动
 */
public class CardComposeTabHelper {
    private final FragmentActivity activity;
    private final List<CardComposeType> types;
    private final boolean smoothScroll;

    public CardComposeTabHelper(FragmentActivity activity, List<CardComposeType> types, boolean smoothScroll) {
        this.activity = activity;
        this.types = types;
        this.smoothScroll = smoothScroll;
    }

    public void init(TabLayout tabLayout, ViewPager2 viewPager) {
        // The adapter is tied to the activity, so pages use the activity's fragment manager and
        // lifecycle.
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page is built from the type at its position. The adapter is never notified,
                // so types must not change after init.
                return CardComposeCardListFragment.newInstance(types.get(position).getId());
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        // The true argument rebuilds the tabs when the adapter reports changes. smoothScroll
        // applies when a tab is tapped.
        new TabLayoutMediator(tabLayout, viewPager, true, smoothScroll,
                (tab, position) -> tab.setText(types.get(position).getName())).attach();
    }
}
