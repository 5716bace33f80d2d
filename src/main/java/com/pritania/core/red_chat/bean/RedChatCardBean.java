package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * 红包群：卡片红包里可能发的卡
 */
public class RedChatCardBean {
    /**
     * Cards the card red packet can pick from.
     */
    private List<Card> list;

    public List<Card> getList() {
        return list;
    }

    /**
     * Only name is used in chat text.
     */
    public static class Card {
        private String name;
        private String picture;

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
