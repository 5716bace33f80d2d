package com.sw.basiclib.utils;

import com.tencent.mmkv.MMKV;

/**
 * 所有缓存共用的 MMKV 实例
 */
public class MmkvHelper {
    public static MMKV getMmkv() {
        // MMKV must be initialized before the first call.
        return MMKV.defaultMMKV();
    }
}
