package com.pritania.core.card_compose.bean;

import java.io.Serializable;

/**
 * 合成记录：合成中（已有 count/num 张）或待领取的奖品（pfId、typeId 为兑换的商品）
 */
public class CardComposeRecordBean implements Serializable {
    private int id;
    private String name;
    private String picture;
    private int cardQuality;
    /**
     * pfId is a String and typeId an int; both pass on to the exchange step.
     */
    private String pfId;
    private int typeId;
    /**
     * count and num matter only for records still in progress. For example, 2 and 5 show as "2/5".
     */
    private int count;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getCardQuality() {
        return cardQuality;
    }

    public String getPfId() {
        return pfId;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCount() {
        return count;
    }

    public int getNum() {
        return num;
    }
}
