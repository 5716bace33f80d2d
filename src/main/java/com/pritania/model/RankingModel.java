package com.pritania.model;

import com.pritania.entity.HighPriceBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 排行活动接口：高价奖品
 */
public class RankingModel {
    private static final RankingModel INSTANCE = new RankingModel();

    public static RankingModel getInstance() {
        return INSTANCE;
    }

    /**
     * 没有奖品时走 onError，onCallBack 拿到的奖品不为空
     */
    public void getHighPriceProduct(String integralActivityId, CommonCallBack<HighPriceBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        MyHttpUtil.postWithToken("ranking/highPriceProduct", params).execute(new ClassCallBack<Result<HighPriceBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors and server failures look the same to the caller: onError with no
                // reason.
                callBack.onError();
            }

            @Override
            public void onResponse(Result<HighPriceBean> response, int id) {
                // A body without a product counts as failure, so onCallBack never sees a null
                // product.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null
                        && response.getResultBody().getProduct() != null) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
