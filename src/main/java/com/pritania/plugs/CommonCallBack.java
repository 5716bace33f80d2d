package com.pritania.plugs;

/**
 * 接口回调：成功带数据，失败无数据
 */
public interface CommonCallBack<T> {
    void onCallBack(T t);

    /**
     * Gets no reason, so any message must be shown before this is called.
     */
    void onError();
}
