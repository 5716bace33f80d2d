package com.pritania.core.card_compose.bean;

/**
 * 一张卡的合成成功概率（百分比）
 */
public class CardComposeAppointCardInfoBean {
    /**
     * A percentage, e.g. 30 means 30%. It is 0 when the server omits it.
     */
    private int nextRate;

    public int getNextRate() {
        return nextRate;
    }
}
