// Part of the small com.zhy okhttputils replacement: the result callback of RequestCall.execute.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on the network thread; an exception here is delivered to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Main thread.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * Main thread.
     */
    public abstract void onResponse(T response, int id);
}
