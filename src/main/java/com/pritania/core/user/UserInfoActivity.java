package com.pritania.core.user;

import android.view.View;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.login.LoginActivity;
import com.pritania.util.ImageUtils;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;

/**
 * 个人信息页：头像、昵称、uid、登录方式；游客可在此绑定微信/QQ（登录页登录后即为绑定）
 */
public class UserInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initLayout() {
        initToolBar(getString(R.string.mine_user_info), "", null);
        // After login from this page, showUser runs again to show the bound account.
        findViewById(R.id.tv_user_bind).setOnClickListener(v -> LoginActivity.start(this, this::showUser));
        showUser();
    }

    /**
     * Re-reads the cached user each time, so it also serves as the refresh after binding.
     */
    private void showUser() {
        UserInfoEntity user = SpUser.getUserInfo();
        ImageUtils.loadImgByUrl(findViewById(R.id.iv_user_head), user.getIconUrl());
        ((TextView) findViewById(R.id.tv_user_name)).setText("昵称：" + user.getName());
        ((TextView) findViewById(R.id.tv_user_uid)).setText("ID：" + user.getUid());
        ((TextView) findViewById(R.id.tv_user_platform)).setText("登录方式：" + (user.getLoginPlatform() == LoginPlatform.Wechat
                ? "微信" : user.getLoginPlatform() == LoginPlatform.QQ ? "QQ" : "游客"));
        // The bind entry is shown only to guests; bound accounts have nothing to bind.
        findViewById(R.id.tv_user_bind).setVisibility(user.getLoginPlatform() == LoginPlatform.Tourist ? View.VISIBLE : View.GONE);
    }
}
