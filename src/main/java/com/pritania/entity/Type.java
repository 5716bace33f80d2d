package com.pritania.entity;

/**
 * 首页左侧的分类
 */
public class Type {
    /**
     * id identifies the category; title is its label in the home page's left list.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
