package com.sw.basiclib.http;

/**
 * 接口地址。主地址由设置 app.base.url 给出（系统属性），请求失败时切换到备用地址
 */
public class BaseHttpConfig {
    /**
     * Hosts must end with a slash because paths are appended directly. BASE_URL is non-final so it
     * can be switched.
     */
    public static String HOST_PROMISUS = System.getProperty("app.base.url", "https://api.app-host.example/");
    public static String HOST_EMERGENT_PROMISUS = "https://backup.example/";
    public static String BASE_URL = HOST_PROMISUS;
}
