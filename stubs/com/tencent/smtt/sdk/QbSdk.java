// Stand-in for the Tencent X5 (TBS) SDK: there is no X5 core here, so pages use the system
// WebView; init reports at once that the core is ready and that X5 is not in use.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * Same name in every process here; X5 names the calling process.
     */
    public static String getCurrentProcessName(Context context) {
        // a process not named in the manifest runs under the package name
        String processName = context.getApplicationInfo().processName;
        return processName != null ? processName : context.getPackageName();
    }

    /**
     * The settings only tune loading of the X5 core, which does not exist here.
     */
    public static void initTbsSettings(Map<String, Object> settings) {
        Log.d("QbSdk", "initTbsSettings " + settings);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
