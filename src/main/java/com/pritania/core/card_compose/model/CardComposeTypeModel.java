package com.pritania.core.card_compose.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 合卡类型（标签页）；请求失败时给 null
 */
public class CardComposeTypeModel extends ViewModel {
    private final MutableLiveData<List<CardComposeType>> cardTypeResult = new MutableLiveData<>();

    public LiveData<List<CardComposeType>> getCardTypeResult() {
        return cardTypeResult;
    }

    public void getCardType(HashMap<String, Object> params) {
        MyHttpUtil.post("card/cardType", params).execute(new ClassCallBack<Result<List<CardComposeType>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Observers get null for a network error here.
                cardTypeResult.setValue(null);
            }

            @Override
            public void onResponse(Result<List<CardComposeType>> response, int id) {
                // A null response, a code other than 1, or a null body also gives null, so every
                // failure looks the same as no types.
                cardTypeResult.setValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
            }
        });
    }
}
