package com.pritania.entity;

/**
 * 第 30 次暴击的高价奖品（ranking/highPriceProduct 的 resultBody）
 */
public class HighPriceBean {
    private Product product;

    /**
     * The prize for the 30th critical hit, in the same Product form the exchange page takes.
     */
    public Product getProduct() {
        return product;
    }
}
