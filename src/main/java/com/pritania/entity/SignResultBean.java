package com.pritania.entity;

/**
 * 签到、补签结果（sign/sign、sign/supSign 的 resultBody）：本次得到的金币、活跃度与之后的余额
 */
public class SignResultBean {
    private double score;
    private int active;
    private double integral;
    private int activity;

    /**
     * score and active are this sign-in's gains; integral and activity are the balances after it.
     */
    public double getScore() {
        return score;
    }

    public int getActive() {
        return active;
    }

    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
