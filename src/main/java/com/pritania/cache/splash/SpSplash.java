package com.pritania.cache.splash;

import com.pritania.util.DateUtil;
import com.sw.basiclib.utils.MmkvHelper;

/**
 * 开屏页打开时间
 */
public class SpSplash {
    private static final String KEY = "splash_open_time";

    public static boolean isFirstToday() {
        // True when no open has been saved since today's midnight, including the first launch,
        // when the stored value reads 0.
        return MmkvHelper.getMmkv().decodeLong(KEY, 0) < DateUtil.getBeginTime().getTime();
    }

    public static void saveOpenSplashTime() {
        MmkvHelper.getMmkv().encode(KEY, System.currentTimeMillis());
    }
}
