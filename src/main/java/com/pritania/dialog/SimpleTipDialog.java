package com.pritania.dialog;

import android.view.View;
import android.widget.TextView;

import com.pritania.R;

/**
 * 文字提示 + 一个按钮：金币循环（再看视频领金币）、活跃度结果、看视频领金币的入口
 */
public class SimpleTipDialog extends BaseTipDialog {
    /**
     * CharSequence so callers can pass styled text such as spans, not only plain strings.
     */
    private CharSequence content;
    private String confirmText;

    public interface Listener extends ConfirmListener {
    }

    /**
     * Content and button text stay null here, so both views show empty text.
     */
    public SimpleTipDialog() {
    }

    /**
     * listener 为空时按钮只关闭弹框
     */
    public SimpleTipDialog(CharSequence content, String confirmText, Listener listener) {
        this.content = content;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_simple_tip;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmText);
    }
}
