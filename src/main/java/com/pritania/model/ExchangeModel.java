package com.pritania.model;

import android.content.Context;

import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 兑换相关接口：排行红点、反馈回复红点、兑换码
 */
public class ExchangeModel {
    private static final ExchangeModel INSTANCE = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return INSTANCE;
    }

    /**
     * 是否有排行红点：有则 onCall，没有或请求失败则 onError
     */
    public void hasTowerCount(Context context, NormalCallBack callBack) {
        // context is not sent; only the path differs from hasReplyInfo.
        check("exchange/hasTowerCount", callBack);
    }

    /**
     * 是否有新的反馈回复：有则 onCall，没有或请求失败则 onError
     */
    public void hasReplyInfo(Context context, NormalCallBack callBack) {
        check("feedback/hasReplyInfo", callBack);
    }

    /**
     * 兑换码兑换：成功 onCall，失败 onError 带原因
     */
    public void exchangeCode(String code, NormalCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        MyHttpUtil.postWithToken("exchange/exchangeCode", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure passes the exception message, which can be null.
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCall();
                } else {
                    // A null response gives onError an empty message.
                    callBack.onError(response == null ? "" : response.getResultMsg());
                }
            }
        });
    }

    /**
     * Posts an empty body. Only resultCode 1 with body true counts as yes, so false, a null body
     * and server errors all reach onError.
     */
    private void check(String path, NormalCallBack callBack) {
        MyHttpUtil.postWithToken(path, new HashMap<String, String>()).execute(new ClassCallBack<Result<Boolean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                if (response != null && response.getResultCode() == 1 && Boolean.TRUE.equals(response.getResultBody())) {
                    callBack.onCall();
                } else {
                    callBack.onError(response == null ? "" : response.getResultMsg());
                }
            }
        });
    }
}
