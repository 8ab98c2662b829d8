/*
 * Here ret is the category list itself, not an object that wraps it.
 */
package com.eldedor.patient.model.health;

import java.util.List;

/**
 * 健康头条分类列表（/v1/teach/type-list）：code 为 1 表示成功
 */
public class ModelHealthType {
    public int code;
    public List<HealthTypeEntity> ret;
}
