package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * 第三方平台（或游客）的用户信息，用于登录
 */
public class ThreePlatformUserInfoEntity {
    private final String openId;
    private final String name;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    /**
     * Immutable. Any field may be null when the platform omits it, since login passes map values
     * unchecked.
     */
    public ThreePlatformUserInfoEntity(String openId, String name, String iconUrl, LoginPlatform loginPlatform) {
        this.openId = openId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
