package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.entity.ScoreBean;

import java.math.BigDecimal;

/**
 * 奖励类弹框的公共部分：透明窗口、不可点外部关闭；tv_confirm 确认、iv_close / tv_cancel 取消，点后先关闭再回调
 */
public abstract class BaseTipDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    protected ConfirmListener listener;

    protected abstract int getLayout();

    protected abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog window is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window so the layout's own background and corners show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside touches do not close it; only the buttons do.
        setCancelable(false);
        View view = inflater.inflate(getLayout(), container, false);
        onClick(view, R.id.tv_confirm, () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // iv_close and tv_cancel share one cancel action.
        Runnable cancel = () -> {
            if (listener != null) {
                listener.onCancel();
            }
        };
        onClick(view, R.id.iv_close, cancel);
        onClick(view, R.id.tv_cancel, cancel);
        // Runs after the default handlers, so a subclass that calls onClick or setOnClickListener
        // on the same id replaces them.
        initView(view);
        return view;
    }

    /**
     * 金币去掉末尾的 0：12.50 → 12.5
     */
    public static String scoreText(double score) {
        // valueOf uses the double's shortest text form, so 12.50 gives "12.5" and 100.0 gives
        // "100", not "1E+2".
        return BigDecimal.valueOf(score).stripTrailingZeros().toPlainString();
    }

    /**
     * 奖品弹框里的本次金币，没有 ScoreBean 时隐藏
     */
    protected void showScore(View view, ScoreBean scoreBean) {
        TextView tvScore = view.findViewById(R.id.tv_score);
        // A null ScoreBean hides the score line instead of showing zero.
        if (scoreBean == null) {
            tvScore.setVisibility(View.GONE);
        } else {
            tvScore.setText("本次获得 " + scoreText(scoreBean.getRewardScore()) + " 金币");
        }
    }

    /**
     * 有这个控件才设置：点击先关闭弹框再执行
     */
    protected void onClick(View view, int id, Runnable action) {
        View v = view.findViewById(id);
        // Ids absent from a subclass layout are skipped without error.
        if (v != null) {
            v.setOnClickListener(clicked -> {
                // Closes first so the action can open another dialog or page; allowing state loss
                // avoids a throw when clicked after state is saved.
                dismissAllowingStateLoss();
                action.run();
            });
        }
    }
}
