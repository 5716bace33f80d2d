package com.sw.basiclib.http;

/**
 * 接口返回：resultCode 为 1 时成功
 */
public class Result<T> {
    /**
     * A missing resultCode reads as 0, which is not success.
     */
    private int resultCode;
    private String resultMsg;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultBody() {
        return resultBody;
    }
}
