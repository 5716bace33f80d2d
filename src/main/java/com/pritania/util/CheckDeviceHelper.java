package com.pritania.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.silas.log.KLog;
import com.silas.umeng.OaidHelper;
import com.pritania.entity.CheckDeviceBean;
import com.pritania.entity.CryptoOffsiteBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.SimpleListener;
import com.sw.advertisement.topon.TopOnWaterfallFlowGroupHelper;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.appstore.SpAppStoreSh;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.basiclib.utils.UuidHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 风控
 */

public class CheckDeviceHelper {

    public static boolean report = true;

    /**
     * The listener is always invoked exactly once per call: immediately when skipped, otherwise
     * from onError or at the end of onResponse.
     */
    public static void checkDevice(Context context, SimpleListener callBack) {
        // Reporting runs only while report is true and the app is an app-store build; otherwise
        // the caller continues at once.
        if (!report || !AppStoreHelper.isAppStore()) {
            if (callBack != null) {
                callBack.onListen();
            }
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String imei = UuidHelper.getImei(context);
        String oaid = OaidHelper.getOaid(context);
        params.put("imei", imei);
        params.put("oaid", oaid);
        params.put("mac", UuidHelper.getMacAddress(context));
        params.put("brand", UuidHelper.getDeviceBrand());
        params.put("model", UuidHelper.getDeviceModel());
        // Installed applications are sent as one JSON string under "list", not as a nested object.
        params.put("list", new Gson().toJson(InstallAppHelper.getInstalledApplicationInfo()));
        params.put("openUsb", EmulatorUtil.enableAdb(context) ? "1" : "0");
        params.put("emulator", EmulatorUtil.isEmulator(context) ? "1" : "0");
        params.put("version", AppUtils.getVersionCode(context));
        // The whole parameter map is serialized to JSON and encrypted before posting; the response
        // data is decrypted with the same helper.
        MyHttpUtil.postObjectWithToken("app/checkDeviceNew", SkinCryptoOffsiteUtils.getInstance().encryptMap(new Gson().toJson(params))).execute(new ClassCallBack<CryptoOffsiteBean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request leaves report true, so the next call sends the device data
                // again.
                report = true;
                // On network failure, app-store builds turn ads off and raise the risk flag.
                if (AppStoreHelper.isAppStore()) {
                    AdConfig.OPEN_AD = false;
                    AdConfig.RISK_FZ = true;
                }
                if (callBack != null) {
                    callBack.onListen();
                }
            }

            @Override
            public void onResponse(CryptoOffsiteBean bean, int id) {
                try {
                    // An empty or missing payload counts as risky: ads off, risk flag on.
                    if (bean == null || TextUtils.isEmpty(bean.getData())) {
                        AdConfig.OPEN_AD = false;
                        AdConfig.RISK_FZ = true;
                    } else {
                        String data = SkinCryptoOffsiteUtils.getInstance().decrypt(bean.getData());
                        Gson gson = new Gson();
                        CheckDeviceBean body = gson.fromJson(data, CheckDeviceBean.class);
                        KLog.e("fuck==" + body);
                        if (body != null && body.getResultCode() == 1) {
                            String channel = body.getResultBody().getChannel();
                            // The server can only turn ads off here, never back on once OPEN_AD is
                            // already false.
                            if (AdConfig.OPEN_AD) {
                                AdConfig.OPEN_AD = body.getResultBody().isOpen();
                            }
                            // A server channel is stored only when it is non-empty and differs
                            // from the local channel.
                            if (!TextUtils.isEmpty(channel) && !TextUtils.equals(channel, ChannelHelper.getChannel())) {
                                SpAppStoreSh.saveAppStoreShChannel(channel);
                                TopOnWaterfallFlowGroupHelper.updateShCustomInfo();
                            }
                            // Type 10 marks the device as risky without changing OPEN_AD.
                            if (body.getResultBody().getType() == 10) {
                                AdConfig.RISK_FZ = true;
                            }
                        } else if (body == null || body.getResultCode() != 0) {
                            AdConfig.OPEN_AD = false;
                            AdConfig.RISK_FZ = true;
                        }
                    }
                } catch (JsonSyntaxException e) {
                    AdConfig.OPEN_AD = false;
                    AdConfig.RISK_FZ = true;
                }
                if (callBack != null) {
                    callBack.onListen();
                }

                // Reporting stays enabled until a response arrives for a device with at least one
                // of IMEI or OAID, so devices without identifiers are checked on every call.
                if (TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid)) {
                    report = true;
                } else {
                    report = false;
                }
            }
        });
    }

}
