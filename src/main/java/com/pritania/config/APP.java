package com.pritania.config;

/**
 * 同一套代码打包的各个APP，括号内为其后台应用编号
 */
public enum APP {
    FunnySkinGrab("333"), AllNationalReceiveWelfare("145"), GameBox("141"), FullSkinBoss("112"),
    DailyGetSkin("153"), FullSkinBossHuaWei("104"), FreeGetSkin("154"), SkinShenHao("pfsh"),
    FreeGetSkin100("100"), ChatLand("165"), HeHeBoxHuaWei("2"), QuBaiNa("156"), QuYouXia("62"),
    YFreeGetSkin203("203"), FunnySkinGrabOppo("72"), FreeGetSkin30("30"), V10God("888"),
    SkinFreeGet("158"), HomeOfPlayingSkin("142"), YSkinChangeKing188("188"), KingCall("157"),
    FullSkinBossHuaWei144("144");

    /**
     * ConfigManager uses this as both the ad id and the platform id. Not every id is numeric, so
     * it stays a String.
     */
    final String id;

    APP(String id) {
        this.id = id;
    }
}
