package com.pritania.dialog;

import android.view.View;

import com.pritania.R;
import com.pritania.plugs.SimpleListener;

/**
 * 打卡更换皮肤：确定后清空打卡进度（回调 listener），取消只关闭弹框
 */
public class ClockInChangeSkinDialog extends BaseTipDialog {
    private SimpleListener simpleListener;

    public ClockInChangeSkinDialog() {
    }

    public ClockInChangeSkinDialog(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_clock_in_change_skin;
    }

    @Override
    protected void initView(View view) {
        // Replaces the base confirm handler, so tv_confirm closes and calls simpleListener, not
        // listener.onConfirm.
        onClick(view, R.id.tv_confirm, () -> {
            if (simpleListener != null) {
                simpleListener.onListen();
            }
        });
    }
}
