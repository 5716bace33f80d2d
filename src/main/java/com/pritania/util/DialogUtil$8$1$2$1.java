package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

class DialogUtil$8$1$2$1 implements Critical30PrizeNewDialog.Listener {
    final DialogUtil$8$1$2 outer;

    DialogUtil$8$1$2$1(DialogUtil$8$1$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(Product product) {
        // IS_SKIN chooses the skin exchange page over the entity one. Both receive 5, the product,
        // false and "".
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        }
    }
}
