// Stand-in for the 7moor customer-service SDK's chat entry, not the real SDK: there is no service
// here, so starting a chat shows a plain placeholder dialog naming the visitor.
package com.moor.imkf;

import android.app.Activity;
import android.app.AlertDialog;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * accessId is unused in this stub, unlike the 7moor SDK, which connects with it.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        new AlertDialog.Builder(activity)
                .setTitle("在线客服")
                .setMessage(userName + "（" + userId + "）")
                .setPositiveButton("关闭", null)
                .show();
    }
}
