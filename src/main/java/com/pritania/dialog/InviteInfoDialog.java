package com.pritania.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.R;
import com.pritania.model.InviteModel;
import com.pritania.plugs.NormalCallBack;
import com.silas.toast.ToastUtil;

/**
 * 邀请人信息。已绑定时只展示邀请人；确认模式下“确认绑定”绑定邀请码（成功才关闭并回调 onConfirm），“返回”回调 onBack
 */
public class InviteInfoDialog extends BaseTipDialog {
    private boolean isInvited;
    private boolean confirmMode;
    private String invitedCode;
    private String name;
    private String img;
    private Listener infoListener;

    public interface Listener {
        void onConfirm();

        void onBack();
    }

    public InviteInfoDialog() {
    }

    public InviteInfoDialog(boolean isInvited, boolean confirmMode, String invitedCode, String name, String img, Listener listener) {
        this.isInvited = isInvited;
        this.confirmMode = confirmMode;
        this.invitedCode = invitedCode;
        this.name = name;
        this.img = img;
        this.infoListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_invite_info;
    }

    @Override
    protected void initView(View view) {
        Glide.with(view).load(img).placeholder(R.mipmap.ic_head_normal).error(R.mipmap.ic_head_normal)
                .into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_content)).setText((isInvited ? "您的邀请人：" : "确认绑定邀请人：") + name);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Outside confirm mode tv_confirm keeps the base handler: it only dismisses, since this
        // class does not set the base listener.
        if (!confirmMode) {
            tvConfirm.setText("知道了");
            view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            return;
        }
        tvConfirm.setText("确认绑定");
        // Replaces the base handler, so the dialog stays open until binding succeeds.
        tvConfirm.setOnClickListener(v -> InviteModel.getInstance().bindInviteCode(invitedCode, new NormalCallBack() {
            @Override
            public void onCall() {
                ToastUtil.show("绑定成功");
                dismissAllowingStateLoss();
                if (infoListener != null) {
                    infoListener.onConfirm();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        }));
        // Back closes the dialog first, then calls onBack.
        onClick(view, R.id.tv_cancel, () -> {
            if (infoListener != null) {
                infoListener.onBack();
            }
        });
    }
}
