/*
 * A plain holder whose public fields are filled by name from JSON; both values stay strings.
 */
package com.eldedor.patient.model.health;

/**
 * 健康头条分类（/v1/teach/type-list 的一项）
 */
public class HealthTypeEntity {
    public String id;
    public String name;
}
