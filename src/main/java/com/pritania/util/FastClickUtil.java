package com.pritania.util;

import android.os.SystemClock;

/**
 * 防连点：同一个控件 INTERVAL 内再点算快速点击
 */
public class FastClickUtil {
    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    public static boolean isFastClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastId && now >= lastTime && now - lastTime < INTERVAL) {
            return true;
        }
        // Only accepted clicks reset the timer, so repeats on one view stay blocked until 500 ms
        // after the last accepted click.
        lastId = viewId;
        lastTime = now;
        return false;
    }
}
