package com.pritania.model;

import com.pritania.entity.InvitedUserBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBackErrorMsg;
import com.pritania.plugs.NormalCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 邀请码接口：查询自己的邀请人、校验邀请码（返回邀请人）、绑定邀请人
 */
public class InviteModel {
    private static final InviteModel INSTANCE = new InviteModel();

    public static InviteModel getInstance() {
        return INSTANCE;
    }

    public void getInvitedInfo(CommonCallBackErrorMsg<InvitedUserBean> callBack) {
        // Sends no parameters, only the token header.
        request("invite/getInvitedInfo", new HashMap<>(), callBack);
    }

    public void checkInviteCode(String inviteCode, CommonCallBackErrorMsg<InvitedUserBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("inviteCode", inviteCode);
        request("invite/checkInviteCode", params, callBack);
    }

    public void bindInviteCode(String inviteCode, NormalCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("inviteCode", inviteCode);
        // Binding ignores the returned inviter and reports only success or the failure message.
        request("invite/bindInviteCode", params, new CommonCallBackErrorMsg<InvitedUserBean>() {
            @Override
            public void onCallBack(InvitedUserBean bean) {
                callBack.onCall();
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    /**
     * resultCode 为 1 时回调 resultBody（可能为空），否则回调服务端提示语
     */
    private void request(String path, Map<String, String> params, CommonCallBackErrorMsg<InvitedUserBean> callBack) {
        MyHttpUtil.postWithToken(path, params).execute(new ClassCallBack<Result<InvitedUserBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors always give the same fixed message, never the exception text.
                callBack.onError("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Result<InvitedUserBean> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    // A null response gets its own fixed text so msg is not taken from a missing
                    // result.
                    callBack.onError(response == null ? "请求失败，请稍后重试" : response.getResultMsg());
                }
            }
        });
    }
}
