package com.pritania.dialog;

import android.view.View;

import com.pritania.R;

/**
 * 退出挽留：继续领取（看视频）或残忍离开
 */
public class QuitDialog extends BaseTipDialog {

    public interface Listener extends ConfirmListener {
    }

    public QuitDialog() {
    }

    /**
     * The layout is fixed, so the listener is the only state this dialog carries.
     */
    public QuitDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_quit;
    }

    /**
     * The layout has no data-driven text, so there is nothing to fill in.
     */
    @Override
    protected void initView(View view) {
    }
}
