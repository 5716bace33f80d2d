// Part of the small AndPermission replacement: a transparent activity that asks for the permissions
// in onCreate, reports the result to the waiting request and finishes.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PermissionActivity extends Activity {

    private static final String KEY_PERMISSIONS = "permissions";

    /** The request waiting for an answer; one at a time. */
    private static AndPermission.PermissionRequest sRequest;

    static void request(Activity activity, String[] permissions, AndPermission.PermissionRequest request) {
        sRequest = request;
        activity.startActivity(new Intent(activity, PermissionActivity.class).putExtra(KEY_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the first request is still open: ask only once.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
        AndPermission.PermissionRequest request = sRequest;
        sRequest = null;
        if (request != null) {
            request.dispatch(AndPermission.denied(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS)));
        }
    }
}
