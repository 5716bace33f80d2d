package com.pritania.core.clock_in;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;
import com.pritania.widget.MyMarqueeView;

/**
 * Binds ClockInActivity's views and click handlers. The ten tiles and the three buttons all send
 * their clicks to onViewClicked; each clicked view is kept in a field so unbind can detach it.
 */
public class ClockInActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Its null state is how a second unbind is
     * detected.
     */
    private ClockInActivity target;

    /**
     * These hold every view that received a click listener, in binding order: the ten tiles, then
     * iv_get_it_now, tv_restart and rl_watch_video. unbind clears each listener through these
     * fields.
     */
    private View view7f090295;
    private View view7f090296;
    private View view7f090297;
    private View view7f090298;
    private View view7f090299;
    private View view7f09029a;
    private View view7f09029b;
    private View view7f09029c;
    private View view7f09029d;
    private View view7f09029e;
    private View view7f0902f1;
    private View view7f090c8e;
    private View view7f090a52;

    /**
     * Binds against the activity's decor view, so every required id must be present in the
     * inflated layout.
     */
    @UiThread
    public ClockInActivity_ViewBinding(ClockInActivity target) {
        // Binds the whole window, so every id below must exist in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
        this.target = target;

        View view;
        // These views are bound for field access only and get no listener.
        target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'mMarqueeView'", MyMarqueeView.class);
        target.mLlClockIn = Utils.findRequiredViewAsType(source, R.id.ll_clock_in, "field 'mLlClockIn'", LinearLayout.class);
        target.mLlClockInIng = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_ing, "field 'mLlClockInIng'", LinearLayout.class);
        target.mLlClockInList = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_list, "field 'mLlClockInList'", LinearLayout.class);
        target.mIvCurrentSkin = Utils.findRequiredViewAsType(source, R.id.iv_current_skin, "field 'mIvCurrentSkin'", ImageView.class);
        target.mTvSkinName = Utils.findRequiredViewAsType(source, R.id.tv_skin_name, "field 'mTvSkinName'", TextView.class);
        target.mTvClockInDays = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_days, "field 'mTvClockInDays'", TextView.class);
        target.mTvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'mTvTimeInfo'", TextView.class);
        // Twelve progress images are bound against ten tiles. The two counts are independent of
        // each other.
        target.mIvProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_1, "field 'mIvProgress1'", ImageView.class);
        target.mIvProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'mIvProgress2'", ImageView.class);
        target.mIvProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_3, "field 'mIvProgress3'", ImageView.class);
        target.mIvProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress_4, "field 'mIvProgress4'", ImageView.class);
        target.mIvProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress_5, "field 'mIvProgress5'", ImageView.class);
        target.mIvProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress_6, "field 'mIvProgress6'", ImageView.class);
        target.mIvProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress_7, "field 'mIvProgress7'", ImageView.class);
        target.mIvProgress8 = Utils.findRequiredViewAsType(source, R.id.iv_progress_8, "field 'mIvProgress8'", ImageView.class);
        target.mIvProgress9 = Utils.findRequiredViewAsType(source, R.id.iv_progress_9, "field 'mIvProgress9'", ImageView.class);
        target.mIvProgress10 = Utils.findRequiredViewAsType(source, R.id.iv_progress_10, "field 'mIvProgress10'", ImageView.class);
        target.mIvProgress11 = Utils.findRequiredViewAsType(source, R.id.iv_progress_11, "field 'mIvProgress11'", ImageView.class);
        target.mIvProgress12 = Utils.findRequiredViewAsType(source, R.id.iv_progress_12, "field 'mIvProgress12'", ImageView.class);
        target.mTvGetItNow = Utils.findRequiredViewAsType(source, R.id.tv_get_it_now, "field 'mTvGetItNow'", TextView.class);
        target.mTvWatchVideo = Utils.findRequiredViewAsType(source, R.id.tv_watch_video, "field 'mTvWatchVideo'", TextView.class);
        // Each tile is both a field and a click target, so the description names both.
        view = Utils.findRequiredView(source, R.id.include_clock_in_1, "field 'mFlClockIn1' and method 'onViewClicked'");
        // The tile must be a FrameLayout. The same view object is kept in view7f090295 so unbind
        // can remove its listener.
        target.mFlClockIn1 = Utils.castView(view, R.id.include_clock_in_1, "field 'mFlClockIn1'", FrameLayout.class);
        view7f090295 = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so a double tap reaches onViewClicked once. All thirteen views share this one
        // handler, which receives the clicked view and must branch on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Tiles 2 to 10 repeat the tile-1 pattern, each with its own id, field and holder.
        view = Utils.findRequiredView(source, R.id.include_clock_in_2, "field 'mFlClockIn2' and method 'onViewClicked'");
        target.mFlClockIn2 = Utils.castView(view, R.id.include_clock_in_2, "field 'mFlClockIn2'", FrameLayout.class);
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_3, "field 'mFlClockIn3' and method 'onViewClicked'");
        target.mFlClockIn3 = Utils.castView(view, R.id.include_clock_in_3, "field 'mFlClockIn3'", FrameLayout.class);
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_4, "field 'mFlClockIn4' and method 'onViewClicked'");
        target.mFlClockIn4 = Utils.castView(view, R.id.include_clock_in_4, "field 'mFlClockIn4'", FrameLayout.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_5, "field 'mFlClockIn5' and method 'onViewClicked'");
        target.mFlClockIn5 = Utils.castView(view, R.id.include_clock_in_5, "field 'mFlClockIn5'", FrameLayout.class);
        view7f090299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_6, "field 'mFlClockIn6' and method 'onViewClicked'");
        target.mFlClockIn6 = Utils.castView(view, R.id.include_clock_in_6, "field 'mFlClockIn6'", FrameLayout.class);
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_7, "field 'mFlClockIn7' and method 'onViewClicked'");
        target.mFlClockIn7 = Utils.castView(view, R.id.include_clock_in_7, "field 'mFlClockIn7'", FrameLayout.class);
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_8, "field 'mFlClockIn8' and method 'onViewClicked'");
        target.mFlClockIn8 = Utils.castView(view, R.id.include_clock_in_8, "field 'mFlClockIn8'", FrameLayout.class);
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_9, "field 'mFlClockIn9' and method 'onViewClicked'");
        target.mFlClockIn9 = Utils.castView(view, R.id.include_clock_in_9, "field 'mFlClockIn9'", FrameLayout.class);
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.include_clock_in_10, "field 'mFlClockIn10' and method 'onViewClicked'");
        target.mFlClockIn10 = Utils.castView(view, R.id.include_clock_in_10, "field 'mFlClockIn10'", FrameLayout.class);
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The buttons below are bound for their clicks only; the activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_get_it_now, "method 'onViewClicked'");
        // The clickable view is iv_get_it_now, not the tv_get_it_now text bound as mTvGetItNow.
        // Likewise rl_watch_video is the click target, not tv_watch_video.
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restart, "method 'onViewClicked'");
        view7f090c8e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_watch_video, "method 'onViewClicked'");
        view7f090a52 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the bound fields and detaches every click listener, so the views no longer hold the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and cleared first, so the bindings count as gone before any
        // field is touched.
        ClockInActivity target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views the constructor stored on the activity are cleared. The three buttons have no
        // activity field.
        target.mMarqueeView = null;
        target.mLlClockIn = null;
        target.mLlClockInIng = null;
        target.mLlClockInList = null;
        target.mIvCurrentSkin = null;
        target.mTvSkinName = null;
        target.mTvClockInDays = null;
        target.mTvTimeInfo = null;
        target.mIvProgress1 = null;
        target.mIvProgress2 = null;
        target.mIvProgress3 = null;
        target.mIvProgress4 = null;
        target.mIvProgress5 = null;
        target.mIvProgress6 = null;
        target.mIvProgress7 = null;
        target.mIvProgress8 = null;
        target.mIvProgress9 = null;
        target.mIvProgress10 = null;
        target.mIvProgress11 = null;
        target.mIvProgress12 = null;
        target.mTvGetItNow = null;
        target.mTvWatchVideo = null;
        target.mFlClockIn1 = null;
        target.mFlClockIn2 = null;
        target.mFlClockIn3 = null;
        target.mFlClockIn4 = null;
        target.mFlClockIn5 = null;
        target.mFlClockIn6 = null;
        target.mFlClockIn7 = null;
        target.mFlClockIn8 = null;
        target.mFlClockIn9 = null;
        target.mFlClockIn10 = null;

        // The anonymous listeners capture target, so each must be removed before its holder is
        // dropped. Otherwise a view outliving the activity would still reference it.
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f090c8e.setOnClickListener(null);
        view7f090c8e = null;
        view7f090a52.setOnClickListener(null);
        view7f090a52 = null;
    }
}
