package com.pritania.core.card_compose.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.core.card_compose.bean.CardComposeAppointCardInfoBean;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.http.MyHttpUtil;
import com.silas.toast.ToastUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 合卡接口：卡片列表、成功概率、抽卡、合成、合成记录、领取奖品（都带登录凭证）
 */
public class CardComposeViewModel extends ViewModel {
    /**
     * Each LiveData keeps its last value, so a new observer receives the previous result, such as
     * an earlier true from receiveResult, straight away.
     */
    private final MutableLiveData<List<CardComposeBean>> cardList = new MutableLiveData<>();
    private final MutableLiveData<CardComposeAppointCardInfoBean> appointCardInfoBean = new MutableLiveData<>();
    private final MutableLiveData<CardComposeBean> appointCardBean = new MutableLiveData<>();
    private final MutableLiveData<String> composeResult = new MutableLiveData<>();
    private final MutableLiveData<List<CardComposeRecordBean>> recordList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> receiveResult = new MutableLiveData<>();

    public LiveData<List<CardComposeBean>> getCardList() {
        return cardList;
    }

    public LiveData<CardComposeAppointCardInfoBean> getAppointCardInfoBean() {
        return appointCardInfoBean;
    }

    public LiveData<CardComposeBean> getAppointCardBean() {
        return appointCardBean;
    }

    public LiveData<String> getComposeResult() {
        return composeResult;
    }

    public LiveData<List<CardComposeRecordBean>> getRecordList() {
        return recordList;
    }

    public LiveData<Boolean> getReceiveResult() {
        return receiveResult;
    }

    /**
     * 一个类型下的卡片 {typeId}
     */
    public void queryCardList(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/cardList", params).execute(new ClassCallBack<Result<List<CardComposeBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                netError();
            }

            @Override
            public void onResponse(Result<List<CardComposeBean>> response, int id) {
                // Other codes leave the list unchanged and show nothing. A success with a null
                // body posts null.
                if (response != null && response.getResultCode() == 1) {
                    cardList.setValue(response.getResultBody());
                }
            }
        });
    }

    /**
     * 合成成功概率 {id}；没有结果时给 null（显示默认概率）
     */
    public void queryCardInfoById(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/cardInfo", params).execute(new ClassCallBack<Result<CardComposeAppointCardInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors post null, so the dialog can fall back to its default rate.
                appointCardInfoBean.setValue(null);
            }

            @Override
            public void onResponse(Result<CardComposeAppointCardInfoBean> response, int id) {
                appointCardInfoBean.setValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
            }
        });
    }

    /**
     * 抽一张卡 {id}：成功才给结果（新的张数），失败只提示
     */
    public void queryDrawCardById(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/drawCard", params).execute(new ClassCallBack<Result<CardComposeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                netError();
            }

            @Override
            public void onResponse(Result<CardComposeBean> response, int id) {
                // Only a success with a body posts a result. A null response is silent.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    appointCardBean.setValue(response.getResultBody());
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    /**
     * 合成 {id}：给服务器的提示语，成功为“合成成功”
     */
    public void composeCard(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/composeCard", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Unlike the other calls, composeResult carries a message for every outcome, so
                // observers must compare the text to tell success apart.
                composeResult.setValue("网络异常");
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                // The server message is passed on whatever the code. A null response maps to the
                // same text as onError.
                composeResult.setValue(response == null ? "网络异常" : response.getResultMsg());
            }
        });
    }

    /**
     * 合成记录 {type}：“1” 合成中，“2” 待领取
     */
    public void queryRecordList(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/composeRecord", params).execute(new ClassCallBack<Result<List<CardComposeRecordBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                netError();
            }

            @Override
            public void onResponse(Result<List<CardComposeRecordBean>> response, int id) {
                // Failure codes keep the previous list and show nothing.
                if (response != null && response.getResultCode() == 1) {
                    recordList.setValue(response.getResultBody());
                }
            }
        });
    }

    /**
     * 领取合成的奖品 {id}：成功给 true，失败提示
     */
    public void receivePrize(HashMap<String, Object> params) {
        MyHttpUtil.postWithToken("card/receivePrize", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                netError();
            }

            @Override
            public void onResponse(Result<Object> response, int id) {
                // Only true is ever posted. A failure is shown by toast alone, so observers never
                // see false.
                if (response != null && response.getResultCode() == 1) {
                    receiveResult.setValue(true);
                } else if (response != null) {
                    ToastUtil.show(response.getResultMsg());
                }
            }
        });
    }

    private static void netError() {
        // The shared toast for network failures in this model; composeResult uses its own shorter
        // text.
        ToastUtil.show("网络异常，请稍后重试");
    }
}
