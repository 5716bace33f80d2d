package com.pritania.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.entity.Product;
import com.pritania.listener.OnFastClickListener;
import com.silas.toast.ToastUtil;

import java.util.HashMap;

/**
 * 皮肤兑换信息页：显示要兑换的商品。type 为来源（4 打卡、5 暴击、9 合卡），recordId 为合卡记录 id
 */
public class SkinExchangeInfoActivity extends BaseActivity {

    /**
     * product must be Serializable to go through putExtra. initLayout reads it back under the key
     * "product".
     */
    public static void start(Context context, int type, Product product, boolean isExchanged, String recordId) {
        context.startActivity(new Intent(context, SkinExchangeInfoActivity.class)
                .putExtra("type", type)
                .putExtra("product", product)
                .putExtra("isExchanged", isExchanged)
                .putExtra("recordId", recordId));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_prize_info;
    }

    @Override
    protected void initLayout() {
        // Callers must pass a non-null product, because its name is read directly.
        Product product = (Product) getIntent().getSerializableExtra("product");
        ((TextView) findViewById(R.id.tv_prize_name)).setText(product.getName());
        Glide.with(this).load(product.getImg()).placeholder(R.mipmap.ic_prize_placeholder).into((ImageView) findViewById(R.id.iv_prize));
        // Only type 9 (card compose) gets the receive button. Other sources only show the product.
        if (getIntent().getIntExtra("type", 0) == 9) {
            initCardComposeReceive();
        }
    }

    /**
     * 合卡的奖品：领取这条合成记录，成功后关闭
     */
    private void initCardComposeReceive() {
        // The ViewModel is scoped to this activity, so it and its receive result outlive
        // configuration changes.
        CardComposeViewModel viewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);
        // Any emitted receive result is treated as success, and the page closes.
        viewModel.getReceiveResult().observe(this, ok -> {
            ToastUtil.show("领取成功");
            finish();
        });
        TextView tvReceive = findViewById(R.id.tv_receive);
        tvReceive.setVisibility(View.VISIBLE);
        tvReceive.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                // recordId from the intent is sent as "id". It is null if the caller passed none.
                map.put("id", getIntent().getStringExtra("recordId"));
                viewModel.receivePrize(map);
            }
        });
    }
}
