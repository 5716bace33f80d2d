package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 分享页：邀请好友一起领奖品
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    /**
     * Nothing to set up: the layout alone makes the page.
     */
    @Override
    protected void initLayout() {
    }
}
