package com.pritania.entity;

/**
 * 打卡可选的限量皮肤（clockIn/clockInList 的一项），选中后整个保存在 SpClockIn
 */
public class ClockInBean {
    private String id;
    private String name;
    //皮肤图片
    private String url;
    private int type_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Skin image address, used to show the chosen clock-in skin.
     */
    public String getUrl() {
        return url;
    }

    public int getType_id() {
        return type_id;
    }
}
