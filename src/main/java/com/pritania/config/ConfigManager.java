package com.pritania.config;

import com.pritania.R;

/**
 * 各APP的基础配置，由 MyApplication.initApp 按包名选择 app
 */
public class ConfigManager {
    public static APP app = APP.QuBaiNa;

    private final APP config;

    private ConfigManager(APP config) {
        this.config = config;
    }

    public static ConfigManager getInstance() {
        // Each call builds a fresh wrapper, so a change to app takes effect on the next
        // getInstance call.
        return new ConfigManager(app);
    }

    public String getAD_ID() {
        // The ad id and the platform id are the same app id.
        return config.id;
    }

    public String getPLATFORM_ID() {
        return config.id;
    }

    public int getLOGO_RES_ID() {
        return R.mipmap.ic_launcher;
    }

    public String getPRIVACY_POLICY_URL() {
        return "http://www.app-host.example/static/privacy/" + config.id + ".html";
    }
}
