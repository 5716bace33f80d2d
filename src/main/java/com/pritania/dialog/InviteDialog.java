package com.pritania.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.entity.InvitedUserBean;
import com.pritania.model.InviteModel;
import com.pritania.plugs.CommonCallBackErrorMsg;
import com.silas.toast.ToastUtil;

/**
 * 填写邀请码：校验通过后关闭，回调邀请人和邀请码；校验失败提示并留在弹框
 */
public class InviteDialog extends BaseTipDialog {
    private Listener inviteListener;

    public interface Listener {
        void onConfirm(InvitedUserBean invitedUserBean, String invitedCode);
    }

    public InviteDialog() {
    }

    public InviteDialog(Listener listener) {
        this.inviteListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_invite;
    }

    @Override
    protected void initView(View view) {
        EditText etCode = view.findViewById(R.id.et_invite_code);
        // Own listener rather than onClick, so the dialog stays open until the code is accepted.
        view.findViewById(R.id.tv_invite_submit).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // Blank input, including spaces only, is rejected without a request.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入邀请码");
                return;
            }
            InviteModel.getInstance().checkInviteCode(code, new CommonCallBackErrorMsg<InvitedUserBean>() {
                @Override
                public void onCallBack(InvitedUserBean invitedUserBean) {
                    // Closes only on success; the trimmed code is handed back with the inviter.
                    dismissAllowingStateLoss();
                    if (inviteListener != null) {
                        inviteListener.onConfirm(invitedUserBean, code);
                    }
                }

                @Override
                public void onError(String msg) {
                    // On failure the server message is shown and the dialog stays open for another
                    // try.
                    ToastUtil.show(msg);
                }
            });
        });
    }
}
