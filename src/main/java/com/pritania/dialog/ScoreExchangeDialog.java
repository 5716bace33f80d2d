package com.pritania.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritania.R;
import com.pritania.event.ExchangeCodeToSkinEvent;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 兑换码：兑换成功关闭弹框，通知我的页播放放入背包的动画；空码或兑换失败只提示，弹框不关
 */
public class ScoreExchangeDialog extends BaseTipDialog {

    @Override
    protected int getLayout() {
        return R.layout.dialog_score_exchange;
    }

    @Override
    protected void initView(View view) {
        EditText etCode = view.findViewById(R.id.et_exchange_code);
        view.findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            // Trimmed so a code made only of spaces counts as empty and gets the hint instead of a
            // request.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(getString(R.string.mine_exchange_code_hint));
                return;
            }
            ExchangeModel.getInstance().exchangeCode(code, new NormalCallBack() {
                @Override
                public void onCall() {
                    // Uses the state-loss variant because the reply can arrive after the host has
                    // saved its state.
                    dismissAllowingStateLoss();
                    EventBusHelper.post(new ExchangeCodeToSkinEvent());
                }

                @Override
                public void onError(String msg) {
                    // On failure the dialog stays open so the user can correct the code and retry.
                    ToastUtil.show(msg);
                }
            });
        });
    }
}
