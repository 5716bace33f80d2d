package com.pritania.event;

/**
 * 合卡页切换到第 cardPage 个类型
 */
public class GetCardChoiceEvent {
    /**
     * Index of the card-type page that the compose page should switch to.
     */
    private final int cardPage;

    public GetCardChoiceEvent(int cardPage) {
        this.cardPage = cardPage;
    }

    public int getCardPage() {
        return cardPage;
    }
}
