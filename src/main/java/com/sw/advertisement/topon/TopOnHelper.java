package com.sw.advertisement.topon;

import com.anythink.core.api.ATAdInfo;

import java.math.BigDecimal;

/**
 * 从 TopOn 广告信息中取 ecpm、广告网络和分组
 */
public class TopOnHelper {

    /**
     * ecpm，单位分（TopOn 上报的单位是元）
     */
    public static double getEcpm(ATAdInfo atAdInfo) {
        // A null info gives 0. The other helpers need a non-null info.
        if (atAdInfo == null) {
            return 0;
        }
        // Going through a String and BigDecimal avoids double error. Example: 0.29 × 100 as double
        // is 28.999999999999996; this gives 29.0.
        return new BigDecimal(String.valueOf(atAdInfo.getEcpm())).multiply(new BigDecimal(100)).doubleValue();
    }

    /**
     * 广告网络简称，未知网络用 TopOn 的网络 id
     */
    public static String getAdn(ATAdInfo atAdInfo) {
        switch (atAdInfo.getNetworkFirmId()) {
            case 8:
                return "GDT";
            case 15:
                return "CSJ";
            case 22:
                return "BD";
            case 28:
                return "KS";
            default:
                // Ids not listed come back as their plain number.
                return String.valueOf(atAdInfo.getNetworkFirmId());
        }
    }

    /**
     * 命中的流量分组 id
     */
    public static String getRewardSegmentName(ATAdInfo atAdInfo) {
        return String.valueOf(atAdInfo.getSegmentId());
    }
}
