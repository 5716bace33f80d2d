package com.pritania.core.user;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * 个人信息页：只有标题栏
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_page;
    }

    @Override
    protected void initLayout() {
        initToolBar(getString(R.string.mine_user_info), "", null);
    }
}
