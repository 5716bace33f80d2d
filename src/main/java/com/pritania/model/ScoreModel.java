package com.pritania.model;

import android.content.Context;

import com.pritania.MyApplication;
import com.pritania.common.ScoreManager;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.http.MyHttpUtil;
import com.pritania.plugs.CommonCallBack;
import com.pritania.util.ToastUtil;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 金币接口：加金币（成功后更新本地余额与各处显示）、暴击抽奖
 */
public class ScoreModel {
    //看视频奖励的活动 id
    public static final String ID_ADD_SCORE_4 = "4";
    //金币来源：看视频、积分墙暴击、绑定手机
    public static final int TYPE_SCORE_1 = 1;
    /**
     * TYPE_SCORE_BIND_PHONE is 2 though listed last; only the numbers reach the server, not the
     * order.
     */
    public static final int TYPE_SCORE_9 = 9;
    public static final int TYPE_SCORE_BIND_PHONE = 2;
    private static final ScoreModel INSTANCE = new ScoreModel();

    public interface AddScoreListener {
        void addScore(ScoreBean bean);
    }

    public static ScoreModel getInstance() {
        return INSTANCE;
    }

    public void addScore(Context context, String integralActivityId, String score, int type, AddScoreListener listener) {
        // Defaults isWall to false.
        addScore(context, integralActivityId, score, type, false, listener);
    }

    /**
     * 只在成功时回调；失败只提示，不加金币
     */
    public void addScore(Context context, String integralActivityId, String score, int type, boolean isWall, AddScoreListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        // score is sent as a string, not a number.
        params.put("score", score);
        params.put("type", type);
        params.put("isWall", isWall);
        MyHttpUtil.postWithToken("score/addScore", params).execute(new ClassCallBack<Result<ScoreBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures only toast; the listener is never told, so callers cannot react to a
                // failed add.
                ToastUtil.show("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Result<ScoreBean> response, int id) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    // The returned integral replaces the local balance rather than adding to it;
                    // displays refresh after.
                    SpScore.saveScore(response.getResultBody().getIntegral());
                    MyApplication.updateScore();
                    // listener must be non-null and runs only after the save.
                    listener.addScore(response.getResultBody());
                } else {
                    ToastUtil.show(response == null ? "加金币失败" : response.getResultMsg());
                }
            }
        });
    }

    /**
     * 暴击抽奖：抽中的奖品记在本地，之后不再抽
     */
    public void addHitRecord(Context context, String integralActivityId, CommonCallBack<GetHitBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("integralActivityId", integralActivityId);
        MyHttpUtil.postWithToken("score/addHitRecord", params).execute(new ClassCallBack<Result<GetHitBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No toast here, unlike addScore; the caller decides what to show.
                callBack.onError();
            }

            @Override
            public void onResponse(Result<GetHitBean> response, int id) {
                if (response != null && response.getResultCode() == 1) {
                    // Only a non-null prize is saved locally, but onCallBack still fires with null
                    // when success has no body.
                    if (response.getResultBody() != null) {
                        ScoreManager.getInstance().setHitRecordBean(context, response.getResultBody());
                    }
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
