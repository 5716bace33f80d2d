package com.pritania.core.main;

import androidx.lifecycle.ViewModel;

import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.advertisement.cache.SpWaterfallFlowGroup;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 启动时拉取的公共配置与瀑布流分组
 */
public class MainViewModel extends ViewModel {

    /**
     * 公共配置：分享开关、奖品是否为皮肤、金额文案
     */
    public void getCommonConfig() {
        // Errors are ignored. The Constant fields keep whatever values they already had.
        MyHttpUtil.post("config/commonConfig", appParams()).execute(new ClassCallBack<Result2<CommonConfigBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result2<CommonConfigBean> response, int id) {
                // This endpoint reports success through Result2.getCode() == 1, not
                // Result.getResultCode() as used elsewhere.
                if (response != null && response.getCode() == 1 && response.getData() != null) {
                    // The three static fields are updated together and only when code and data are
                    // both valid. They are never partially overwritten.
                    Constant.OPEN_SHARE = response.getData().openShare;
                    Constant.IS_SKIN = response.getData().isSkin;
                    Constant.moneyString = response.getData().moneyString;
                }
            }
        });
    }

    /**
     * 广告瀑布流分组（用户价值标签与 ecpm 下限）
     */
    public void getWaterfallFlowGroup() {
        MyHttpUtil.post("config/waterfallFlowGroup", appParams()).execute(new ClassCallBack<Result2<List<SpWaterfallFlowGroup.Group>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result2<List<SpWaterfallFlowGroup.Group>> response, int id) {
                if (response != null && response.getCode() == 1 && response.getData() != null) {
                    // Saved only on success. On failure this call leaves the stored groups
                    // untouched.
                    SpWaterfallFlowGroup.saveWaterfallFlowGroup(response.getData());
                }
            }
        });
    }

    private static Map<String, String> appParams() {
        // An immutable one-entry map, so both requests send only appId.
        return Collections.singletonMap("appId", ConfigManager.getInstance().getAD_ID());
    }

    static class CommonConfigBean {
        boolean openShare;
        boolean isSkin;
        String moneyString;
    }
}
