package com.pritania.entity;

import java.util.List;

/**
 * 背包里的物品（property/myBag 的 resultBody）
 */
public class PropertyBean {
    private List<item> list;

    public List<item> getList() {
        return list;
    }

    public static class item {
        //1 碎片，3 限时物品，其他为冲榜卡
        private int type;
        private int count;
        private String name;
        private String img;
        //限时物品的失效时间 yyyy-MM-dd HH:mm:ss
        private String cancelDate;

        /**
         * 1 is a fragment and 3 is a time-limited item. Any other value is a ranking card.
         */
        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        /**
         * Only meaningful for type 3 items.
         */
        public String getCancelDate() {
            return cancelDate;
        }
    }
}
