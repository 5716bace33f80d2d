package com.pritania.util;

import android.content.Context;

import com.sw.basiclib.utils.UuidHelper;

/**
 * 设备唯一标识
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        // This only delegates to UuidHelper and keeps no value of its own.
        return UuidHelper.obtainUUID(context);
    }
}
