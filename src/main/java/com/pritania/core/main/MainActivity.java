package com.pritania.core.main;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 首页：底部标签与页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
    }
}
