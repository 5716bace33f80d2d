// Small working replacement of the maker's com.silas KLog: logs through android.util.Log under the
// tag given to init.
package com.silas.log;

import android.util.Log;

public class KLog {

    private static String sTag = "KLog";

    /**
     * @param writeFile log-file output is not kept here (the app passes false)
     */
    public static void init(boolean writeFile, String tag) {
        sTag = tag;
    }

    public static void e(String msg) {
        Log.e(sTag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(sTag, String.valueOf(msg));
    }
}
