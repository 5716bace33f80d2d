package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.event.RefreshSignInEvent;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 签到第 6 天奖励（点券）的领取页：领取成功后通知签到弹框刷新并关闭
 */
public class MoneyExchangeInfoActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyExchangeInfoActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_money_exchange_info;
    }

    @Override
    protected void initLayout() {
        initToolBar("领取奖励", "", null);
        ((TextView) findViewById(R.id.tv_money_name)).setText("签到第 6 天奖励：" + Constant.moneyString);
        // Each click sends a new exchange request. On success a toast shows, RefreshSignInEvent
        // lets the sign-in dialog refresh, and the page closes.
        findViewById(R.id.tv_money_exchange).setOnClickListener(v -> SignInModel.getInstance().exchange(this, new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                ToastUtil.show("领取成功");
                EventBusHelper.post(new RefreshSignInEvent());
                finish();
            }

            // On failure the page stays open, so the user can tap again.
            @Override
            public void onError() {
            }
        }));
    }
}
