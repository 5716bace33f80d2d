package com.sw.basiclib.utils;

import android.content.Context;

/**
 * 缓存工具：保存应用Context，各缓存类通过 MmkvHelper 读写
 */
public class SPUtils {
    private static Context context;

    public static void initContext(Context context) {
        // Keeps the application context, so this static field holds no Activity.
        SPUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
