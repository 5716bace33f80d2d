package com.pritania.plugs;

/**
 * 接口回调：成功带数据，失败带提示语
 */
public interface CommonCallBackErrorMsg<T> {
    void onCallBack(T t);

    /**
     * msg comes either from the server or from a fixed local text.
     */
    void onError(String msg);
}
