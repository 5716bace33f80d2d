package com.pritania.core.customer;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 在线客服页：只有标题栏
 */
public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        // Only the title is set. No other content is bound on this page.
        initToolBar(getString(R.string.mine_customer_service), "", null);
    }
}
