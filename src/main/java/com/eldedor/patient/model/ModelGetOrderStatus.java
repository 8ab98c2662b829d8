/*
 * Holds code and message plus a data object whose only field is the status string.
 */
package com.eldedor.patient.model;

public class ModelGetOrderStatus extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String status;
    }
}
