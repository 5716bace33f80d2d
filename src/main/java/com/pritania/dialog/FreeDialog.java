package com.pritania.dialog;

import android.view.View;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.plugs.CallBack;

/**
 * 一段文字一个按钮；按钮关闭弹框，再回调 callBack（可为空）
 */
public class FreeDialog extends BaseTipDialog {
    private String content;
    private String confirmText;
    private CallBack callBack;

    public FreeDialog() {
    }

    public FreeDialog(String content, String confirmText, CallBack callBack) {
        this.content = content;
        this.confirmText = confirmText;
        this.callBack = callBack;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_free;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmText);
        // Replaces the base confirm handler; callBack receives null and may itself be null.
        onClick(view, R.id.tv_confirm, () -> {
            if (callBack != null) {
                callBack.call(null);
            }
        });
    }
}
