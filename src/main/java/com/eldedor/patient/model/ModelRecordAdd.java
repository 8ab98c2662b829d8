/*
 * Holds code and message plus a data object with inter_time and id strings.
 */
package com.eldedor.patient.model;

public class ModelRecordAdd extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String inter_time;
        public String id;
    }
}
