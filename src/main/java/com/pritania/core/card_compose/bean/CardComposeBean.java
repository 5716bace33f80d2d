package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * 一张卡：已有张数 count，合成需要 num 张（3、5、8，决定用哪个合成弹框）；抽卡接口回的是 cardCount
 */
public class CardComposeBean implements Serializable {
    private int id;
    private String name;
    private String picture;
    private int count;
    private int num;
    /**
     * Filled by the draw response instead of count. It is 0 when absent.
     */
    private int cardCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is the only field with a setter; all the others come only from JSON.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getNum() {
        return num;
    }

    public int getCardCount() {
        return cardCount;
    }
}
