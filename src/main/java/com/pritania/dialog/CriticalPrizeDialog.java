package com.pritania.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.R;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;

/**
 * 暴击抽中奖品：分享（选择 0）或直接领取（选择 3）；带 ScoreBean 时一并显示本次金币
 */
public class CriticalPrizeDialog extends BaseTipDialog {
    /**
     * Values passed to onChoice: 0 for share, 3 for receive.
     */
    public static final int CHOICE_SHARE = 0;
    public static final int CHOICE_RECEIVE = 3;
    private GetHitBean hitBean;
    private ScoreBean scoreBean;
    private Listener choiceListener;

    public interface Listener {
        void onChoice(int choice);
    }

    public CriticalPrizeDialog() {
    }

    public CriticalPrizeDialog(GetHitBean hitBean, ScoreBean scoreBean, Listener listener) {
        this.hitBean = hitBean;
        this.scoreBean = scoreBean;
        this.choiceListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_critical_prize;
    }

    @Override
    protected void initView(View view) {
        Glide.with(this).load(hitBean.getImg()).placeholder(R.mipmap.ic_prize_placeholder)
                .into((ImageView) view.findViewById(R.id.iv_prize));
        ((TextView) view.findViewById(R.id.tv_prize_name)).setText(hitBean.getName());
        showScore(view, scoreBean);
        // Both buttons close the dialog first; choiceListener must be non-null.
        onClick(view, R.id.tv_share, () -> choiceListener.onChoice(CHOICE_SHARE));
        onClick(view, R.id.tv_receive, () -> choiceListener.onChoice(CHOICE_RECEIVE));
    }
}
