package com.pritania.core.login;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 登录页状态：登录接口的结果（LoginResultCallBack 写入）
 */
public class LoginViewModel extends ViewModel {
    /**
     * Stays null until LoginResultCallBack sets it. Only TRUE makes LoginActivity finish.
     */
    private final MutableLiveData<Boolean> isLogin = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLogin() {
        return isLogin;
    }
}
