// Stand-in for the Umeng APM crash SDK: a custom crash log is only written to android.util.Log.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
        Log.e("UMCrash", type, e);
    }
}
