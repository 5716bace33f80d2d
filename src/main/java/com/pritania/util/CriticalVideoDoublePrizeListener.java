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
class CriticalVideoDoublePrizeListener implements Critical30PrizeNewDialog.Listener {

    final CriticalVideoDoubleHighPriceCallBack owner;

    CriticalVideoDoublePrizeListener(CriticalVideoDoubleHighPriceCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Product product) {
        // Both screens get the same arguments: 5, the product, false and an empty string.
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        }
    }
}
