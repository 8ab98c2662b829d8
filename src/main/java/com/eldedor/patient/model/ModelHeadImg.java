/*
 * Holds code and message plus a data object with a single pic string.
 */
package com.eldedor.patient.model;

public class ModelHeadImg extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String pic;
    }
}
