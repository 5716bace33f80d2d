package com.pritania.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 系统Toast：show 短时，shows 长时
 */
public class ToastUtil {
    /**
     * Holds the application context, so no activity is kept alive.
     */
    private static Context context;

    /**
     * Must run before show or shows.
     */
    public static void initContext(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void shows(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
