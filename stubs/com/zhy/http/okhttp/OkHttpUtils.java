// Small working replacement of com.zhy okhttputils over OkHttp 3: one shared OkHttpClient and a
// postString() builder; requests run async and deliver their callbacks on the main looper.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client != null ? client : new OkHttpClient();
    }

    /**
     * Sets the client every request uses; a later call replaces the earlier one.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        sInstance = new OkHttpUtils(client);
        return sInstance;
    }

    /**
     * Without initClient a default client is used.
     */
    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(null);
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
