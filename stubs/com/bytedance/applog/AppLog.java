// Plain stand-in for the Rangers AppLog (ByteDance analytics) SDK, which no registry serves: init
// starts nothing and nothing is sent.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig config) {
    }
}
