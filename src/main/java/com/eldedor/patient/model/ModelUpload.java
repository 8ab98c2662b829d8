/*
 * Holds code and message plus a data object with one file string.
 */
package com.eldedor.patient.model;

public class ModelUpload extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String file;
    }
}
