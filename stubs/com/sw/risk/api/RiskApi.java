// Stand-in for the maker's device-risk scoring SDK (the scoring service is not rebuilt): every
// device scores 0, checked against the threshold the server config sets; answers come on the main
// thread.
package com.sw.risk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sw.risk.api.callback.RiskCallBack;

public class RiskApi {

    private static final String TAG = "RiskApi";

    /** Scores at or above this count as danger; 0 means no threshold is set. */
    private static int sRiskScore;

    public static void init(Context context, String adId, String appId, String license, String channel,
                            long timeToGetInfo, long timeToUploadOffLine) {
        Log.d(TAG, "init adId=" + adId + " appId=" + appId + " channel=" + channel);
    }

    public static void updateConfig(int riskInterval, int riskScore) {
        sRiskScore = riskScore;
    }

    public static void updateLoginParams(String uid, String name, String regTime, int riskType) {
        Log.d(TAG, "login params uid=" + uid + " riskType=" + riskType);
    }

    public static void login(String uid, String name, String regTime, int riskType, RiskCallBack callBack) {
        updateLoginParams(uid, name, regTime, riskType);
        answer(callBack);
    }

    public static void reward(RiskCallBack callBack) {
        answer(callBack);
    }

    /**
     * No scoring service: every device scores 0.
     */
    public static int getScore() {
        return 0;
    }

    public static boolean isDanger() {
        return sRiskScore > 0 && getScore() >= sRiskScore;
    }

    private static void answer(RiskCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onCall(getScore()));
    }
}
