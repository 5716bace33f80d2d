package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * HTTP 框架初始化
 */
public class HttpConfig extends BaseHttpConfig {
    public void initHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Installs this client globally, so every later OkHttpUtils request uses 10-second connect
        // and read timeouts.
        OkHttpUtils.initClient(client);
    }
}
