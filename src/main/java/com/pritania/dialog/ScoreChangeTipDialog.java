package com.pritania.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritania.R;

/**
 * 连击翻倍：显示本次金币，看视频翻倍；subTip 为 HTML 小字（如离“超暴击”还差几次），空则不显示
 */
public class ScoreChangeTipDialog extends BaseTipDialog {
    private double score;
    private String subTip;

    public interface Listener extends ConfirmListener {
    }

    public ScoreChangeTipDialog() {
    }

    public ScoreChangeTipDialog(double score, String subTip, Listener listener) {
        this.score = score;
        this.subTip = subTip;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_score_change_tip;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_score)).setText("+" + scoreText(score));
        TextView tvSubTip = view.findViewById(R.id.tv_sub_tip);
        // Null or empty subTip removes the line from the layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(subTip)) {
            tvSubTip.setVisibility(View.GONE);
        } else {
            // Parsed as HTML, so tags become styling, and a literal < or & in the text must be
            // escaped.
            tvSubTip.setText(Html.fromHtml(subTip));
        }
    }
}
