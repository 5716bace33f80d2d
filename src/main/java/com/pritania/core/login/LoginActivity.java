package com.pritania.core.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBackErrorMsg;
import com.pritania.plugs.SimpleListener;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.enums.LoginPlatform;

/**
 * 登录页：微信 / QQ 授权后以平台用户登录（app/appLogin），成功后关闭页面并回调 start 传入的 listener
 */
public class LoginActivity extends BaseActivity {
    /**
     * Static so the listener set in start() reaches the new activity instance. A second start()
     * before login completes replaces the first listener.
     */
    private static SimpleListener sListener;
    private LoginViewModel mViewModel;
    private UmThreePlatformAuthManager mAuthManager;

    public static void start(Context context, SimpleListener listener) {
        sListener = listener;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initLayout() {
        initToolBar("登录", "", null);
        mAuthManager = new UmThreePlatformAuthManager(this);
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mViewModel.isLogin().observe(this, isLogin -> {
            if (Boolean.TRUE.equals(isLogin)) {
                // Taken and cleared before use, so it fires at most once even if isLogin becomes
                // true again.
                SimpleListener listener = sListener;
                sListener = null;
                // The page finishes before the listener runs, so the listener is called while this
                // activity is already finishing.
                finish();
                if (listener != null) {
                    listener.onListen();
                }
            }
        });
        findViewById(R.id.tv_login_wechat).setOnClickListener(v -> login(LoginPlatform.Wechat));
        findViewById(R.id.tv_login_qq).setOnClickListener(v -> login(LoginPlatform.QQ));
    }

    private void login(LoginPlatform platform) {
        // Platform authorisation comes first. Only its success triggers app/appLogin, and its
        // error message is shown as a toast.
        mAuthManager.login(platform, new CommonCallBackErrorMsg<ThreePlatformUserInfoEntity>() {
            @Override
            public void onCallBack(ThreePlatformUserInfoEntity entity) {
                // Each attempt creates its own LoadingDialog. LoginResultCallBack writes the
                // outcome into mViewModel.
                MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, LoginActivity.this))
                        .execute(new LoginResultCallBack(new LoadingDialog(LoginActivity.this), mViewModel, entity, LoginActivity.this));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the auth manager can complete a platform login that returns through
        // onActivityResult.
        mAuthManager.onActivityResult(requestCode, resultCode, data);
    }
}
