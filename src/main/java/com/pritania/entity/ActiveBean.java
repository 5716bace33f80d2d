package com.pritania.entity;

/**
 * 加活跃度返回（active/addActive 的 resultBody）
 */
public class ActiveBean {
    //加完后的活跃度
    private int active;

    /**
     * The total after the addition, not the amount just added.
     */
    public int getActive() {
        return active;
    }
}
