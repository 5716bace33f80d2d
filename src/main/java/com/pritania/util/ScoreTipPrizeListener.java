package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

/**
 * It holds the callback instead of the activity, so it uses the activity captured when the product
 * was fetched.
 */
class ScoreTipPrizeListener implements Critical30PrizeNewDialog.Listener {
    final ScoreTipHighPriceCallBack owner;

    ScoreTipPrizeListener(ScoreTipHighPriceCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Product product) {
        // IS_SKIN chooses the skin exchange page over the entity one. Both receive 5, the product,
        // false and "".
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        }
    }
}
