package com.pritania.entity;

import java.io.Serializable;

/**
 * 可兑换的商品，随 Intent 传给兑换页
 */
public class Product implements Serializable {
    /**
     * Serializable so it can travel as an Intent extra. Every field must stay serializable too.
     */
    private String pid;
    private String name;
    private String img;
    private int typeId;
    //所需金币
    private float amount;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * The coin cost is a float here, while the balances in the other beans are doubles.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }
}
