package com.sw.basiclib.analysis.csj_active;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报数据加解密：AES/CBC/PKCS5Padding，固定密钥和向量，密文为 Base64（NO_WRAP）
 */
public class CryptoOffsiteUtils {
    private static final CryptoOffsiteUtils INSTANCE = new CryptoOffsiteUtils("sw-offsite-key16", "sw-offsite-iv-16");

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    /**
     * key must encode to 16, 24 or 32 UTF-8 bytes and iv to 16 bytes, or every cipher init fails.
     */
    protected CryptoOffsiteUtils(String key, String iv) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
    }

    public static CryptoOffsiteUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text) {
        try {
            // A null text or any cipher failure surfaces as IllegalStateException. PKCS5 always
            // pads: 5 bytes give 16 bytes, which is 24 Base64 chars; 16 bytes give 32 bytes, which
            // is 44 chars.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 无法解密（不是 Base64、密钥不符、填充错误）时返回 null
     */
    public String decrypt(String text) {
        try {
            // A null text also ends up returning null.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new Cipher on each call, because a Cipher keeps state; this lets the shared INSTANCE serve
     * several threads.
     */
    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}
