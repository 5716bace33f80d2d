package com.pritania.util;

import com.sw.basiclib.analysis.csj_active.CryptoOffsiteUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 风控接口加解密：算法同 CryptoOffsiteUtils，使用本应用的密钥和向量
 */
public class SkinCryptoOffsiteUtils extends CryptoOffsiteUtils {
    /**
     * Created eagerly when the class loads; there is only one instance.
     */
    private static final SkinCryptoOffsiteUtils INSTANCE = new SkinCryptoOffsiteUtils();

    private SkinCryptoOffsiteUtils() {
        super("pritania-skin-k1", "pritania-skin-iv");
    }

    public static SkinCryptoOffsiteUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 请求体 {"data": 密文}
     */
    public Map<String, String> encryptMap(String json) {
        // A new map is built on every call, so callers may change it.
        Map<String, String> map = new HashMap<>();
        map.put("data", encrypt(json));
        return map;
    }
}
