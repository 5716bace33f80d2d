package com.pritania.entity;

/**
 * 暴击抽中的奖品（score/addHitRecord 的 resultBody）
 */
public class GetHitBean {
    //抽中记录 id
    private String id;
    private String name;
    private String img;
    private int typeId;

    /**
     * Id of the hit record, not of the prize itself.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getTypeId() {
        return typeId;
    }
}
