package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

/**
 * Confirming the 30th-count prize of the old loop opens the skin exchange screen or the entity
 * exchange screen, chosen by Constant.IS_SKIN.
 */
class CriticalLoopPrizeListener implements Critical30PrizeNewDialog.Listener {

    /**
     * Holds the callback, and reads owner.activity only when the user confirms.
     */
    final CriticalLoopHighPriceCallBack owner;

    CriticalLoopPrizeListener(CriticalLoopHighPriceCallBack owner) {
        this.owner = owner;
    }

    /**
     * Uses the Critical30PrizeNewDialog listener type, the same one as the newer flow.
     */
    @Override
    public void onConfirm(Product product) {
        // Both branches pass 5, the product, false and an empty string. Only the screen differs.
        if (Constant.IS_SKIN) {
            SkinExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        }
    }
}
