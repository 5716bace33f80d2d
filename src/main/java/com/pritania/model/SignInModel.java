package com.pritania.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritania.common.SignInManager;
import com.pritania.entity.Product;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到接口：签到数据、签到、补签、放弃补签，第 6 天奖励的兑换与第 7 天的皮肤（商品）选择。
 * 成功在主线程回调 onCallBack；失败提示原因后回调 onError。带回签到数据时顺便记下第 6、7 天奖励的状态
 */
public class SignInModel {
    private static final SignInModel INSTANCE = new SignInModel();

    public static SignInModel getInstance() {
        return INSTANCE;
    }

    public void getSigns(Context context, CommonCallBack<SignDataBean> callBack) {
        post("sign/getSigns", new HashMap<>(), SignDataBean.class, callBack);
    }

    public void sign(Context context, CommonCallBack<SignResultBean> callBack) {
        post("sign/sign", new HashMap<>(), SignResultBean.class, callBack);
    }

    public void supSign(Context context, CommonCallBack<SignResultBean> callBack) {
        post("sign/supSign", new HashMap<>(), SignResultBean.class, callBack);
    }

    /**
     * 放弃补签：本轮从第 1 天重新开始
     */
    public void giveUpSupSign(Context context, CommonCallBack<SignDataBean> callBack) {
        post("sign/giveUpSupSign", new HashMap<>(), SignDataBean.class, callBack);
    }

    /**
     * 领取第 6 天的奖励
     */
    public void exchange(Context context, CommonCallBack<SignDataBean> callBack) {
        post("sign/exchange", new HashMap<>(), SignDataBean.class, callBack);
    }

    /**
     * 第 7 天可选的皮肤（商品）
     */
    public void getSkins(Context context, CommonCallBack<List<Product>> callBack) {
        // A List<Product> type is passed so Gson builds Product objects, not maps.
        post("sign/skins", new HashMap<>(), TypeToken.getParameterized(List.class, Product.class).getType(), callBack);
    }

    /**
     * 选定第 7 天的皮肤（商品）
     */
    public void chooseSkin(Context context, String pid, CommonCallBack<SignDataBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        post("sign/chooseSkin", params, SignDataBean.class, callBack);
    }

    private <T> void post(String path, Map<String, Object> params, Type type, CommonCallBack<T> callBack) {
        // Answer takes T from callBack; type must describe the same T, or the cast fails where the
        // result is used.
        MyHttpUtil.postWithToken(path, params).execute(new Answer<>(type, callBack));
    }

    /**
     * 按 Result<type> 解析返回
     */
    private static class Answer<T> extends ClassCallBack<Result<T>> {
        private final Type type;
        private final CommonCallBack<T> callBack;

        Answer(Type type, CommonCallBack<T> callBack) {
            this.type = type;
            this.callBack = callBack;
        }

        @Override
        public Result<T> parseNetworkResponse(Response response, int id) throws Exception {
            // The Result type is built at runtime from type because T is erased; body().string()
            // can be read only once.
            return new Gson().fromJson(response.body().string(), TypeToken.getParameterized(Result.class, type).getType());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network failures toast here, so callers need not toast again.
            ToastUtil.show("网络异常，请稍后重试");
            callBack.onError();
        }

        @Override
        public void onResponse(Result<T> response, int id) {
            // Success with a null body is treated as failure, so onCallBack never gets null.
            if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                ToastUtil.show(response == null ? "请求失败" : response.getResultMsg());
                callBack.onError();
                return;
            }
            // Any SignDataBean result, from whichever call, saves the day 6 and 7 statuses before
            // the caller sees it.
            if (response.getResultBody() instanceof SignDataBean) {
                SignDataBean bean = (SignDataBean) response.getResultBody();
                SignInManager.getInstance().saveStatusReceive(bean.getSixStatus(), bean.getSevenStatus());
            }
            callBack.onCallBack(response.getResultBody());
        }
    }
}
