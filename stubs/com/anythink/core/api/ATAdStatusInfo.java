// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a placement's cache state.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The best cached ad, or null when nothing is cached. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
