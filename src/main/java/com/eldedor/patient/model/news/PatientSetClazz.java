/*
 * Adds only an int status inside data on top of BaseModel's fields.
 */
package com.eldedor.patient.model.news;

import com.eldedor.patient.model.BaseModel;

/**
 * 随访设置：status 为 1 时可以自由聊天
 */
public class PatientSetClazz extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int status;
    }
}
