package com.pritania.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * 模拟器与 USB 调试检测
 */
public class EmulatorUtil {
    private static final String[] EMULATOR_MARKS = {"generic", "emulator", "sdk_gphone", "goldfish", "ranchu"};

    /**
     * 是否开启了 USB 调试
     */
    public static boolean enableAdb(Context context) {
        // The default of 0 means a missing setting is treated as disabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * 按系统指纹、型号、产品名、硬件判断是否为模拟器
     */
    public static boolean isEmulator(Context context) {
        // Locale.ROOT keeps the match independent of the device language, and any field containing
        // a mark counts.
        String build = (Build.FINGERPRINT + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.HARDWARE).toLowerCase(Locale.ROOT);
        for (String mark : EMULATOR_MARKS) {
            if (build.contains(mark)) {
                return true;
            }
        }
        return false;
    }
}
