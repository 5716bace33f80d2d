package com.pritania.entity;

/**
 * 登录返回（app/appLogin 的 resultBody）
 */
public class LoginBean {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    //金币
    private double integral;
    //爱动力
    private int activity;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Session token returned at login.
     */
    public String getToken() {
        return token;
    }

    /**
     * The coin balance is a double and can hold fractions. activity is always a whole number.
     */
    public double getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
