package com.pritania.dialog;

import android.view.View;
import android.widget.TextView;

import com.pritania.R;

/**
 * 暴击循环：显示本次金币，按钮再看视频
 */
public class LoopCriticalDialog extends BaseTipDialog {
    private double score;
    private String confirmText;

    public interface Listener extends ConfirmListener {
    }

    /**
     * No-arg path leaves score at 0 and the button text null, so the button shows no text.
     */
    public LoopCriticalDialog() {
    }

    public LoopCriticalDialog(double score, Listener listener) {
        this(score, "继续获得", listener);
    }

    /**
     * Package-private so only same-package subclasses can choose the button text; public callers
     * always get "继续获得".
     */
    LoopCriticalDialog(double score, String confirmText, ConfirmListener listener) {
        this.score = score;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_loop_critical;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_score)).setText("+" + scoreText(score));
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmText);
    }
}
