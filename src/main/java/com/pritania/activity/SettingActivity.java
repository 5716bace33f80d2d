/*
 * Runs the settings screen. initLayout fills in the app name, version and logo, then shows or
 * hides each row based on the login state, the share and logout flags, the distribution channel
 * and the ad switch. All row taps go through onViewClicked, which opens web pages, the address
 * page, the invite flow or one of three account dialogs. Logging out either replaces the user with
 * a fresh tourist login through login() and then logout(), or only clears the stored user. Account
 * deletion asks for confirmation twice and posts to the server with the token. On resultCode 1,
 * logOffApp wipes the listed local stores and exits the app.
 */
package com.pritania.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.cache.card.SpCardCollectTimes;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.exchange_code.SpExchangeCode;
import com.pritania.cache.luckywheel.SpLuckyWheelTimes;
import com.pritania.cache.notice.SpNotice;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.address.MyAddressActivity;
import com.pritania.core.login.LoginActivity;
import com.pritania.core.login.LoginUtil;
import com.pritania.dialog.InviteDialog;
import com.pritania.dialog.InviteInfoDialog;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.InvitedUserBean;
import com.pritania.entity.LoginBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.InviteModel;
import com.pritania.plugs.CommonCallBackErrorMsg;
import com.pritania.plugs.channel.ChannelPlug;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.plugs.login.UmThreePlatformAuthManager;
import com.pritania.plugs.meta.MetaDataPlug;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {

    /**
     * Its checked state is read from SpNotice in initLayout, and every toggle is written straight
     * back, so there is no separate save step.
     */
    @BindView(R.id.switch_notice)
    Switch mSwitchNotice;
    /**
     * Row holding the notice switch; initLayout shows it only for two exact channel names.
     */
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_switch_login)
    TextView mTvSwitchLogin;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.iv_app_logo)
    ImageView mIvAppLogo;
    /**
     * Container passed to InfoFlowAdHelper.initAd, used only when ads are on and this is not an
     * app-store build.
     */
    @BindView(R.id.fl_ad)
    FrameLayout mFlAd;
    @BindView(R.id.tv_log_off)
    TextView mTvLogOff;
    /**
     * Counts logo taps. On the tenth tap it resets to 0 and toasts the channel and sub-channel, so
     * the toast appears again at taps 20, 30 and so on.
     */
    private int clickNum = 0;
    /**
     * Created by deleteAccount and cancelled in both of its callbacks; it stays null until the
     * first deletion attempt.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Visibility is decided in passes, and later passes override earlier ones. The final ad-off
     * block hides most rows whatever came before it, so a new visibility rule placed above that
     * block can be silently undone.
     */
    @Override
    protected void initLayout() {
        initToolbar();
        mTvAppName.setText(MetaDataPlug.getAppName(this));
        mTvVersion.setText(AppUtils.getVersionName(this));
        mIvAppLogo.setImageResource(ConfigManager.getInstance().getLOGO_RES_ID());

        if (SpUser.checkLogin()) {
            mTvSwitchLogin.setVisibility(View.VISIBLE);
        } else {
            mTvSwitchLogin.setVisibility(View.GONE);
        }
        // Runs after the login check, so a logged-in user still loses the switch-login row when
        // sharing is off.
        if (!Constant.OPEN_SHARE) {
            mTvSwitchLogin.setVisibility(View.GONE);
        }

        // Logout is hidden when no one is logged in. It is also hidden for a tourist account when
        // OPEN_NORMAL_LOGOUT is on, because in that mode showLogoutDialog just logs in again as a
        // tourist.
        if (SpUser.checkLogin()) {
            if (Constant.OPEN_NORMAL_LOGOUT && SpUser.getUserInfo().getLoginPlatform() == LoginPlatform.Tourist) {
                mTvLogout.setVisibility(View.GONE);
            } else {
                mTvLogout.setVisibility(View.VISIBLE);
            }
        } else {
            mTvLogout.setVisibility(View.GONE);
        }

        mSwitchNotice.setChecked(SpNotice.isNotice());
        mSwitchNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpNotice.saveNotice(isChecked);
        });

        // The channel check is exact and case-sensitive; TextUtils.equals returns false for a null
        // channel, which hides the row.
        if (TextUtils.equals("qq", ChannelPlug.getChannel(this)) ||
                TextUtils.equals("vivo",ChannelPlug.getChannel(this))) {
            mLlNotice.setVisibility(View.VISIBLE);
        } else {
            mLlNotice.setVisibility(View.GONE);
        }

        // Deletion is offered only to logged-in users on app-store builds, and the ad-off block
        // below can still hide it.
        if (SpUser.checkLogin() && AppStoreHelper.isAppStore()) {
            mTvLogOff.setVisibility(View.VISIBLE);
        } else {
            mTvLogOff.setVisibility(View.GONE);
        }
        // Both the feed ad in mFlAd and the interstitial start here when ads are enabled outside
        // app-store builds.
        if (AdConfig.OPEN_AD && !AppStoreHelper.isAppStore()) {
            InfoFlowAdHelper.initAd(this, mFlAd);
            AdManage.getInstance().showInsertAd(this, null);
        }
        // With ads off, this hides the app name, invite, deletion, privacy, rule, address,
        // switch-login, logout and agreement rows; the version, logo and notice row keep the state
        // set earlier.
        if (AdConfig.OPEN_AD == false) {
            mTvAppName.setVisibility(View.GONE);
            tvInviteCode.setVisibility(View.GONE);
            mTvLogOff.setVisibility(View.GONE);
            tvInviteCode.setVisibility(View.GONE);
            tvPrivacyPolicy.setVisibility(View.GONE);
            tvWelfareRule.setVisibility(View.GONE);
            tvWelfareAddress.setVisibility(View.GONE);
            mTvSwitchLogin.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.GONE);
            tvUserAgreement.setVisibility(View.GONE);


        }
    }

    /**
     * The back arrow finishes the activity through OnFastClickListener, and the title is set in
     * code rather than taken from the layout.
     */
    private void initToolbar() {
        mToolbar.setNavigationOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                finish();
            }
        });
        mTvTitleName.setText("设置");
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_switch_login, R.id.iv_app_logo,
            R.id.tv_logout, R.id.tv_welfare_rule, R.id.tv_invite_code, R.id.tv_welfare_address,
            R.id.tv_log_off})
    public void onViewClicked(View view) {
        // FastClickUtil is keyed by view id, so quick repeat taps on the same row are dropped
        // here, on top of the debouncing the binding class adds.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_switch_login:
                showLoginDialog();
                break;
            case R.id.iv_app_logo:
                clickNum++;
                // Comparing with 10 and then resetting keeps clickNum between 0 and 9 between
                // taps.
                if (clickNum == 10) {
                    clickNum = 0;
                    ToastUtil.show(ChannelPlug.getChannel(this) + " " + ChannelHelper.getSubChannel(this));
                }
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.tv_log_off:
                showLogOffDialog();
                break;
            case R.id.tv_invite_code:
                getInviteInfo();
                break;
            case R.id.tv_privacy_policy:
                // The privacy address comes from ConfigManager, while the rule and agreement pages
                // below use fixed addresses.
                startActivity(new Intent(SettingActivity.this, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL())
                );
                break;
            case R.id.tv_welfare_rule: {
                String url = "http://www.app-host.example/static/html/product_rule_jb_phone.html";
                // IS_SKIN switches to the alternate rule page; otherwise the default one set just
                // above is used.
                if (Constant.IS_SKIN) {
                    url = "http://www.app-host.example/static/html/product_rule_jb_game.html";
                }
                startActivity(new Intent(SettingActivity.this, H5Activity.class).putExtra(H5Activity.KEY_URL, url));
                break;
            }
            case R.id.tv_welfare_address:
                // toLinkPageNormal is not defined in this class, so it comes from BaseActivity or
                // one of its ancestors.
                toLinkPageNormal(MyAddressActivity.class);
                break;
            case R.id.tv_user_agreement: {
                String url = "http://www.app-host.example/static/html/mzsm.html";
                startActivity(new Intent(SettingActivity.this, H5Activity.class)
                        .putExtra(H5Activity.KEY_URL, url)
                );
                break;
            }
        }
    }

    /**
     * deleteAccount runs only after both dialogs are accepted. The second dialog is built inside
     * the first one's positive callback, and either negative button closes without any side
     * effect.
     */
    private void showLogOffDialog() {
        new MaterialDialog
                .Builder(this)
                .title(R.string.tip)
                .content("您确定不要这个账号了吗？\n,,Ծ‸Ծ,,")
                .positiveText("确定")
                .positiveColor(ContextCompat.getColor(this, R.color.gray_888888))
                .negativeColor(ContextCompat.getColor(this, R.color.primary_blue))
                .negativeText("我在想想")
                .onPositive((dialog, which) -> {
                    new MaterialDialog
                            .Builder(this)
                            .title(R.string.tip)
                            .content("注销账号之后，您的信息都将被清空，" + MetaDataPlug.getAppName(this) + "不会再保存关于您的一切信息。您下次再打开" + MetaDataPlug.getAppName(this) + "APP的时候将是一个全新的账号，请确认无误之后在注销账号")
                            .positiveText("确认注销")
                            .positiveColor(ContextCompat.getColor(this, R.color.gray_888888))
                            .negativeColor(ContextCompat.getColor(this, R.color.primary_blue))
                            .negativeText("我在想想")
                            .onPositive((dialog_2, which_2) -> {
                                deleteAccount();
                            })
                            .show();
                })
                .show();
    }

    /**
     * Posts an empty parameter map with the stored token. Only resultCode 1 leads to logOffApp. A
     * null response, any other code or a network error each cancel the loading dialog and show the
     * same failure toast.
     */
    private void deleteAccount() {
        mLoadingDialog = new LoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        MyHttpUtil.postWithToken("app/logoutUser", map).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is cancelled on both paths so it never outlives the request.
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                ToastUtil.show("账号注销失败，请稍后再试~");
            }

            @Override
            public void onResponse(Result<LoginBean> response, int id) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.cancel();
                }
                if (response != null && response.getResultCode() == 1) {
                    //退出登录程序
                    logOffApp();
                } else {
                    ToastUtil.show("账号注销失败，请稍后再试~");
                }
            }
        });
    }

    /**
     * Clears the token, user, clock-in, exchange-code, wheel, score, notice, permission and card
     * stores, plus everything in the MMKV instance from MmkvHelper. It then revokes the
     * authorizations through deleteWechatOauth and deleteQQOauth, and calls exitApp last so all of
     * that runs first.
     */
    private void logOffApp() {
        SpToken.clear();
        SpUser.clear();
        SpClockIn.clear();
        MmkvHelper.getMmkv().clearAll();
        SpExchangeCode.clear();
        SpLuckyWheelTimes.clear();
        SpScore.clear();
        SpNotice.clear();
        SpPermission.clear();
        SpCardCollectTimes.clear();

        // A new manager is built here, as in logout and onActivityResult; none is kept as a field.
        UmThreePlatformAuthManager manager = new UmThreePlatformAuthManager(this);
        manager.deleteWechatOauth(this);
        manager.deleteQQOauth(this);

        MyApplication.exitApp();
    }


    /**
     * These rows are bound like the fields above, are all onViewClicked targets, and are all
     * hidden by initLayout when ads are off.
     */
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_welfare_rule)
    TextView tvWelfareRule;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_welfare_address)
    TextView tvWelfareAddress;

    /**
     * Fetches the invite status. If the user is already bound, their inviter is shown; otherwise
     * the code-entry dialog opens. A null bean only shows a toast (tap again to retry). A server
     * error only shows its message.
     */
    private void getInviteInfo() {
        InviteModel.getInstance().getInvitedInfo(new CommonCallBackErrorMsg<InvitedUserBean>() {
            @Override
            public void onCallBack(InvitedUserBean invitedUserBean) {
                if (invitedUserBean != null) {
                    if (invitedUserBean.isStatus()) {
                        DialogUtil.showInviteInfoDialog(SettingActivity.this, invitedUserBean.isStatus(), false, "", invitedUserBean.getName(), invitedUserBean.getImg(), null);
                    } else {
                        showInviteDialog();
                    }
                } else {
                    // Uses the com.silas.toast ToastUtil, not the imported com.pritania one that
                    // the rest of this class uses.
                    com.silas.toast.ToastUtil.show("邀请状态获取失败，请稍后重试");
                }
            }

            @Override
            public void onError(String msg) {
                com.silas.toast.ToastUtil.show(msg);
            }
        });
    }

    /**
     * When a code is confirmed and the bean is non-null, shows the inviter preview with that code.
     * The preview's back action reopens this dialog, so the user can go back and forth between
     * entry and preview. A null bean does nothing.
     */
    private void showInviteDialog() {
        DialogUtil.showInviteDialog(this, new InviteDialog.Listener() {
            @Override
            public void onConfirm(InvitedUserBean invitedUserBean, String invitedCode) {
                if (invitedUserBean != null) {
                    DialogUtil.showInviteInfoDialog(SettingActivity.this, false, true, invitedCode,
                            invitedUserBean.getName(), invitedUserBean.getImg(), new InviteInfoDialog.Listener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onBack() {
                                    showInviteDialog();
                                }
                            });
                }
            }
        });
    }

    /**
     * super runs first; a new auth manager then receives every result delivered to this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new UmThreePlatformAuthManager(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开登录/切换登录页面
     */
    private void showLoginDialog() {
        // The callback passed to LoginActivity.start finishes this screen; LoginActivity decides
        // when it fires.
        LoginActivity.start(this, () -> finish());
    }

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        new MaterialDialog
                .Builder(this)
                .title(R.string.tip)
                .content(R.string.exit_login)
                .positiveText(R.string.choose_confirm_label)
                .positiveColor(ContextCompat.getColor(this, R.color.gray_888888))
                .negativeColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .negativeText(R.string.choose_cancel_label)
                .onPositive((dialog, which) -> {
                    // With OPEN_NORMAL_LOGOUT on, logout means a new tourist login built from the
                    // device id, a freshly generated uid and a fixed default avatar. With it off,
                    // only the stored user is cleared (the token is not touched here) and the
                    // logout row is hidden while the screen stays open.
                    if (Constant.OPEN_NORMAL_LOGOUT) {
                        login(new ThreePlatformUserInfoEntity(
                                DeviceUtils.getDeviceId(this),
                                CommonUtil.genUid(),
                                "http://assets.example/static/head/black_head.png",
                                LoginPlatform.Tourist));
                    } else {
                        SpUser.clear();
                        mTvLogout.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    /**
     * On resultCode 1 with a body, the user, token, score and activity are saved and the app-wide
     * score and activity are refreshed. The screen then closes through logout(). A failure shows a
     * toast and the screen stays open.
     */
    private void login(ThreePlatformUserInfoEntity platformUserInfoEntity) {
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(platformUserInfoEntity, MyApplication.getAppContext()))
                .execute(new ClassCallBack<Result<LoginBean>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("退出登录失败，请稍后再试~");
                    }

                    @Override
                    public void onResponse(Result<LoginBean> response, int id) {
                        if (response != null && response.getResultCode() == 1) {
                            // A success without a body returns silently: nothing is saved, no
                            // toast appears and the screen stays open.
                            if (response.getResultBody() == null) {
                                return;
                            }
                            // The icon and platform come from the entity passed in, not from the
                            // server response.
                            SpUser.saveUserInfo(new UserInfoEntity(
                                    response.getResultBody().getUserId(),
                                    response.getResultBody().getUid(),
                                    response.getResultBody().getRegTime(),
                                    response.getResultBody().getName(),
                                    response.getResultBody().getTelephone(),
                                    platformUserInfoEntity.getIconUrl(),
                                    platformUserInfoEntity.getLoginPlatform()));

                            SpToken.saveToken(response.getResultBody().getToken());
                            SpScore.saveScore(response.getResultBody().getIntegral());
                            SpActive.saveActive(response.getResultBody().getActivity());
                            // The app-wide updates run after the saves and before logout(), which
                            // finishes the screen.
                            MyApplication.updateScore();
                            MyApplication.updateActive();
                            logout();
                        } else {
                            ToastUtil.show("退出登录失败，请稍后再试~");
                        }
                    }
                });
    }

    /**
     * Revokes both third-party authorizations and closes the screen; unlike logOffApp, it keeps
     * the local stores and the app running.
     */
    private void logout() {
        UmThreePlatformAuthManager manager = new UmThreePlatformAuthManager(this);
        manager.deleteWechatOauth(this);
        manager.deleteQQOauth(this);
        finish();
    }
}
