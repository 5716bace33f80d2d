package com.pritania.event;

public class RedPointEvent {
    /**
     * Whether the red point should be shown (true) or hidden (false).
     */
    private final boolean redPoint;

    public RedPointEvent(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }
}
