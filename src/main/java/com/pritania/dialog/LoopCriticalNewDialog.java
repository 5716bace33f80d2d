package com.pritania.dialog;

/**
 * 新版暴击循环：按钮文字由调用方给（“继续获得” / “继续翻倍”）
 */
public class LoopCriticalNewDialog extends LoopCriticalDialog {

    public interface Listener extends ConfirmListener {
    }

    public LoopCriticalNewDialog() {
    }

    /**
     * Passes the caller's button text through the package-private parent constructor.
     */
    public LoopCriticalNewDialog(double score, String confirmText, Listener listener) {
        super(score, confirmText, listener);
    }
}
