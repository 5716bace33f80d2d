package com.pritania.event;

/**
 * 首页底部标签的遮罩：1 盖上，2 去掉
 */
public class MainTabCoverEvent {
    /**
     * 1 puts the cover over the bottom tabs, and 2 removes it.
     */
    private final int type;

    public MainTabCoverEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
