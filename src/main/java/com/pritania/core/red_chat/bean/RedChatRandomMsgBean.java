package com.pritania.core.red_chat.bean;

import java.util.List;

/**
 * 红包群：机器人随机说的话
 */
public class RedChatRandomMsgBean {
    /**
     * Lines a robot can say, chosen at random.
     */
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
