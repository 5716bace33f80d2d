package com.pritania.cache.music;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 背景音乐开关，默认开启
 */
public class SpMusic {
    private static final String KEY = "music_open";

    public static boolean isOpenMusic() {
        // Defaults to true, so music is on until the user turns it off.
        return MmkvHelper.getMmkv().decodeBool(KEY, true);
    }

    public static void setMusic(boolean open) {
        MmkvHelper.getMmkv().encode(KEY, open);
    }
}
