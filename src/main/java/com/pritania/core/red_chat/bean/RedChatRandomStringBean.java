package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * 红包群：机器人的头像与昵称
 */
public class RedChatRandomStringBean {
    /**
     * Avatars and nicknames for robots; only nameList is read when sending.
     */
    private List<String> headList;
    private List<String> nameList;

    public List<String> getHeadList() {
        return headList;
    }

    public List<String> getNameList() {
        return nameList;
    }
}
