package com.sw.basiclib.cache.score;

import com.sw.basiclib.utils.MmkvHelper;

import java.math.BigDecimal;

/**
 * 金币
 */
public class SpScore {
    private static final String KEY = "score";

    public static double getScore() {
        return MmkvHelper.getMmkv().decodeDouble(KEY, 0);
    }

    /**
     * 去掉小数末尾的0，如 12.50 → 12.5、100.0 → 100
     */
    public static String getNoZeroScoreStr() {
        // toPlainString is needed because stripTrailingZeros turns 100.0 into 1E+2, which would
        // print in exponent form.
        return BigDecimal.valueOf(getScore()).stripTrailingZeros().toPlainString();
    }

    public static void saveScore(double score) {
        MmkvHelper.getMmkv().encode(KEY, score);
    }

    /**
     * After clear, getScore returns 0.
     */
    public static void clear() {
        MmkvHelper.getMmkv().removeValueForKey(KEY);
    }
}
