package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 兑换明细页：只有标题栏
 */
public class ExchangeDetailActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void initLayout() {
        // With empty right text and no callback, only the title and back arrow act.
        initToolBar(getString(R.string.exchange_detail_title), "", null);
    }
}
