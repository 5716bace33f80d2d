package com.pritania.http;

import com.google.gson.Gson;
import com.pritania.cache.token.SpToken;
import com.sw.basiclib.http.BaseHttpConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;

/**
 * 接口请求：参数以 JSON 提交到 BASE_URL + path，带 token 的请求在请求头 token 中带上登录凭证
 */
public class MyHttpUtil {
    /**
     * Every request body is sent as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Sends no token header; use it only for calls that need no login.
     */
    public static RequestCall post(String path, Object params) {
        return OkHttpUtils.postString()
                .url(BaseHttpConfig.BASE_URL + path)
                .content(new Gson().toJson(params))
                .mediaType(JSON)
                .build();
    }

    public static RequestCall postWithToken(String path, Object params) {
        // Delegates unchanged to postObjectWithToken.
        return postObjectWithToken(path, params);
    }

    /**
     * The token is read from SpToken each time a request is built, so a new login applies to the
     * next call.
     */
    public static RequestCall postObjectWithToken(String path, Object body) {
        return OkHttpUtils.postString()
                .url(BaseHttpConfig.BASE_URL + path)
                .addHeader("token", SpToken.getToken())
                .content(new Gson().toJson(body))
                .mediaType(JSON)
                .build();
    }
}
