/*
 * Looks up each view of a FragmentDrawActivity by resource id from a root view, stores it in the
 * activity's fields, and connects six of those views to the activity's single onViewClicked
 * handler. The constructor does all of the binding at once. The six View fields keep the clickable
 * views so that unbind can later detach their listeners. unbind clears the activity's fields and
 * listeners, and it refuses a second call.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class FragmentDrawActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private FragmentDrawActivity target;

  /**
   * Each of the six View fields holds one clickable view only so that unbind can remove its
   * listener; none of them is exposed to the activity.
   */
  private View view7f090bf9;

  private View view7f090946;

  private View view7f090957;

  private View view7f090c17;

  private View view7f090a00;

  private View view7f090b70;

  public FragmentDrawActivity_ViewBinding(FragmentDrawActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FragmentDrawActivity_ViewBinding(final FragmentDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.svgaGoDraw = Utils.findRequiredViewAsType(source, R.id.svga_view_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    target.svgaDrawAction = Utils.findRequiredViewAsType(source, R.id.svga_draw_action, "field 'svgaDrawAction'", SVGAImageView.class);
    target.tvFragmentCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_count, "field 'tvFragmentCount'", TextView.class);
    target.tvFragmentDrawCount = Utils.findRequiredViewAsType(source, R.id.tv_fragment_draw_count, "field 'tvFragmentDrawCount'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    // A view that is both a field and a click target is found once, cast separately, and kept in a
    // View field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_last_queue_info, "field 'tvLastQueueInfo' and method 'onViewClicked'");
    target.tvLastQueueInfo = Utils.castView(view, R.id.tv_last_queue_info, "field 'tvLastQueueInfo'", TextView.class);
    view7f090bf9 = view;
    // The debouncing listener ignores rapid repeat clicks, and the clicked view is forwarded, so
    // one activity method serves all six targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_coin, "field 'rlPayCoin' and method 'onViewClicked'");
    target.rlPayCoin = Utils.castView(view, R.id.rl_pay_coin, "field 'rlPayCoin'", RelativeLayout.class);
    view7f090946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_watch_video, "field 'rlWatchVideo' and method 'onViewClicked'");
    target.rlWatchVideo = Utils.castView(view, R.id.rl_watch_video, "field 'rlWatchVideo'", RelativeLayout.class);
    view7f090957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWatchTime = Utils.findRequiredViewAsType(source, R.id.tv_watch_time, "field 'tvWatchTime'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marquee, "field 'mTvMarquee' and method 'onViewClicked'");
    target.mTvMarquee = Utils.castView(view, R.id.tv_marquee, "field 'mTvMarquee'", TextView.class);
    view7f090c17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.siv_puzzle_entrance, "field 'puzzleEntrance' and method 'onViewClicked'");
    // No cast is done here, so puzzleEntrance is stored as a plain View.
    target.puzzleEntrance = view;
    view7f090a00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentEntranceTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_entrance_time, "field 'fragmentEntranceTimeTv'", TextView.class);
    target.mClConfirm = Utils.findRequiredViewAsType(source, R.id.cl_confirm, "field 'mClConfirm'", ConstraintLayout.class);
    // tv_draw_record only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_draw_record, "method 'onViewClicked'");
    view7f090b70 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentDrawActivity target = this.target;
    // A second unbind fails fast instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a retry would report the bindings as cleared even if a later
    // step had thrown.
    this.target = null;

    // Nulling the activity's view fields lets the views be released; any code that touches them
    // after unbind will see null.
    target.svgaGoDraw = null;
    target.svgaDrawAction = null;
    target.tvFragmentCount = null;
    target.tvFragmentDrawCount = null;
    target.rlItem = null;
    target.tvLastQueueInfo = null;
    target.rlPayCoin = null;
    target.tvCoinCount = null;
    target.rlWatchVideo = null;
    target.tvWatchTime = null;
    target.tvNext = null;
    target.mTvMarquee = null;
    target.mFlAd = null;
    target.puzzleEntrance = null;
    target.fragmentEntranceTimeTv = null;
    target.mClConfirm = null;

    // Each anonymous listener captures the activity, so the listeners are removed to stop the
    // views from keeping it reachable.
    view7f090bf9.setOnClickListener(null);
    view7f090bf9 = null;
    view7f090946.setOnClickListener(null);
    view7f090946 = null;
    view7f090957.setOnClickListener(null);
    view7f090957 = null;
    view7f090c17.setOnClickListener(null);
    view7f090c17 = null;
    view7f090a00.setOnClickListener(null);
    view7f090a00 = null;
    view7f090b70.setOnClickListener(null);
    view7f090b70 = null;
  }
}
