package com.sw.basiclib.utils;

import com.sw.basiclib.advertisement.cache.SpRetained;

/**
 * 用户类型：注册当天为新用户，之后为老用户
 */
public class UserTypeHelper {

    public static String getUserType() {
        // Returns exactly "new" or "old".
        return SpRetained.isRegisterFirstDay() ? "new" : "old";
    }
}
