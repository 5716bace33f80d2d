package com.pritania.entity;

/**
 * 邀请人信息（invite/getInvitedInfo、invite/checkInviteCode 的 resultBody）
 */
public class InvitedUserBean {
    //是否已绑定邀请人
    private boolean status;
    //邀请人昵称、头像
    private String name;
    private String img;

    /**
     * True once an inviter is bound; name and img then describe that inviter.
     */
    public boolean isStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
