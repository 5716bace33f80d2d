package com.pritania.entity;

/**
 * 加密的接口数据：data 为密文
 */
public class CryptoOffsiteBean {
    private String data;

    /**
     * Ciphertext that must be decrypted before it is parsed, for example into CheckDeviceBean.
     */
    public String getData() {
        return data;
    }
}
