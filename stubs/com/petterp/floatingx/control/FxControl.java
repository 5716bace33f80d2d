// Part of the small FloatingX replacement: one installed floating view. The view is tagged with the
// FloatingX tag (findViewWithTag finds it) and takes the touches over its area; its click listener
// runs only while clicks are enabled, at most once per click interval.
package com.petterp.floatingx.control;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.helper.AppHelper;

public class FxControl {
    private final AppHelper helper;
    private View view;
    private boolean enableClick = true;
    private long clickInterval;
    private long lastClick;
    private View.OnClickListener clickListener;

    public FxControl(AppHelper helper) {
        this.helper = helper;
    }

    public void show() {
        // Nothing shows unless the context is an Activity, while the library's app-wide helper
        // also shows when given an Application context.
        if (view != null || !(helper.context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) helper.context).findViewById(android.R.id.content);
        view = LayoutInflater.from(helper.context).inflate(helper.layoutId, content, false);
        FrameLayout.LayoutParams params = helper.params != null
                ? new FrameLayout.LayoutParams(helper.params)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int offset = (int) helper.edgeOffset;
        params.gravity = helper.gravity.value;
        params.setMargins(offset, offset, offset, offset);
        view.setTag(helper.tag);
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (!enableClick || clickListener == null || (lastClick != 0 && now - lastClick < clickInterval)) {
                return;
            }
            lastClick = now;
            clickListener.onClick(v);
        });
        content.addView(view, params);
    }

    public void hide() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public FxControl setEnableClick(boolean enable) {
        enableClick = enable;
        return this;
    }

    public FxControl setClickListener(long time, View.OnClickListener listener) {
        clickInterval = time;
        clickListener = listener;
        return this;
    }
}
