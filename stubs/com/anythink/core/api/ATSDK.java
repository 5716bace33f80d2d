// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: init and the custom map are only
// logged; they don't change what the stand-in serves.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init appId=" + appId);
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        Log.d(TAG, "customMap=" + customMap);
    }
}
