package com.pritania.cache.exchange_code;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 兑换码缓存，注销账号时清除
 */
public class SpExchangeCode {
    private static final String KEY = "exchange_code";

    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
