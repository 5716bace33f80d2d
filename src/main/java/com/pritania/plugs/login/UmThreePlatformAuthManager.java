package com.pritania.plugs.login;

import android.app.Activity;
import android.content.Intent;

import com.pritania.plugs.CommonCallBackErrorMsg;
import com.sw.basiclib.enums.LoginPlatform;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 友盟三方授权：微信 / QQ 授权取用户信息、删除授权，授权页的结果交回友盟
 */
public class UmThreePlatformAuthManager {
    private final Activity activity;

    public UmThreePlatformAuthManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 授权成功回调平台用户（openId、昵称、头像），失败或取消回调提示语
     */
    public void login(LoginPlatform platform, CommonCallBackErrorMsg<ThreePlatformUserInfoEntity> callBack) {
        // Any platform other than QQ is authorised through WeChat.
        SHARE_MEDIA media = platform == LoginPlatform.QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                // openId is taken from the uid key; missing keys give null fields.
                callBack.onCallBack(new ThreePlatformUserInfoEntity(data.get("uid"), data.get("name"), data.get("iconurl"), platform));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
                // Failure and cancel both go to onError, told apart only by the message.
                callBack.onError("授权失败：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                callBack.onError("已取消授权");
            }
        });
    }

    /**
     * Uses the activity passed here, not the one given at construction.
     */
    public void deleteWechatOauth(Activity activity) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
    }

    public void deleteQQOauth(Activity activity) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
    }

    /**
     * Must be called from the host Activity's onActivityResult, or the authorisation result never
     * reaches the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
