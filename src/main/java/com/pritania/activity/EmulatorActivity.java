package com.pritania.activity;

import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;

/**
 * 风险设备提示页：无法进入应用，返回即退出
 */
public class EmulatorActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_emulator;
    }

    @Override
    protected void initLayout() {
    }

    @Override
    public void onBackPressed() {
        // Back goes through MyApplication.exitApp instead of the default, which would only finish
        // this page.
        MyApplication.exitApp();
    }
}
