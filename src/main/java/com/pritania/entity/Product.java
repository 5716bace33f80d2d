package com.pritania.entity;

import java.io.Serializable;

/**
 * 可兑换的商品，随 Intent 传给兑换页
 */
public class Product implements Serializable {
    private String pid;
    private String name;
    private String img;
    private int typeId;
    //所需金币
    private float amount;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
