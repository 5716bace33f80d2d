/*
 * Wires the views of a RankingActivity layout to the activity's fields and click handlers through
 * ButterKnife, and later undoes that wiring. The constructor looks up each required id under a
 * root view, casts it to the field's declared type and assigns it to the activity. Thirteen of
 * those views also get a debouncing click listener that forwards every click to the activity's
 * single onViewClicked method. Those thirteen views are kept in this object's own fields so unbind
 * can detach their listeners after clearing the activity's view fields. unbind may succeed only
 * once per binding, and only after the constructor has completed.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pritania.R;
import com.pritania.widget.barrage.BarrageView;

public class RankingActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. The constructor sets it and unbind clears it, and unbind's null
   * check relies on this field to refuse a second call.
   */
  private RankingActivity target;

  /**
   * Each View field from here down holds one view that got a click listener. It is kept only so
   * unbind can remove that listener, and nothing else reads it.
   */
  private View onclickHelpView;

  private View svgaGoDrawView;

  private View svgaPuzzlePieceView;

  private View ivRushCardView;

  private View ivRankingHelpListView;

  private View tvChangeOrderView;

  private View clRankRushView;

  private View clGuide0View;

  private View clGuide1View;

  private View clGuide2View;

  private View svgaPrizeView;

  private View ivPrizeGotView;

  /**
   * Unlike the other stored views, this one has no matching field on the activity. It is held here
   * only to carry a click listener.
   */
  private View clRankRush2View;

  public RankingActivity_ViewBinding(RankingActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window. The activity's content must already be inflated, for example through setContentView,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. That capture is also why
   * unbind must detach the listeners: otherwise each view would keep the activity reachable.
   */
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    // Reused reference for the views that need both a typed field and a listener. Each such view
    // is looked up once, cast, stored and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view is not of the given class. A layout change that removes or
    // retypes one of these ids therefore fails here at bind time, not later as a
    // NullPointerException.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_good_name, "field 'mExchangeName'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_rank_num, "field 'tvMyNum'", TextView.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_rank_icon, "field 'ivMyIcon'", ShapeableImageView.class);
    target.tvMyCount = Utils.findRequiredViewAsType(source, R.id.tv_my_rank_count, "field 'tvMyCount'", TextView.class);
    target.mFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_white, "field 'mFirstIcon'", ImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstCount = Utils.findRequiredViewAsType(source, R.id.tv_first_count, "field 'tvFirstCount'", TextView.class);
    target.mSecondIcon = Utils.findRequiredViewAsType(source, R.id.iv_second_white, "field 'mSecondIcon'", ImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tv_second_count, "field 'tvSecondCount'", TextView.class);
    target.mThirdIcon = Utils.findRequiredViewAsType(source, R.id.iv_third_white, "field 'mThirdIcon'", ImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'", RecyclerView.class);
    target.tvRankTime = Utils.findRequiredViewAsType(source, R.id.tv_rank_alert_time, "field 'tvRankTime'", TextView.class);
    target.rlBottomRush = Utils.findRequiredViewAsType(source, R.id.rl_bottom_rush, "field 'rlBottomRush'", RelativeLayout.class);
    target.tvRankTakeCount = Utils.findRequiredViewAsType(source, R.id.tv_ranking_take_count, "field 'tvRankTakeCount'", TextView.class);
    target.tvOnclickRush = Utils.findRequiredViewAsType(source, R.id.tv_onclick_rush, "field 'tvOnclickRush'", TextView.class);
    // For click targets the lookup is split into findRequiredView and castView. This keeps the
    // untyped View for unbind while the field still receives the checked type. The description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_onclick_help, "field 'tvOnclickHelp' and method 'onViewClicked'");
    target.tvOnclickHelp = Utils.castView(view, R.id.tv_onclick_help, "field 'tvOnclickHelp'", TextView.class);
    onclickHelpView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself through a
    // post to the main thread, so a rapid double tap calls onViewClicked once. Every listener here
    // calls the same method, so the activity must tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout, scroll view and rush image are bound as fields only. Clicks are
    // forwarded only for views wired through the split lookup.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sc_rank_body, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollView_main, "field 'scrollViewMain'", NestedScrollView.class);
    target.ivRankRush = Utils.findRequiredViewAsType(source, R.id.iv_rush, "field 'ivRankRush'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.svga_go_draw, "field 'svgaGoDraw' and method 'onViewClicked'");
    target.svgaGoDraw = Utils.castView(view, R.id.svga_go_draw, "field 'svgaGoDraw'", SVGAImageView.class);
    svgaGoDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece' and method 'onViewClicked'");
    target.svgaPuzzlePiece = Utils.castView(view, R.id.svga_puzzle_piece, "field 'svgaPuzzlePiece'", SVGAImageView.class);
    svgaPuzzlePieceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDrawFragment = Utils.findRequiredViewAsType(source, R.id.tv_draw_fragment, "field 'tvDrawFragment'", TextView.class);
    target.ivRushFinger = Utils.findRequiredViewAsType(source, R.id.iv_rush_finger, "field 'ivRushFinger'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_rush_card, "field 'ivRushCard' and method 'onViewClicked'");
    target.ivRushCard = Utils.castView(view, R.id.iv_rush_card, "field 'ivRushCard'", ImageView.class);
    ivRushCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ranking_help_list, "field 'tvHelpList' and method 'onViewClicked'");
    target.tvHelpList = Utils.castView(view, R.id.iv_ranking_help_list, "field 'tvHelpList'", ImageView.class);
    ivRankingHelpListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_change_order, "field 'tvOrder'", TextView.class);
    tvChangeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field receives whatever view sits under rv_ranking_second. Only the ConstraintLayout
    // class check decides whether binding succeeds.
    target.clRankingSecond = Utils.findRequiredViewAsType(source, R.id.rv_ranking_second, "field 'clRankingSecond'", ConstraintLayout.class);
    target.clRankingFirst = Utils.findRequiredViewAsType(source, R.id.rv_ranking_first, "field 'clRankingFirst'", ConstraintLayout.class);
    target.clRankingThird = Utils.findRequiredViewAsType(source, R.id.rv_ranking_third, "field 'clRankingThird'", ConstraintLayout.class);
    target.svgaFirst = Utils.findRequiredViewAsType(source, R.id.svga_first, "field 'svgaFirst'", SVGAImageView.class);
    target.svgaSecond = Utils.findRequiredViewAsType(source, R.id.svga_second, "field 'svgaSecond'", SVGAImageView.class);
    target.svgaThird = Utils.findRequiredViewAsType(source, R.id.svga_third, "field 'svgaThird'", SVGAImageView.class);
    target.ivOnlineFirst = Utils.findRequiredViewAsType(source, R.id.iv_online_first, "field 'ivOnlineFirst'", SVGAImageView.class);
    target.ivOnlineSecond = Utils.findRequiredViewAsType(source, R.id.iv_online_second, "field 'ivOnlineSecond'", SVGAImageView.class);
    target.ivOnlineThird = Utils.findRequiredViewAsType(source, R.id.iv_online_third, "field 'ivOnlineThird'", SVGAImageView.class);
    // clRankRush gets both a field and a listener, while cl_rank_rush2 at the end gets only a
    // listener. Clicks on both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_rank_rush, "field 'clRankRush' and method 'onViewClicked'");
    target.clRankRush = Utils.castView(view, R.id.cl_rank_rush, "field 'clRankRush'", ConstraintLayout.class);
    clRankRushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The guide container is only a field. Each of its three steps below is clickable and sends
    // its clicks into onViewClicked.
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'clGuide'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_guide0, "field 'clGuide0' and method 'onViewClicked'");
    target.clGuide0 = Utils.castView(view, R.id.cl_guide0, "field 'clGuide0'", ConstraintLayout.class);
    clGuide0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide1, "field 'clGuide1' and method 'onViewClicked'");
    target.clGuide1 = Utils.castView(view, R.id.cl_guide1, "field 'clGuide1'", ConstraintLayout.class);
    clGuide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_guide2, "field 'clGuide2' and method 'onViewClicked'");
    target.clGuide2 = Utils.castView(view, R.id.cl_guide2, "field 'clGuide2'", ConstraintLayout.class);
    clGuide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These guide copies of the take-count and help texts are plain fields. Unlike tv_onclick_help
    // they get no listener here, so this binding does not forward taps on them.
    target.tvGuideRankingTakeCount = Utils.findRequiredViewAsType(source, R.id.tv_ranking_take_count2, "field 'tvGuideRankingTakeCount'", TextView.class);
    target.tvGuideOnclickHelp = Utils.findRequiredViewAsType(source, R.id.tv_onclick_help2, "field 'tvGuideOnclickHelp'", TextView.class);
    target.barrageView = Utils.findRequiredViewAsType(source, R.id.barrageView, "field 'barrageView'", BarrageView.class);
    view = Utils.findRequiredView(source, R.id.svga_prize, "field 'svgaPrize' and method 'onViewClicked'");
    target.svgaPrize = Utils.castView(view, R.id.svga_prize, "field 'svgaPrize'", SVGAImageView.class);
    svgaPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tv_prize_num, "field 'tvPrizeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_prize_got, "field 'ivPrizeGot' and method 'onViewClicked'");
    target.ivPrizeGot = Utils.castView(view, R.id.iv_prize_got, "field 'ivPrizeGot'", ImageView.class);
    ivPrizeGotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // There is no castView or field assignment here, so the activity cannot reach this view
    // through a field. If the activity needs the view, it must look it up itself.
    view = Utils.findRequiredView(source, R.id.cl_rank_rush2, "method 'onViewClicked'");
    clRankRush2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local first, so the activity's fields can still be cleared after
    // this.target is nulled.
    RankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a second unbind call throws at the null check
    // even if this one stops part way.
    this.target = null;

    // Every view field set by the constructor is nulled on the activity. After unbind, any use of
    // them in the activity throws NullPointerException, so the activity must not touch its bound
    // views after calling unbind.
    target.mTvTitleName = null;
    target.mExchangeName = null;
    target.tvMyNum = null;
    target.ivMyIcon = null;
    target.tvMyCount = null;
    target.mFirstIcon = null;
    target.tvFirstName = null;
    target.tvFirstCount = null;
    target.mSecondIcon = null;
    target.tvSecondName = null;
    target.tvSecondCount = null;
    target.mThirdIcon = null;
    target.tvThirdName = null;
    target.tvThirdCount = null;
    target.rvRanking = null;
    target.tvRankTime = null;
    target.rlBottomRush = null;
    target.tvRankTakeCount = null;
    target.tvOnclickRush = null;
    target.tvOnclickHelp = null;
    target.mRefreshLayout = null;
    target.scrollViewMain = null;
    target.ivRankRush = null;
    target.svgaGoDraw = null;
    target.svgaPuzzlePiece = null;
    target.tvDrawFragment = null;
    target.ivRushFinger = null;
    target.ivRushCard = null;
    target.tvHelpList = null;
    target.tvOrder = null;
    target.clRankingSecond = null;
    target.clRankingFirst = null;
    target.clRankingThird = null;
    target.svgaFirst = null;
    target.svgaSecond = null;
    target.svgaThird = null;
    target.ivOnlineFirst = null;
    target.ivOnlineSecond = null;
    target.ivOnlineThird = null;
    target.clRankRush = null;
    target.clGuide = null;
    target.clGuide0 = null;
    target.clGuide1 = null;
    target.clGuide2 = null;
    target.tvGuideRankingTakeCount = null;
    target.tvGuideOnclickHelp = null;
    target.barrageView = null;
    target.svgaPrize = null;
    target.tvPrizeNum = null;
    target.ivPrizeGot = null;

    // Detaching each listener matters because the listener objects hold the activity through the
    // captured target. A view that outlives the activity would otherwise keep it from being
    // collected. These calls assume the constructor completed, because a stored view left null by
    // a failed bind would throw here.
    onclickHelpView.setOnClickListener(null);
    onclickHelpView = null;
    svgaGoDrawView.setOnClickListener(null);
    svgaGoDrawView = null;
    svgaPuzzlePieceView.setOnClickListener(null);
    svgaPuzzlePieceView = null;
    ivRushCardView.setOnClickListener(null);
    ivRushCardView = null;
    ivRankingHelpListView.setOnClickListener(null);
    ivRankingHelpListView = null;
    tvChangeOrderView.setOnClickListener(null);
    tvChangeOrderView = null;
    clRankRushView.setOnClickListener(null);
    clRankRushView = null;
    clGuide0View.setOnClickListener(null);
    clGuide0View = null;
    clGuide1View.setOnClickListener(null);
    clGuide1View = null;
    clGuide2View.setOnClickListener(null);
    clGuide2View = null;
    svgaPrizeView.setOnClickListener(null);
    svgaPrizeView = null;
    ivPrizeGotView.setOnClickListener(null);
    ivPrizeGotView = null;
    // The listener-only view is released like the rest, so all thirteen stored views end up null.
    clRankRush2View.setOnClickListener(null);
    clRankRush2View = null;
  }
}
