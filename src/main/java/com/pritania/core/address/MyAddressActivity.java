package com.pritania.core.address;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 收货地址
 */
public class MyAddressActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initLayout() {
        // Only the title is set here; the second and third arguments are left empty.
        initToolBar("收货地址", "", null);
    }
}
