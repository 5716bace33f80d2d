package com.pritania.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 切回主线程执行
 */
public class ThreadHelper {
    /**
     * Always posts, even on the main thread, so the runnable runs after the current work.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
