package com.pritania;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Activity 栈：按创建顺序保存，最后一个为当前页面
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Kept in creation order, so the last entry is the most recently created activity that is
     * still alive.
     */
    private final LinkedList<Activity> activityList = new LinkedList<>();

    public LinkedList<Activity> getActivityList() {
        // This is the live list, not a copy, so changes made by callers alter the tracked stack.
        return activityList;
    }

    public Activity getCurrentActivity() {
        // Returns null when no activity is alive.
        return activityList.isEmpty() ? null : activityList.getLast();
    }

    public void exitApp() {
        // Loops over a copy so removals in onActivityDestroyed cannot disturb the iteration.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
