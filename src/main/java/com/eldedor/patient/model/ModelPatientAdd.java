/*
 * Holds code and message plus a data object that carries only the id string.
 */
package com.eldedor.patient.model;

public class ModelPatientAdd extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String id;
    }
}
