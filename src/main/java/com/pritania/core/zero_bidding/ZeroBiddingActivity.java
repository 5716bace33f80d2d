package com.pritania.core.zero_bidding;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 零元竞拍页：只有标题栏
 */
public class ZeroBiddingActivity extends BaseActivity {

    /**
     * Shares the simple layout with other title-only pages.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        initToolBar(getString(R.string.mine_zero_bidding), "", null);
    }
}
