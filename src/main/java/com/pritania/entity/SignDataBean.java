package com.pritania.entity;

/**
 * 签到数据（sign/getSigns 的 resultBody）
 */
public class SignDataBean {
    //本轮（7 天）已签天数 0..7
    private int sign;
    //昨天漏签，可以补签
    private boolean supSign;
    private boolean todaySign;
    //第 6 天奖励为兑换大礼包（否则为 Constant.moneyString）
    private boolean sixHasExchange;
    //第 6、7 天奖励：0 未获得，1 已获得未领，2 已领
    private int sixStatus;
    private int sevenStatus;

    /**
     * Days signed in the current 7-day round, from 0 to 7.
     */
    public int getSign() {
        return sign;
    }

    public boolean getSupSign() {
        return supSign;
    }

    public boolean getTodaySign() {
        return todaySign;
    }

    public boolean getSixHasExchange() {
        return sixHasExchange;
    }

    /**
     * 0 not earned, 1 earned but unclaimed, 2 claimed. sevenStatus uses the same codes.
     */
    public int getSixStatus() {
        return sixStatus;
    }

    public int getSevenStatus() {
        return sevenStatus;
    }
}
