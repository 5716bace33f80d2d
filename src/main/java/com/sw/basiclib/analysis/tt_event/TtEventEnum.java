package com.sw.basiclib.analysis.tt_event;

/**
 * 头条事件：次日留存、注册、三方授权登录
 */
public enum TtEventEnum {
    /**
     * Sent by name(), so renaming a constant changes the reported value.
     */
    RetainedNextDay, REGISTER, ThreePlatformAuthLogin
}
