package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.luckywheel.LuckyWheelLayout;

/**
 * Binds LuckyWheelActivity's views. No click wiring: the activity sets its own listeners.
 */
public class LuckyWheelActivity_ViewBinding implements Unbinder {
    private LuckyWheelActivity target;

    @UiThread
    public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target) {
        // Without a source view, views are looked up in the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
        // type. The quoted string names the field in that error.
        target.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        target.mTvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTvTimes'", TextView.class);
        target.mLuckyWheel = Utils.findRequiredViewAsType(source, R.id.lucky_wheel, "field 'mLuckyWheel'", LuckyWheelLayout.class);
        target.mTvGoRotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'mTvGoRotate'", TextView.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rlAddTime = Utils.findRequiredViewAsType(source, R.id.rl_add_time, "field 'rlAddTime'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyWheelActivity target = this.target;
        // A second unbind() throws instead of passing silently, because target was cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views after unbinding.
        target.mTvTitleRight = null;
        target.mTvTimes = null;
        target.mLuckyWheel = null;
        target.mTvGoRotate = null;
        target.mFlAd = null;
        target.mToolbar = null;
        target.rlAddTime = null;
    }
}
