// Stand-in for the Umeng statistics SDK behind the maker's com.silas.umeng helper: events are only
// logged through android.util.Log, nothing is uploaded.
package com.silas.umeng.statistics;

import android.content.Context;
import android.util.Log;

public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";

    public static void init(String deviceId) {
        Log.d(TAG, "init deviceId=" + deviceId);
    }

    public static void onEventObject(Context context, String eventId) {
        Log.d(TAG, "onEventObject " + eventId);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
