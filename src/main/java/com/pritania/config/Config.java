package com.pritania.config;

/**
 * 后台下发的配置
 */
public class Config {
    //插屏间隔（秒）
    public static int INSERT_TIME = 0;
}
