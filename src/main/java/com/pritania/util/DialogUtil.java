package com.pritania.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pritania.BaseActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.core.main.MainActivity;
import com.pritania.dialog.BaseTipDialog;
import com.pritania.dialog.ChoiceSkinDialog;
import com.pritania.dialog.ClockInChangeSkinDialog;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.dialog.CriticalPrizeDialog;
import com.pritania.dialog.DisclaimerDialog;
import com.pritania.dialog.FreeDialog;
import com.pritania.dialog.InviteDialog;
import com.pritania.dialog.InviteInfoDialog;
import com.pritania.dialog.LoopCriticalDialog;
import com.pritania.dialog.LoopCriticalNewDialog;
import com.pritania.dialog.QuitDialog;
import com.pritania.dialog.RuleDialog;
import com.pritania.dialog.SVGAClickDialog;
import com.pritania.dialog.ScoreChangeTipDialog;
import com.pritania.dialog.ScoreExchangeDialog;
import com.pritania.dialog.SimpleAlertDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.SimpleListener;
import com.sw.basiclib.advertisement.config.AdConfig;

/**
 * 弹框入口
 */
public class DialogUtil {

    /**
     * 免责声明：同意后先记下已同意（SDK 初始化依赖它），再回调
     */
    public static void showDisclaimerDialog(FragmentManager fm, SimpleListener listener) {
        new DisclaimerDialog().setListener(() -> {
            SpFirst.saveKnow();
            listener.onListen();
        }).show(fm, "disclaimer");
    }

    /**
     * 金币循环：恭喜获得金币，再看视频继续领（LoopListener）；没有广告时只提示获得的金币
     */
    public static void showLoopDialog(Context context, double score, boolean isWall) {
        // If the context is not a live FragmentActivity, nothing is shown and no error is raised.
        FragmentActivity activity = activity(context);
        if (activity != null) {
            showLoopDialog(activity, activity.getSupportFragmentManager(), score, isWall);
        }
    }

    public static void showLoopDialog(Context context, FragmentManager fm, double score, boolean isWall) {
        // Without ads there is no video to offer, so the free dialog only reports the score and
        // the loop ends.
        if (!AdConfig.OPEN_AD) {
            showFreeDialog(context, "恭喜您 获得金币" + BaseTipDialog.scoreText(score), "知道了", null);
            return;
        }
        // With ads on, the context must be a BaseActivity or this cast throws ClassCastException.
        show(fm, new SimpleTipDialog("恭喜获得 " + BaseTipDialog.scoreText(score) + " 金币", "再看视频领金币",
                new LoopListener((BaseActivity) context)), "loop");
    }

    /**
     * 连击翻倍：看视频翻倍
     */
    public static void showDoubleKillDialog(FragmentManager fm, double score, boolean flag, ScoreChangeTipDialog.Listener listener) {
        // This shows the same dialog as the subTip overload called with no sub tip.
        show(fm, new ScoreChangeTipDialog(score, null, listener), "double_kill");
    }

    /**
     * 连击翻倍，带 HTML 小字（离“超暴击”还差几次）
     */
    public static void showDoubleKillDialog(FragmentManager fm, double score, String subTip, ScoreChangeTipDialog.Listener listener) {
        show(fm, new ScoreChangeTipDialog(score, subTip, listener), "double_kill");
    }

    /**
     * 旧版暴击循环（CriticalLoopListener）
     */
    public static void showCriticalLoopDialog(Activity activity, ScoreBean scoreBean, String integralActivityId) {
        // scoreBean must not be null, because its reward score is read here.
        show(activity, new LoopCriticalDialog(scoreBean.getRewardScore(), new CriticalLoopListener(activity, integralActivityId)), "critical_loop");
    }

    /**
     * 新版暴击循环（CriticalLoopNewListener）
     */
    public static void showCriticalLoopNewDialog(Activity activity, ScoreBean scoreBean, String integralActivityId, String confirmText, boolean isWall) {
        show(activity, new LoopCriticalNewDialog(scoreBean.getRewardScore(), confirmText,
                new CriticalLoopNewListener(activity, isWall, integralActivityId)), "critical_loop");
    }

    /**
     * 暴击后的翻倍（“继续翻倍”）
     */
    public static void showDoubleKillCriticalNewDialog(Activity activity, ScoreBean scoreBean, String integralActivityId, String confirmText, LoopCriticalNewDialog.Listener listener) {
        // This uses the same dialog class as the critical loop, but with the caller's listener and
        // its own tag.
        show(activity, new LoopCriticalNewDialog(scoreBean.getRewardScore(), confirmText, listener), "critical_double");
    }

    /**
     * 首次暴击抽中的奖品
     */
    public static void showCriticalPrizeDialog(Activity activity, GetHitBean hitBean, CriticalPrizeDialog.Listener listener) {
        // scoreBean is passed as null, so the dialog gets only the hit record.
        showCriticalPrizeNewDialog(activity, hitBean, null, listener);
    }

    public static void showCriticalPrizeNewDialog(Activity activity, GetHitBean hitBean, ScoreBean scoreBean, CriticalPrizeDialog.Listener listener) {
        show(activity, new CriticalPrizeDialog(hitBean, scoreBean, listener), "critical_prize");
    }

    /**
     * 第 30 次暴击的高价奖品
     */
    public static void showCritical30PrizeDialog(Activity activity, Product product, Critical30PrizeNewDialog.Listener listener) {
        // scoreBean is passed as null, as in the other old entry point.
        showCritical30PrizeNewDialog(activity, product, null, listener);
    }

    public static void showCritical30PrizeNewDialog(Activity activity, Product product, ScoreBean scoreBean, Critical30PrizeNewDialog.Listener listener) {
        show(activity, new Critical30PrizeNewDialog(product, scoreBean, listener), "critical_30_prize");
    }

