package com.pritania.core.zero_bidding.exchange;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 兑换记录页：只有标题栏
 */
public class NewExchangeActivity extends BaseActivity {

    /**
     * Shares the simple layout with other title-only pages.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        initToolBar(getString(R.string.mine_exchange_record), "", null);
    }
}
