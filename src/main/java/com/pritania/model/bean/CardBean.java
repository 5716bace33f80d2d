package com.pritania.model.bean;

import java.util.List;

/**
 * 集卡可选的商品（card/collectGoods 的 resultBody）
 */
public class CardBean {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data {
        private String id;
        private String name;
        /**
         * Field names must match the response keys, so good_image keeps its snake case.
         */
        private String good_image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGood_image() {
            return good_image;
        }
    }
}
