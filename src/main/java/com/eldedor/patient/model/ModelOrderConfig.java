/*
 * Holds code and message plus one data object with order id, type, end time, status, created and
 * case id strings.
 */
package com.eldedor.patient.model;

public class ModelOrderConfig extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String order_id;
        public String type;
        public String endtime;
        public String status;
        public String created;
        public String case_id;
    }
}
