package com.pritania.model;

import android.content.Context;

import com.pritania.MyApplication;
import com.pritania.entity.ActiveBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 活跃度接口：成功后更新本地活跃度与各处显示
 */
public class ActiveModel {
    //活跃度来源：退出挽留、幸运转盘、我的页看视频、每日任务
    public static final int TYPE_ACTIVE_DETAINMENT = 1;
    public static final int TYPE_ACTIVE_LUCKY_WHEEL = 2;
    public static final int TYPE_ACTIVE_MINE_VIDEO = 3;
    public static final int TYPE_ACTIVE_DAILY_MISSION = 4;
    private static final ActiveModel INSTANCE = new ActiveModel();

    public interface AddActiveListener {
        void addActive(ActiveBean bean);
    }

    public static ActiveModel getInstance() {
        return INSTANCE;
    }

    /**
     * 未登录不加；只在成功时回调，失败时 showToast 为 true 才提示
     */
    public void addActiveCheckLogin(Context context, int type, int active, boolean showToast, AddActiveListener listener) {
        // When not logged in, it toasts and returns without a request, and the listener is never
        // called.
        if (!SpUser.checkLogin()) {
            ToastUtil.show("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("active", active);
        MyHttpUtil.postWithToken("active/addActive", params).execute(new ClassCallBack<Result<ActiveBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (showToast) {
                    ToastUtil.show("网络异常，请稍后重试");
                }
            }

            @Override
            public void onResponse(Result<ActiveBean> response, int id) {
                // Local active value and displays change only on success with a body, and the
                // listener fires after both.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    SpActive.saveActive(response.getResultBody().getActive());
                    MyApplication.updateActive();
                    // listener must be non-null; it is called without a check.
                    listener.addActive(response.getResultBody());
                } else if (showToast) {
                    // A failed response shows the server's message rather than the fixed text.
                    ToastUtil.show(response == null ? "加活跃度失败" : response.getResultMsg());
                }
            }
        });
    }
}
