package com.pritania.util;

import android.app.Activity;

import com.moor.imkf.KfStartHelper;

/**
 * 在线客服：用客服 SDK 打开会话，访客为当前用户
 */
public class CustomerServerHelper {
    /**
     * Bound to the activity given at construction, so one helper serves one activity.
     */
    private final KfStartHelper kfStartHelper;

    public CustomerServerHelper(Activity activity) {
        kfStartHelper = new KfStartHelper(activity);
    }

    /**
     * Arguments go to initSdkChat in this order: access id, user name, user id.
     */
    public void startServer(String accessId, String userName, String userId) {
        kfStartHelper.initSdkChat(accessId, userName, userId);
    }
}
