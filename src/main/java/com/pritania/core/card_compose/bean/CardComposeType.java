package com.pritania.core.card_compose.bean;

/**
 * 合卡类型（一个标签页）
 */
public class CardComposeType {
    /**
     * The id becomes the typeId argument of that tab's card list page.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
