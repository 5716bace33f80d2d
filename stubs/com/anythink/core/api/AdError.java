// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: a load or play failure.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ],desc[ " + desc + " ]";
    }
}
