package com.pritania.config;

/**
 * 全局开关与状态
 */
public class Constant {
    //正常退出登录（退出后以游客重新登录）
    public static boolean OPEN_NORMAL_LOGOUT = true;
    //排行榜/回复红点
    public static boolean isHasRedRank = false;
    /**
     * Kept apart from the ranking dot. Both start cleared whenever the process starts.
     */
    public static boolean isHasRedReply = false;
    //分享开关
    public static boolean OPEN_SHARE = false;
    //兑换奖品为皮肤
    public static boolean IS_SKIN = true;
    //金额展示文案
    public static String moneyString = "元";
}
