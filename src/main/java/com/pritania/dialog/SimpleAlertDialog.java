package com.pritania.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.util.MediaPlayerUtil;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

/**
 * 标题图 + 文字 + 图标 + 按钮；watchVideo 时先看激励视频，拿到奖励才回调
 */
public class SimpleAlertDialog extends BaseTipDialog {
    private int titleImg;
    private String content;
    private int iconImg;
    private String confirmText;
    private boolean watchVideo;
    private Listener alertListener;

    public interface Listener {
        void onConfirm(SimpleAlertDialog dialog);
    }

    public SimpleAlertDialog() {
    }

    public SimpleAlertDialog(int titleImg, String content, int iconImg, String confirmText, boolean watchVideo, Listener listener) {
        this.titleImg = titleImg;
        this.content = content;
        this.iconImg = iconImg;
        this.confirmText = confirmText;
        this.watchVideo = watchVideo;
        this.alertListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_simple_alert;
    }

    @Override
    protected void initView(View view) {
        ((ImageView) view.findViewById(R.id.iv_title)).setImageResource(titleImg);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(iconImg);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(confirmText);
        // The activity is taken once, at bind time. The reward ad is later shown against it when
        // the button is tapped.
        Context context = requireActivity();
        onClick(view, R.id.tv_confirm, () -> {
            if (!watchVideo) {
                // Needs a listener; the no-arg constructor leaves alertListener null.
                alertListener.onConfirm(this);
                return;
            }
            // The listener is called only from onReward, so closing or failing the ad without a
            // reward gives no callback.
            MediaPlayerUtil.showRewardVideoAd(context, new RewardVideoAdCallBackImpls() {
                @Override
                public void onReward() {
                    // Qualified this, because a bare this here would be the ad callback. The
                    // dialog is passed so the listener can dismiss it.
                    alertListener.onConfirm(SimpleAlertDialog.this);
                }
            });
        });
    }
}
