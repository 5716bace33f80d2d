package com.sw.basiclib.analysis;

import android.content.Context;

import com.google.gson.Gson;
import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.UuidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 各上报工具共用：以 JSON POST 到 BASE_URL + "behaviors/" + path，token 放请求头，不处理返回
 */
public class AnalysisReportHttp {

    /**
     * 上报公共参数：appId、渠道，有 Context 时加上设备标识
     */
    public static Map<String, Object> params(Context context, String appId) {
        // A fresh mutable map on each call, so callers can add keys such as cpm, adType or event.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("channel", ChannelHelper.getChannel());
        // A null context leaves out oaid and androidId. The cpm reporters pass null, so they carry
        // no device ids.
        if (context != null) {
            map.put("oaid", OaidHelper.getOaid(context));
            map.put("androidId", UuidHelper.getAndroidId(context));
        }
        return map;
    }

    /**
     * Fire and forget: the response is parsed but ignored, and a failure is only logged, never
     * retried. A null token goes out as an empty header.
     */
    public static void report(String path, String token, Map<String, Object> params) {
        OkHttpUtils.postString()
                .url(BaseHttpConfig.BASE_URL + "behaviors/" + path)
                .addHeader("token", token == null ? "" : token)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new ClassCallBack<Result2>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("report " + path + " " + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result2 response, int id) {
                    }
                });
    }
}
