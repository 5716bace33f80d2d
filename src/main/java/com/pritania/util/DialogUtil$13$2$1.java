package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

/**
 * Confirming the high-price prize opens the skin or entity exchange screen, chosen by
 * Constant.IS_SKIN.
 */
class DialogUtil$13$2$1 implements Critical30PrizeNewDialog.Listener {

    final DialogUtil$13$2 outer;

    DialogUtil$13$2$1(DialogUtil$13$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(Product product) {
        // Both screens get the same arguments: 5, the product, false and an empty string.
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(outer.activity, 5, product, false, "");
        }
    }
}
