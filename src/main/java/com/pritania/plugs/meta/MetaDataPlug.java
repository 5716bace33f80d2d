package com.pritania.plugs.meta;

import android.content.Context;

/**
 * 清单 application 信息：应用名
 */
public class MetaDataPlug {

    /**
     * Returns the application label from the manifest as a plain string, whether it is set as a
     * resource or as literal text.
     */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
