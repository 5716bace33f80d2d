// Part of the small com.silas toast replacement: screen size from the system display metrics.
package com.silas.toast;

import android.content.res.Resources;

public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
