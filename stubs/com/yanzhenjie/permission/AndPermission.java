// Small working replacement of com.yanzhenjie AndPermission over Android runtime permissions: a
// request that is not yet granted goes through the transparent PermissionActivity.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    public static boolean hasPermissions(Context context, String... permissions) {
        return denied(context, permissions).isEmpty();
    }

    public static Option with(Activity activity) {
        return new Option(activity);
    }

    static List<String> denied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Option {
        private final Activity mActivity;

        Option(Activity activity) {
            mActivity = activity;
        }

        public PermissionRequest runtime() {
            return new PermissionRequest(mActivity);
        }
    }

    public static class PermissionRequest {
        private final Activity mActivity;
        private String[] mPermissions = new String[0];
        private Action<List<String>> mGranted;
        private Action<List<String>> mDenied;

        PermissionRequest(Activity activity) {
            mActivity = activity;
        }

        public PermissionRequest permission(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public PermissionRequest onGranted(Action<List<String>> granted) {
            mGranted = granted;
            return this;
        }

        public PermissionRequest onDenied(Action<List<String>> denied) {
            mDenied = denied;
            return this;
        }

        /**
         * All granted: onGranted at once. Otherwise the user is asked, and then onGranted gets every
         * permission or onDenied gets the ones still refused.
         */
        public void start() {
            if (hasPermissions(mActivity, mPermissions)) {
                dispatch(new ArrayList<>());
            } else {
                PermissionActivity.request(mActivity, mPermissions, this);
            }
        }

        void dispatch(List<String> denied) {
            if (denied.isEmpty()) {
                if (mGranted != null) {
                    mGranted.onAction(new ArrayList<>(Arrays.asList(mPermissions)));
                }
            } else if (mDenied != null) {
                mDenied.onAction(denied);
            }
        }
    }
}
