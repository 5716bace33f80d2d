// Part of the small com.zhy okhttputils replacement: runs one built request on the shared client.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final int ID = 0;

    private final Request mRequest;

    public RequestCall(Request request) {
        mRequest = request;
    }

    /**
     * Enqueues the request. The body is parsed on the network thread; onResponse or onError is then
     * posted to the main looper. A status outside 2xx or a parse exception goes to onError.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(mRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(() -> callback.onResponse(result, ID));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }
}
