package com.pritania.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.entity.Product;
import com.pritania.entity.SignDataBean;
import com.pritania.model.SignInModel;
import com.pritania.plugs.CommonCallBack;

import java.util.List;

/**
 * 选皮肤（商品）：列出可选的，点一个即选定并关闭，再打开它的兑换信息页。type 为来源（3 签到第 7 天）
 */
public class ChoiceSkinDialog extends BaseTipDialog {
    /**
     * 0 when built with the no-arg constructor.
     */
    private int type;

    /**
     * Used when the system recreates the dialog; fields then keep their defaults.
     */
    public ChoiceSkinDialog() {
    }

    public ChoiceSkinDialog(int type) {
        this.type = type;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choice_skin;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(Constant.IS_SKIN ? "选择皮肤" : "选择商品");
        LinearLayout list = view.findViewById(R.id.ll_choice_list);
        SignInModel.getInstance().getSkins(getContext(), new CommonCallBack<List<Product>>() {
            @Override
            public void onCallBack(List<Product> products) {
                // The list may arrive after the dialog is gone; inflating then would need a
                // detached fragment.
                if (!isAdded()) {
                    return;
                }
                for (Product product : products) {
                    TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_choice_skin, list, false);
                    item.setText(product.getName());
                    item.setOnClickListener(v -> choose(product));
                    list.addView(item);
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private void choose(Product product) {
        // Taken before the request because getContext returns null once the dialog is dismissed.
        Context context = getContext();
        SignInModel.getInstance().chooseSkin(context, product.getPid(), new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // Closes only after the choice is accepted; on error the dialog stays open.
                dismissAllowingStateLoss();
                // Constant.IS_SKIN picks the skin or the goods exchange page, matching the title.
                if (Constant.IS_SKIN) {
                    SkinExchangeInfoActivity.start(context, type, product, false, "");
                } else {
                    EntityExchangeInfoActivity.start(context, type, product, false, "");
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
