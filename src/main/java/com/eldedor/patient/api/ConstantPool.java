package com.eldedor.patient.api;

/**
 * 常量
 */
public class ConstantPool {

    /**
     * 患病时长
     */
    public static final String[] ARRAY_SICKTIME = {"一周内", "一个月内", "半年内", "一年内", "一年以上"};
}
