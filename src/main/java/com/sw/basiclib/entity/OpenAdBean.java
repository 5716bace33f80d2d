package com.sw.basiclib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告开关配置（config/showNewAd3 的 data）
 */
public class OpenAdBean {
    /**
     * Filled by Gson, so absent keys leave false, 0 or null.
     */
    private boolean open;
    private boolean topClose;
    private boolean contentMask;
    private boolean feedsClose;
    private int insertionTime;
    private int riskInterval;
    private int riskScore;
    //自定义激励广告位
    private boolean diyAutoReward;
    //开启的风控策略（见 RiskStrategyHelper）
    private List<Integer> riskStrategy;
    private List<AdItem> adList;

    public boolean isOpen() {
        return open;
    }

    public boolean isTopClose() {
        return topClose;
    }

    public boolean isContentMask() {
        return contentMask;
    }

    public boolean isFeedsClose() {
        return feedsClose;
    }

    public int getInsertionTime() {
        return insertionTime;
    }

    public int getRiskInterval() {
        return riskInterval;
    }

    public int getRiskScore() {
        return riskScore;
    }

    public boolean isDiyAutoReward() {
        return diyAutoReward;
    }

    /**
     * A missing list yields a new empty list on each call, so anything added to it is lost.
     */
    public List<Integer> getRiskStrategy() {
        return riskStrategy == null ? new ArrayList<>() : riskStrategy;
    }

    public List<AdItem> getAdList() {
        return adList == null ? new ArrayList<>() : adList;
    }

    /**
     * Returns this for chaining.
     */
    public OpenAdBean setAdList(List<AdItem> adList) {
        this.adList = adList;
        return this;
    }

    public static class AdItem {
        private String posId;
        private long cacheTime;

        public String getPosId() {
            return posId;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
        }
    }
}
