package com.pritania.core.clock_in;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.ClockInBean;
import com.pritania.http.MyHttpUtil;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 打卡页：拉取可选的限量皮肤列表，失败时结果为 null
 */
public class ClockInViewModel extends ViewModel {
    /**
     * null means a network error, a null response, or a result code other than 1. An empty list
     * from the server is passed on unchanged.
     */
    private final MutableLiveData<List<ClockInBean>> clockInResult = new MutableLiveData<>();

    public LiveData<List<ClockInBean>> getClockInResult() {
        return clockInResult;
    }

    public void getClockInList(HashMap<String, Object> params) {
        // Each call overwrites the previous value, and every outcome sets one, so observers get
        // exactly one update per call.
        MyHttpUtil.post("clockIn/clockInList", params).execute(new ClassCallBack<Result<List<ClockInBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                clockInResult.setValue(null);
            }

            @Override
            public void onResponse(Result<List<ClockInBean>> response, int id) {
                clockInResult.setValue(response != null && response.getResultCode() == 1 ? response.getResultBody() : null);
            }
        });
    }
}
