package com.sw.basiclib.event.anim;

/**
 * 动画状态事件：广告结束后通知页面恢复动画
 */
public class AnimStatusEvent {
    private final boolean status;

    /**
     * The flag is fixed at construction, so post a new event for each change.
     */
    public AnimStatusEvent(boolean status) {
        this.status = status;
    }
}
