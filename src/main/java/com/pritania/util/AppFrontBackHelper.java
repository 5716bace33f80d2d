package com.pritania.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：第一个页面可见时回调 onFront，最后一个页面不可见时回调 onBack
 */
public class AppFrontBackHelper {
    private OnAppStatusListener listener;
    /**
     * Counts activities that are started but not yet stopped. A value of 0 means no page is
     * visible.
     */
    private int startedCount = 0;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    /**
     * listener must be non-null. It is called from activity lifecycle callbacks on the main
     * thread.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only the step from 0 to 1 reports
                // onFront.
                if (startedCount++ == 0) {
                    AppFrontBackHelper.this.listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so only the step from 1 to 0 reports
                // onBack. Moving between pages therefore triggers neither callback.
                if (--startedCount == 0) {
                    AppFrontBackHelper.this.listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
