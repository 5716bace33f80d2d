package com.pritania.cache.token;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 登录凭证
 */
public class SpToken {
    private static final String KEY = "token";

    public static String getToken() {
        // Returns an empty string, not null, when no token is saved.
        return MmkvHelper.getMmkv().decodeString(KEY, "");
    }

    public static void saveToken(String token) {
        MmkvHelper.getMmkv().encode(KEY, token);
    }

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
