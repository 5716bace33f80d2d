package com.sw.basiclib.http;

/**
 * 接口返回（配置类接口）：code 为 1 时成功
 */
public class Result2<T> {
    /**
     * A missing code reads as 0, which is not success.
     */
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Result2{code=" + code + ", data=" + data + "}";
    }
}
