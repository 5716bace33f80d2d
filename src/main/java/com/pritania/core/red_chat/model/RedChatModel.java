package com.pritania.core.red_chat.model;

import android.content.Context;

import com.pritania.config.ConfigManager;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.Collections;
import java.util.Map;

import okhttp3.Call;

/**
 * 红包群的素材：机器人的话、卡片红包的卡、头像与昵称；失败回调 onError
 */
public class RedChatModel {
    /**
     * Single shared instance; it holds no state.
     */
    private static final RedChatModel INSTANCE = new RedChatModel();

    public static RedChatModel getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches robot lines. Calls onError on network failure or any resultCode other than 1.
     */
    public void getRandomChatListMsg(Context context, CommonCallBack<RedChatRandomMsgBean> callBack) {
        MyHttpUtil.post("redChat/randomMsg", appParams()).execute(new ClassCallBack<Result<RedChatRandomMsgBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatRandomMsgBean> response, int id) {
                // Success passes the body as is, so onCallBack may receive null.
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Fetches the cards a card red packet can contain. Failure and non-1 codes go to onError.
     */
    public void getRandomChatListCard(Context context, CommonCallBack<RedChatCardBean> callBack) {
        MyHttpUtil.post("redChat/randomCard", appParams()).execute(new ClassCallBack<Result<RedChatCardBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatCardBean> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Fetches robot avatars and nicknames. Failure and non-1 codes go to onError.
     */
    public void getRandomChatListName(Context context, CommonCallBack<RedChatRandomStringBean> callBack) {
        MyHttpUtil.post("redChat/randomName", appParams()).execute(new ClassCallBack<Result<RedChatRandomStringBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<RedChatRandomStringBean> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /**
     * Every red-chat request sends only appId, the platform id from ConfigManager. The map is
     * immutable.
     */
    private static Map<String, String> appParams() {
        return Collections.singletonMap("appId", ConfigManager.getInstance().getPLATFORM_ID());
    }
}
