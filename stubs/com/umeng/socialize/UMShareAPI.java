/*
 * Stand-in for the Umeng share SDK's entry point (QQ / WeChat sign-in, a service that is not rebuilt):
 * no platform app is opened; an authorisation is answered on the main thread with a stand-in user of
 * that platform (uid, name, iconurl). Nothing is kept, so deleting an authorisation and activity
 * results have nothing to act on.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, String> user = new HashMap<>();
            user.put("uid", "standin_" + platform.name().toLowerCase());
            user.put("name", (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "用户");
            user.put("iconurl", "");
            listener.onComplete(platform, ACTION_GET_INFO, user);
        });
    }

    /**
     * The listener is never called in this stub; the real SDK reports a deletion through it.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
