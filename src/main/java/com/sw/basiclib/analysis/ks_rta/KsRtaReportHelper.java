/*
 * Sends a device-and-ad report to the backend's behaviors/ks/rta endpoint, but only after
 * initParams has stored the expected app id and only for builds whose channel name contains
 * kuaishou. apiReport gathers whichever device identifiers can be read into a string map, adds
 * channel, app id, cpm and the media request id, and hands it to report. report serializes the map
 * to JSON, encrypts it and posts it asynchronously. It posts the same map again on a network error
 * or a response code of 1, until its retry budget runs out.
 */
package com.sw.basiclib.analysis.ks_rta;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.MD5;
import com.sw.basiclib.utils.UuidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class KsRtaReportHelper {

    private static String URL = BaseHttpConfig.BASE_URL + "behaviors/ks/rta";

    /**
     * Empty until initParams runs, so apiReport sends nothing before then because the app id check
     * fails.
     */
    private static String mAppId = "";

    public static void initParams(String appId) {
        mAppId = appId;
    }

    /**
     * 上传广告活动
     */
    public static void apiReport(Context context, String cpm, String mediaRequestId) {
        // 只对app中的快手渠道上报
        if (!TextUtils.equals(mAppId, "132")){
            return;
        }
        String channelName = ChannelHelper.getChannel(context);
        if (TextUtils.isEmpty(channelName) || !channelName.contains("kuaishou")) {
            return;
        }

        Map<String, String> map = new HashMap<>();

        // Each identifier is read in its own try, so one failing lookup still leaves the others in
        // the map. Empty values are left out rather than sent blank, and the IMEI is sent only as
        // its MD5 hash.
        try {
            String imei = UuidHelper.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                map.put("imei", MD5.getMd5(imei));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String oaid = OaidHelper.getOaid(context);
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String mac = UuidHelper.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                map.put("mac", mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String androidId = UuidHelper.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("channel", ChannelHelper.getChannel());

        map.put("appId", mAppId);

        map.put("cpm", cpm);

        map.put("mediaRequestId", mediaRequestId);

        KLog.e("apiReport" + map);
        // A starting budget of 1 allows at most two posts: the call with 1 sends, a
        // retry-triggering callback calls with 0 and sends again, and the next call with -1
        // returns at once.
        report(map, 1);
    }

    private static void report(Map<String, String> map, int retry) {
        if (retry < 0) {
            return;
        }

        OkHttpUtils
                .postString()
                .url(URL)
                .content(CryptoOffsiteUtils.getInstance().encrypt(new Gson().toJson(map)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new ClassCallBack<Result2>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("silas==apiReport==" + e.getMessage());
                        // 网络异常重试
                        report(map, retry - 1);
                    }

                    @Override
                    public void onResponse(Result2 response, int id) {
                        // A null response or any other code ends the chain; only code 1 spends
                        // another unit of the retry budget.
                        if (response != null && response.getCode() == 1) {
                            // 返回码为1时重试
                            report(map, retry - 1);
                        }
                        KLog.e("silas==apiReport==" + response);
                    }
                });
    }
}
