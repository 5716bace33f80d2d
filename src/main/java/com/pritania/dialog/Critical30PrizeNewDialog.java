package com.pritania.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.entity.ScoreBean;

/**
 * 第 30 次暴击的高价奖品：确认去兑换；带 ScoreBean 时一并显示本次金币
 */
public class Critical30PrizeNewDialog extends BaseTipDialog {
    private Product product;
    private ScoreBean scoreBean;
    private Listener productListener;

    public interface Listener {
        void onConfirm(Product product);
    }

    /**
     * Used when the system recreates the dialog; fields then keep their defaults.
     */
    public Critical30PrizeNewDialog() {
    }

    public Critical30PrizeNewDialog(Product product, ScoreBean scoreBean, Listener listener) {
        this.product = product;
        this.scoreBean = scoreBean;
        this.productListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_critical_30_prize;
    }

    @Override
    protected void initView(View view) {
        // product must be set, as it is read directly here.
        Glide.with(this).load(product.getImg()).placeholder(R.mipmap.ic_prize_placeholder)
                .into((ImageView) view.findViewById(R.id.iv_prize));
        ((TextView) view.findViewById(R.id.tv_prize_name)).setText(product.getName());
        showScore(view, scoreBean);
        // Replaces the base confirm handler; productListener must be non-null.
        onClick(view, R.id.tv_confirm, () -> productListener.onConfirm(product));
    }
}
