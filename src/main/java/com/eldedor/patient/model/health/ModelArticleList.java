/*
 * Holds one page of articles; page and total arrive as strings, so callers must parse them before
 * they compare or count pages.
 */
package com.eldedor.patient.model.health;

import java.util.List;

/**
 * 健康头条文章列表（/v1/teach/articles-list）：code 为 1 表示成功，page 为当前页，total 为总页数
 */
public class ModelArticleList {
    public int code;
    public RetBean ret;

    public static class RetBean {
        public String page;
        public String total;
        public List<ModelArticleListEntity> data;
    }
}
