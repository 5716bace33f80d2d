package com.pritania.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's views and click handlers against the fragment's inflated view. Every entry
 * sends its click to onViewClicked, which switches on the view id; views that only take clicks
 * are kept in view fields so unbind can detach their listeners.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    private MineFragment target;

    /**
     * These fields hold the views that get click listeners. They exist only so unbind can detach
     * those listeners.
     */
    private View view7f0b0216;
    private View view7f0b0217;
    private View view7f0b021f;
    private View view7f0b023a;
    private View view7f0b021b;
    private View view7f0b0238;
    private View view7f0b023d;
    private View view7f0b0223;
    private View view7f0b022b;
    private View view7f0b021c;
    private View view7f0b021a;
    private View view7f0b0226;
    private View view7f0b0241;
    private View view7f0b022e;
    private View view7f0b0187;
    private View view7f0b0222;
    private View view7f0b0229;
    private View view7f0b0234;
    private View view7f0b022a;
    private View view7f0b023f;
    private View view7f0b0240;

    /**
     * Must run on the UI thread after source is inflated. Every id looked up below has to exist in
     * that layout, or binding throws.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each click target in turn; the copy kept in a view field is the one unbind
        // uses.
        View view;
        // The quoted text only labels the field in the error thrown when the view is missing or
        // has the wrong type.
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_mine_score, "field 'mTvScore'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_mine_active, "field 'mTvActive'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast. A wrong
        // type fails with the field's name in the message.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvHead'", CircleImageView.class);
        view7f0b0216 = view;
        // Debouncing drops a click that arrives before the previous one has been handled, so a
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clicks go to one handler, which tells them apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvName' and method 'onViewClicked'");
        target.mTvName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
        view7f0b0217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cbMusic and mBanner are bound only as fields and get no click listener here.
        target.cbMusic = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'cbMusic'", CheckBox.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_sign_in, "field 'tvMineSignIn' and method 'onViewClicked'");
        target.tvMineSignIn = Utils.castView(view, R.id.tv_mine_sign_in, "field 'tvMineSignIn'", TextView.class);
        view7f0b021f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSignTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_title, "field 'tvSignTimesTitle'", TextView.class);
        target.tvSignTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_goto, "field 'tvSignTimesGoto'", TextView.class);
        target.mTvSignTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_times_desc, "field 'mTvSignTimesDesc'", TextView.class);
        target.mTvWatchVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_desc, "field 'mTvWatchVideoDesc'", TextView.class);
        target.tvWatchVideoGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_goto, "field 'tvWatchVideoGoto'", TextView.class);
        target.mTvWishList = Utils.findRequiredViewAsType(source, R.id.tv_wish_list_desc, "field 'mTvWishList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_daily_wish_list, "field 'tvDailyWishList' and method 'onViewClicked'");
        target.tvDailyWishList = Utils.castView(view, R.id.tv_daily_wish_list, "field 'tvDailyWishList'", TextView.class);
        view7f0b023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWatchVideoTimesDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_desc, "field 'mTvWatchVideoTimesDesc'", TextView.class);
        target.tvWatchVideoTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_title, "field 'tvWatchVideoTimesTitle'", TextView.class);
        target.tvWatchVideoTimesGoto = Utils.findRequiredViewAsType(source, R.id.tv_watch_video_times_goto, "field 'tvWatchVideoTimesGoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_call_service, "field 'ivCallService' and method 'onViewClicked'");
        target.ivCallService = Utils.castView(view, R.id.iv_call_service, "field 'ivCallService'", ImageView.class);
        view7f0b021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindingTip = Utils.findRequiredViewAsType(source, R.id.tv_binding_tip, "field 'tvBindingTip'", TextView.class);
        target.ivBindingAccount = Utils.findRequiredViewAsType(source, R.id.iv_binding_account, "field 'ivBindingAccount'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wish_list, "field 'mRlWishList' and method 'onViewClicked'");
        target.mRlWishList = Utils.castView(view, R.id.rl_wish_list, "field 'mRlWishList'", RelativeLayout.class);
        view7f0b0238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daily_bind_account, "field 'tvDailyBindAccount' and method 'onViewClicked'");
        target.tvDailyBindAccount = Utils.castView(view, R.id.tv_daily_bind_account, "field 'tvDailyBindAccount'", TextView.class);
        view7f0b023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBindAccount = Utils.findRequiredViewAsType(source, R.id.rl_bind_account, "field 'rlBindAccount'", RelativeLayout.class);
        target.tvBindAccountDesc = Utils.findRequiredViewAsType(source, R.id.tv_bind_account_desc, "field 'tvBindAccountDesc'", TextView.class);
        target.mClDailyTask = Utils.findRequiredViewAsType(source, R.id.cl_daily_task, "field 'mClDailyTask'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_active, "field 'llActive' and method 'onViewClicked'");
        target.llActive = Utils.castView(view, R.id.ll_active, "field 'llActive'", LinearLayout.class);
        view7f0b0223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
        target.ivReplyInfoRed = Utils.findRequiredViewAsType(source, R.id.iv_reply_info_red, "field 'ivReplyInfoRed'", ImageView.class);
        target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
        target.llVestTask = Utils.findRequiredViewAsType(source, R.id.ll_vest_task, "field 'llVestTask'", LinearLayout.class);
        target.vMineCover = Utils.findRequiredViewAsType(source, R.id.v_mine_cover, "field 'vMineCover'", View.class);
        view = Utils.findRequiredView(source, R.id.rl_mine_my_bag, "field 'rlMineMyBag' and method 'onViewClicked'");
        target.rlMineMyBag = Utils.castView(view, R.id.rl_mine_my_bag, "field 'rlMineMyBag'", RelativeLayout.class);
        view7f0b022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.svgaMineToBag = Utils.findRequiredViewAsType(source, R.id.svga_mine_to_bag, "field 'svgaMineToBag'", SVGAImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback' and method 'onViewClicked'");
        target.ivFeedback = Utils.castView(view, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
        view7f0b021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views only take clicks and have no field in the fragment. The view
        // fields in this class are their only references.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view7f0b021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_exchange_detail, "method 'onViewClicked'");
        view7f0b0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
        view7f0b0241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sign_times, "method 'onViewClicked'");
        view7f0b022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_watch_video, "method 'onViewClicked'");
        view7f0b0187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mini_coin, "method 'onViewClicked'");
        view7f0b0222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_exchange_code, "method 'onViewClicked'");
        view7f0b0229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_watch_video_times, "method 'onViewClicked'");
        view7f0b0234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange_record, "method 'onViewClicked'");
        view7f0b022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
        view7f0b023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
        view7f0b0240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Any override must call this, so the fields and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the cleanup, so any later unbind fails the check above.
        this.target = null;

        // Nulling the fragment's fields stops it from holding views after its view is gone.
        target.mTvScore = null;
        target.mTvActive = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.cbMusic = null;
        target.mBanner = null;
        target.tvMineSignIn = null;
        target.tvSignTimesTitle = null;
        target.tvSignTimesGoto = null;
        target.mTvSignTimesDesc = null;
        target.mTvWatchVideoDesc = null;
        target.tvWatchVideoGoto = null;
        target.mTvWishList = null;
        target.tvDailyWishList = null;
        target.mTvWatchVideoTimesDesc = null;
        target.tvWatchVideoTimesTitle = null;
        target.tvWatchVideoTimesGoto = null;
        target.ivCallService = null;
        target.tvBindingTip = null;
        target.ivBindingAccount = null;
        target.mRlWishList = null;
        target.tvDailyBindAccount = null;
        target.rlBindAccount = null;
        target.tvBindAccountDesc = null;
        target.mClDailyTask = null;
        target.llActive = null;
        target.tvRedPoint = null;
        target.ivReplyInfoRed = null;
        target.llTask = null;
        target.llVestTask = null;
        target.vMineCover = null;
        target.rlMineMyBag = null;
        target.svgaMineToBag = null;
        target.ivFeedback = null;

        // Removing each listener breaks the link from the view back to the fragment, which each
        // anonymous listener holds through target.
        view7f0b0216.setOnClickListener(null);
        view7f0b0216 = null;
        view7f0b0217.setOnClickListener(null);
        view7f0b0217 = null;
        view7f0b021f.setOnClickListener(null);
        view7f0b021f = null;
        view7f0b023a.setOnClickListener(null);
        view7f0b023a = null;
        view7f0b021b.setOnClickListener(null);
        view7f0b021b = null;
        view7f0b0238.setOnClickListener(null);
        view7f0b0238 = null;
        view7f0b023d.setOnClickListener(null);
        view7f0b023d = null;
        view7f0b0223.setOnClickListener(null);
        view7f0b0223 = null;
        view7f0b022b.setOnClickListener(null);
        view7f0b022b = null;
        view7f0b021c.setOnClickListener(null);
        view7f0b021c = null;
        view7f0b021a.setOnClickListener(null);
        view7f0b021a = null;
        view7f0b0226.setOnClickListener(null);
        view7f0b0226 = null;
        view7f0b0241.setOnClickListener(null);
        view7f0b0241 = null;
        view7f0b022e.setOnClickListener(null);
        view7f0b022e = null;
        view7f0b0187.setOnClickListener(null);
        view7f0b0187 = null;
        view7f0b0222.setOnClickListener(null);
        view7f0b0222 = null;
        view7f0b0229.setOnClickListener(null);
        view7f0b0229 = null;
        view7f0b0234.setOnClickListener(null);
        view7f0b0234 = null;
        view7f0b022a.setOnClickListener(null);
        view7f0b022a = null;
        view7f0b023f.setOnClickListener(null);
        view7f0b023f = null;
        view7f0b0240.setOnClickListener(null);
        view7f0b0240 = null;
    }
}
