package com.pritania.core.card_compose.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.core.card_compose.dialog.CardComposeEightDialog;
import com.pritania.core.card_compose.dialog.CardComposeFiveDialog;
import com.pritania.core.card_compose.dialog.CardComposeSuccessDialog;
import com.pritania.core.card_compose.dialog.CardComposeThreeDialog;
import com.pritania.util.DialogUtil;

/**
 * 合卡弹框入口：规则、按卡片所需张数（3/5/8）选合成弹框、领取合成的奖品
 */
public class CardComposeDialogUtil {
    /**
     * Shown verbatim by the rule dialog. The counts here (3/5/8 cards, 10 draws a day) are display
     * text only and are not checked against any logic.
     */
    private static final String RULE = "1. 每张卡集齐所需张数（3、5 或 8 张）即可合成奖品；\n"
            + "2. 看一个视频抽一张卡，没有视频时每天可抽 10 次；\n"
            + "3. 集齐后点“合成”，按显示的成功概率合成；\n"
            + "4. 合成的奖品在“奖品记录-待领取”中领取。";

    public static void showCardComposeRule(FragmentActivity activity) {
        DialogUtil.showRuleDialog(activity.getSupportFragmentManager(), RULE);
    }

    /**
     * Any count other than 8 or 5 gets the three-card dialog, including 0, 3 or an unexpected
     * value.
     */
    public static void showComposeDialog(FragmentActivity activity, CardComposeBean bean) {
        DialogFragment dialog;
        if (bean.getNum() == 8) {
            dialog = new CardComposeEightDialog(bean);
        } else if (bean.getNum() == 5) {
            dialog = new CardComposeFiveDialog(bean);
        } else {
            dialog = new CardComposeThreeDialog(bean);
        }
        show(activity, dialog, "card_compose");
    }

    public static void showComposeSuccessDialog(FragmentActivity activity, CardComposeRecordBean bean) {
        show(activity, new CardComposeSuccessDialog(bean), "card_compose_success");
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws once state is saved. In
     * that case, or while the activity is finishing, the dialog is dropped rather than queued.
     */
    private static void show(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }
}
