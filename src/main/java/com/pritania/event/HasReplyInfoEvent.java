package com.pritania.event;

public class HasReplyInfoEvent {
    /**
     * Whether the red point should be shown (true) or hidden (false).
     */
    private final boolean redPoint;

    public HasReplyInfoEvent(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
