package com.sw.basiclib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 系统 Toast，任意线程调用都在主线程显示
 */
public class ToastUtil {

    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // The application context is taken before posting, so the queued toast holds no Activity.
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, duration).show());
    }
}
