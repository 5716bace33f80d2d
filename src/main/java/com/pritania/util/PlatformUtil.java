package com.pritania.util;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * 登录方式 → 风控SDK的用户类型
 */
public class PlatformUtil {
    public static int getRiskType(LoginPlatform platform) {
        if (platform == LoginPlatform.QQ) {
            return 1;
        } else if (platform == LoginPlatform.Wechat) {
            return 2;
        }
        // Any other platform, including null, maps to 0.
        return 0;
    }
}
