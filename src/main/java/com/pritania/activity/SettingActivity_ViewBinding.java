/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. For the nine clickable rows, it also keeps the view and
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls
 * the activity's fields, detaches every listener and drops the kept views. An instance can be
 * unbound only once; a second unbind throws IllegalStateException.
 */
package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * The nine clickable views are kept so unbind can remove their listeners without looking them
     * up again.
     */
    private View view7f090d08;
    private View view7f090c12;
    private View view7f0903be;
    private View view7f090bff;
    private View view7f090be3;
    private View view7f090d32;
    private View view7f090c7a;
    private View view7f090d46;
    private View view7f090d45;

    /**
     * Binds against the window's decor view, so the activity's content must already be set;
     * otherwise the required lookups throw.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Each clickable row is fetched untyped, cast into its field, saved for unbind and then
        // given a listener; the field and the saved copy hold the same view.
        view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'mTvSwitchLogin' and method 'onViewClicked'");
        target.mTvSwitchLogin = Utils.castView(view, R.id.tv_switch_login, "field 'mTvSwitchLogin'", TextView.class);
        view7f090d08 = view;
        // DebouncingOnClickListener filters repeated clicks before forwarding them, and
        // FastClickUtil inside onViewClicked filters them again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        view7f090c12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_app_logo, "field 'mIvAppLogo' and method 'onViewClicked'");
        target.mIvAppLogo = Utils.castView(view, R.id.iv_app_logo, "field 'mIvAppLogo'", ImageView.class);
        view7f0903be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The switch, notice row, ad frame, version and title views get no listeners here;
        // initLayout and initToolbar set up their behavior.
        target.mSwitchNotice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'mSwitchNotice'", Switch.class);
        target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
        target.mFlAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mFlAd'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_log_off, "field 'mTvLogOff' and method 'onViewClicked'");
        target.mTvLogOff = Utils.castView(view, R.id.tv_log_off, "field 'mTvLogOff'", TextView.class);
        view7f090bff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode' and method 'onViewClicked'");
        target.tvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        view7f090be3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
        target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
        view7f090d32 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        view7f090c7a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_welfare_rule, "field 'tvWelfareRule' and method 'onViewClicked'");
        target.tvWelfareRule = Utils.castView(view, R.id.tv_welfare_rule, "field 'tvWelfareRule'", TextView.class);
        view7f090d46 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_welfare_address, "field 'tvWelfareAddress' and method 'onViewClicked'");
        target.tvWelfareAddress = Utils.castView(view, R.id.tv_welfare_address, "field 'tvWelfareAddress'", TextView.class);
        view7f090d45 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds its views, so any later use of these fields in
        // SettingActivity would hit null.
        target.mTvTitleName = null;
        target.mToolbar = null;
        target.mTvSwitchLogin = null;
        target.mTvVersion = null;
        target.mTvAppName = null;
        target.mTvLogout = null;
        target.mIvAppLogo = null;
        target.mSwitchNotice = null;
        target.mLlNotice = null;
        target.mFlAd = null;
        target.mTvLogOff = null;
        target.tvInviteCode = null;
        target.tvUserAgreement = null;
        target.tvPrivacyPolicy = null;
        target.tvWelfareRule = null;
        target.tvWelfareAddress = null;

        // Each kept view loses its listener, which refers to target, before its field is cleared;
        // these nine pairs mirror the nine listeners set in the constructor.
        view7f090d08.setOnClickListener(null);
        view7f090d08 = null;
        view7f090c12.setOnClickListener(null);
        view7f090c12 = null;
        view7f0903be.setOnClickListener(null);
        view7f0903be = null;
        view7f090bff.setOnClickListener(null);
        view7f090bff = null;
        view7f090be3.setOnClickListener(null);
        view7f090be3 = null;
        view7f090d32.setOnClickListener(null);
        view7f090d32 = null;
        view7f090c7a.setOnClickListener(null);
        view7f090c7a = null;
        view7f090d46.setOnClickListener(null);
        view7f090d46 = null;
        view7f090d45.setOnClickListener(null);
        view7f090d45 = null;
    }
}
