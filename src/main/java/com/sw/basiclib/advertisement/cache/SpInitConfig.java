package com.sw.basiclib.advertisement.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.utils.MmkvHelper;

/**
 * 广告开关配置（config/showNewAd3）
 */
public class SpInitConfig {
    private static final String KEY = "ad_init_config";

    public static void saveInitConfig(OpenAdBean bean) {
        MmkvHelper.getMmkv().encode(KEY, new Gson().toJson(bean));
    }

    /**
     * 没有保存过配置时返回默认值（全部关闭、空广告位列表）
     */
    public static OpenAdBean getInitConfig() {
        // A missing key and a JSON null both end in a new OpenAdBean, so callers never get null.
        String json = MmkvHelper.getMmkv().decodeString(KEY, "");
        OpenAdBean bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, OpenAdBean.class);
        return bean == null ? new OpenAdBean() : bean;
    }

    /**
     * 是否启用自定义激励广告位（adList）
     */
    public static boolean openDiyAutoReward() {
        // Reads the saved config each call.
        return getInitConfig().isDiyAutoReward();
    }
}
