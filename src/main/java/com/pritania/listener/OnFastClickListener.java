package com.pritania.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：同一个监听 500ms 内只响应第一次点击
 */
public abstract class OnFastClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starts one delay back so the first click always passes.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Clicks within 500 ms of the last accepted one are dropped, not queued.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
