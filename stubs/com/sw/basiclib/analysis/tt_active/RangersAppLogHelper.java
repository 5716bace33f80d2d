// Plain stand-in for the helper around the Rangers AppLog (ByteDance analytics) SDK, which is not
// served here: init does nothing; nothing is sent.
package com.sw.basiclib.analysis.tt_active;

import android.content.Context;

public class RangersAppLogHelper {
    private static final RangersAppLogHelper INSTANCE = new RangersAppLogHelper();

    public static RangersAppLogHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }
}
