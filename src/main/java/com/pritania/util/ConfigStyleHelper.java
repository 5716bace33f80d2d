package com.pritania.util;

import com.pritania.config.APP;
import com.pritania.config.ConfigManager;

/**
 * Style choices depend only on which APP value ConfigManager.app holds.
 */
public class ConfigStyleHelper {

    /**
     * 竖版
     */
    public static boolean useVerticalStyle() {
        // Adding a build to the vertical layout means appending its APP value to this chain.
        return APP.QuYouXia == ConfigManager.app ||
                APP.HeHeBoxHuaWei == ConfigManager.app ||
                APP.FullSkinBoss == ConfigManager.app ||
                APP.V10God == ConfigManager.app ||
                APP.HomeOfPlayingSkin == ConfigManager.app ||
                APP.DailyGetSkin == ConfigManager.app ||
                APP.ChatLand == ConfigManager.app ||
                APP.FreeGetSkin == ConfigManager.app ||
                APP.YFreeGetSkin203 == ConfigManager.app ||
                APP.KingCall == ConfigManager.app ||
                APP.SkinFreeGet == ConfigManager.app ||
                APP.QuBaiNa == ConfigManager.app ||
                APP.FullSkinBossHuaWei == ConfigManager.app ||
                APP.FullSkinBossHuaWei144 == ConfigManager.app ||
                APP.FreeGetSkin30 == ConfigManager.app ||
                APP.FreeGetSkin100 == ConfigManager.app ||
                APP.SkinShenHao == ConfigManager.app
                ;
    }

    /**
     * 抽皮肤选取皮肤样式
     */
    public static boolean useSelectSkinStyle() {
        return APP.FunnySkinGrab == ConfigManager.app ||
                APP.FunnySkinGrabOppo == ConfigManager.app ||
                APP.YSkinChangeKing188 == ConfigManager.app;
    }

    /**
     * No build uses this style; it always returns false.
     */
    public static boolean useVerticalAndTurkeyStyle() {
        return false;
    }

}
