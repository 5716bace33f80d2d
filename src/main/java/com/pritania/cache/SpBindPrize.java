package com.pritania.cache;

import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.utils.MmkvHelper;

/**
 * 绑定账号奖励：已绑定（用 QQ/微信 登录，不是游客）和绑定奖励是否已领
 */
public class SpBindPrize {
    private static final String KEY_GET_PRIZE = "bind_get_prize";

    public static boolean getIsBind() {
        // A user who is not logged in counts as unbound, and so does a tourist login.
        return SpUser.checkLogin() && SpUser.getUserInfo().getLoginPlatform() != LoginPlatform.Tourist;
    }

    public static boolean getIsBindGetPrize() {
        // Defaults to false, meaning the reward has not been claimed.
        return MmkvHelper.getMmkv().decodeBool(KEY_GET_PRIZE, false);
    }

    public static void setIsBindGetPrize(boolean getPrize) {
        MmkvHelper.getMmkv().encode(KEY_GET_PRIZE, getPrize);
    }
}
