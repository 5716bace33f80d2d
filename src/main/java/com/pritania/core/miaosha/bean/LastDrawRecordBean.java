package com.pritania.core.miaosha.bean;

import java.util.List;

/**
 * 上期抽奖结果（miaosha/lastDrawRecord 的 resultBody）
 */
public class LastDrawRecordBean {
    /**
     * Prizes of the last draw, in the order the server sends them.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One drawn prize; productImg is only meaningful for type 8.
     */
    public static class Item {
        //1~8：金币 66/128/488（1/3/6）、活跃度 2/5/20（2/4/5）、冲榜卡（7）、商品（8）
        private int type;
        //商品图（type 8）
        private String productImg;

        public int getType() {
            return type;
        }

        public String getProductImg() {
            return productImg;
        }
    }
}
