package com.pritania.util;

import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.config.Constant;
import com.pritania.dialog.Critical30PrizeNewDialog;
import com.pritania.entity.Product;

/**
 * Confirming the 30th-count prize opens the skin exchange screen or the entity exchange screen,
 * chosen by Constant.IS_SKIN.
 */
class CriticalLoopNewPrizeListener implements Critical30PrizeNewDialog.Listener {

    /**
     * Holds the callback rather than the activity. owner.activity is read when the user confirms.
     */
    final CriticalLoopNewHighPriceCallBack owner;

    CriticalLoopNewPrizeListener(CriticalLoopNewHighPriceCallBack owner) {
        this.owner = owner;
    }

    /**
     * Only the target screen differs between the branches.
     */
    @Override
    public void onConfirm(Product product) {
        if (Constant.IS_SKIN) {
            // Both branches pass the same arguments: 5, the product, false and an empty string.
            SkinExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        } else {
            EntityExchangeInfoActivity.start(owner.activity, 5, product, false, "");
        }
    }
}
