package com.pritania.entity;

/**
 * 加金币返回（score/addScore 的 resultBody）
 */
public class ScoreBean {
    //本次获得的金币
    private double rewardScore;
    //加完后的金币余额
    private double integral;

    /**
     * Coins from this call only; getIntegral is the balance after it.
     */
    public double getRewardScore() {
        return rewardScore;
    }

    public double getIntegral() {
        return integral;
    }
}
