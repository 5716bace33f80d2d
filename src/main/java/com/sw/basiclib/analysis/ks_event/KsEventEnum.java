package com.sw.basiclib.analysis.ks_event;

/**
 * 快手事件：留存（按注册天数）、看广告
 */
public enum KsEventEnum {
    /**
     * Sent by name(), so renaming a constant changes the reported value.
     */
    RetainedNextDay, Retained2Day, Retained3Day, Retained4Day, Retained5Day, Retained6Day, Retained7Day,
    Retained14Day, Retained30Day, Retained24H, WATCH_AD
}
