/*
 * Public fields are filled by name from JSON, and every value stays a string.
 */
package com.eldedor.patient.model.health;

/**
 * 健康头条文章列表的一项
 */
public class ModelArticleListEntity {
    public String id;
    public String title;
    public String pic;
    public String created;
    public String num;
}
