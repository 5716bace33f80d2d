package com.pritania.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.AnswerActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.activity.OneLineActivity;
import com.pritania.core.card_collect.CardCollectActivity;
import com.pritania.core.card_compose.activity.CardComposeActivity;
import com.pritania.core.clock_in.ClockInActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.miaosha.MiaoshaActivity;
import com.pritania.core.zero_bidding.ZeroBiddingActivity;
import com.sw.basiclib.utils.DpAndPx;
import com.sw.basiclib.cache.user.SpUser;

/**
 * 活动：各玩法的入口图（与“我的”页轮播同一组入口），未登录先去登录
 */
public class GameListFragment extends BaseFragment {
    /**
     * BANNERS and PAGES are parallel arrays: BANNERS[i] opens PAGES[i]. Keep both the same length
     * and order, or taps open the wrong page or the loop overruns PAGES.
     */
    private static final int[] BANNERS = {R.mipmap.ic_game_list_jika_banner, R.mipmap.ic_game_list_luck_wheel_banner,
            R.mipmap.ic_game_list_one_line_banner, R.mipmap.ic_game_list_dati_banner, R.mipmap.ic_game_list_daka_banner,
            R.mipmap.ic_game_list_zero_bidding_banner, R.mipmap.ic_game_list_card_compose_banner,
            R.mipmap.ic_game_list_choujiang_banner};
    private static final Class<?>[] PAGES = {CardCollectActivity.class, LuckyWheelActivity.class, OneLineActivity.class,
            AnswerActivity.class, ClockInActivity.class, ZeroBiddingActivity.class, CardComposeActivity.class,
            MiaoshaActivity.class};

    public static GameListFragment newInstance() {
        return new GameListFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_game_list;
    }

    @Override
    protected void initLayout() {
        LinearLayout llGameList = rootView.findViewById(R.id.ll_game_list);
        for (int i = 0; i < BANNERS.length; i++) {
            ImageView banner = new ImageView(getContext());
            banner.setImageResource(BANNERS[i]);
            // Keeps the image's aspect ratio, so each banner's height follows the width it is
            // given.
            banner.setAdjustViewBounds(true);
            // 12dp of bottom padding separates the stacked banners.
            banner.setPadding(0, 0, 0, DpAndPx.dip2px(getContext(), 12));
            // A lambda cannot capture the changing loop index, so this banner's page is copied
            // into a local first.
            Class<?> page = PAGES[i];
            banner.setOnClickListener(v -> {
                // The login check runs on every tap, not once at build time. A logged-out user is
                // sent to login instead of the page.
                if (SpUser.checkLogin()) {
                    toLinkPageNormal(page);
                } else {
                    LoginActivity.start(getContext(), null);
                }
            });
            llGameList.addView(banner);
        }
    }
}
