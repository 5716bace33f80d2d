package com.sw.basiclib.cache.user;

import com.google.gson.Gson;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.utils.MmkvHelper;

/**
 * 登录用户；未登录时 getUserInfo 返回空的游客信息
 */
public class SpUser {
    private static final String KEY = "user_info";

    public static boolean checkLogin() {
        // Logged in means the key exists; clear undoes it.
        return MmkvHelper.getMmkv().containsKey(KEY);
    }

    public static UserInfoEntity getUserInfo() {
        String json = MmkvHelper.getMmkv().decodeString(KEY, null);
        if (json == null) {
            // When nothing is stored, this returns a Tourist placeholder with empty fields instead
            // of null.
            return new UserInfoEntity("", "", "", "", "", "", LoginPlatform.Tourist);
        }
        return new Gson().fromJson(json, UserInfoEntity.class);
    }

    public static void saveUserInfo(UserInfoEntity userInfo) {
        MmkvHelper.getMmkv().encode(KEY, new Gson().toJson(userInfo));
    }

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