    /**
     * 获得活跃度的结果
     */
    public static void showActiveLoopDialog(Context context, int active, boolean flag) {
        show(context, new SimpleTipDialog("恭喜获得 " + active + " 活跃度", "知道了", null), "active_loop");
    }

    /**
     * 选皮肤（商品），type 为来源（3 签到第 7 天）
     */
    public static void showChoiceSkin(FragmentManager fm, int type) {
        show(fm, new ChoiceSkinDialog(type), "choice_skin");
    }

    /**
     * callBack may be null, which is how showLoopDialog uses it.
     */
    public static void showFreeDialog(Context context, String content, String confirmText, CallBack callBack) {
        show(context, new FreeDialog(content, confirmText, callBack), "free");
    }

    /**
     * 活动规则
     */
    public static void showRuleDialog(FragmentManager fm, String content) {
        show(fm, new RuleDialog(content), "rule");
    }

    /**
     * watchVideo 时先看激励视频，拿到奖励才回调
     */
    public static void showSimpleAlertDialog(Activity activity, int titleImg, String content, int iconImg, String confirmText, boolean watchVideo, SimpleAlertDialog.Listener listener) {
        show(activity, new SimpleAlertDialog(titleImg, content, iconImg, confirmText, watchVideo, listener), "simple_alert");
    }

    /**
     * 兑换码弹框
     */
    public static void showScoreExchangeDialog(FragmentManager fm) {
        show(fm, new ScoreExchangeDialog(), "score_exchange");
    }

    /**
     * 首页返回时的退出挽留（QuitListener）
     */
    public static void showQuitDialog(MainActivity activity) {
        show(activity, new QuitDialog(new QuitListener(activity)), "quit");
    }

    /**
     * 积分活动：看视频领金币，每第 10 次暴击三倍（ScoreTipListener）
     */
    public static void showScoreTipDialog(BaseActivity activity, String integralActivityId, boolean isWall) {
        show(activity, new SimpleTipDialog("看视频领金币，每第 10 次暴击得三倍金币", "立即领取",
                new ScoreTipListener(activity, integralActivityId, isWall)), "score_tip");
    }

    /**
     * 积分活动：看视频领金币，每连看 10 次得“超暴击”（DoubleKillTipListener）
     */
    public static void showDoubleKillTipDialog(BaseActivity activity, String integralActivityId, boolean isWall) {
        show(activity, new SimpleTipDialog("看视频领金币，每连看 10 次得“超暴击”金币", "立即领取",
                new DoubleKillTipListener(activity, integralActivityId, isWall)), "double_kill_tip");
    }

    /**
     * 积分活动的暴击，不弹提示直接看视频（CriticalVideoRewardCallBack）
     */
    public static void showCriticalRewardVideo(BaseActivity activity, String integralActivityId, boolean isWall) {
        // No dialog is shown here; everything after the video happens in the callback.
        MediaPlayerUtil.showRewardVideoAd(activity, new CriticalVideoRewardCallBack(activity, integralActivityId, isWall));
    }

    /**
     * 积分活动的连击，不弹提示直接看视频（DoubleKillVideoRewardCallBack）
     */
    public static void showDoubleKillRewardVideo(BaseActivity activity, String integralActivityId, boolean isWall) {
        MediaPlayerUtil.showRewardVideoAd(activity, new DoubleKillVideoRewardCallBack(activity, integralActivityId, isWall));
    }

    /**
     * 打卡更换皮肤：确定才回调（清空进度），取消不变
     */
    public static void showClockInChangeSkinDialog(FragmentManager fm, SimpleListener listener) {
        show(fm, new ClockInChangeSkinDialog(listener), "clock_in_change_skin");
    }

    /**
     * 填写邀请码
     */
    public static void showInviteDialog(Activity activity, InviteDialog.Listener listener) {
        show(activity, new InviteDialog(listener), "invite");
    }

    /**
     * 邀请人信息：已绑定时展示，或确认绑定（listener 可为空）
     */
    public static void showInviteInfoDialog(Activity activity, boolean isInvited, boolean confirmMode, String invitedCode,
                                            String name, String img, InviteInfoDialog.Listener listener) {
        show(activity, new InviteInfoDialog(isInvited, confirmMode, invitedCode, name, img, listener), "invite_info");
    }

    /**
     * 循环播放一段 SVGA，点动画关闭弹框再回调（合卡页返回时的红包入口）
     */
    public static void showSVGAClickDialog(FragmentManager fm, String svgaName, SimpleListener listener) {
        show(fm, new SVGAClickDialog(svgaName, listener), "svga_click");
    }

    /**
     * 广告、请求回来时页面可能已关闭：不是可用的 FragmentActivity 就不弹
     */
    private static FragmentActivity activity(Context context) {
        // instanceof is false for null, so a null context also returns null.
        if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()
                && !((FragmentActivity) context).isDestroyed()) {
            return (FragmentActivity) context;
        }
        return null;
    }

    /**
     * If the activity has finished or been destroyed, the dialog is dropped without any error.
     */
    private static void show(Context context, DialogFragment dialog, String tag) {
        FragmentActivity activity = activity(context);
        if (activity != null) {
            show(activity.getSupportFragmentManager(), dialog, tag);
        }
    }

    /**
     * Tags do not stop duplicates: every call adds a new fragment, even when one with the same tag
     * is showing.
     */
    private static void show(FragmentManager fm, DialogFragment dialog, String tag) {
        if (fm != null && !fm.isDestroyed()) {
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // onSaveInstanceState, but the dialog may not come back after state restore.
            fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }
}
