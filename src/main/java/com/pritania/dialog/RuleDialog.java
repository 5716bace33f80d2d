package com.pritania.dialog;

import android.view.View;
import android.widget.TextView;

import com.pritania.R;

/**
 * 活动规则：标题、规则正文、“知道了”关闭
 */
public class RuleDialog extends BaseTipDialog {
    private String content;

    public RuleDialog() {
    }

    /**
     * Shown as plain text. The no-arg path leaves it null, and the text view then shows nothing.
     */
    public RuleDialog(String content) {
        this.content = content;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rule;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
    }
}
