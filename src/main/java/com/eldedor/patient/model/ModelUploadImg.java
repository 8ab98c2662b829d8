/*
 * Holds code and message plus a data object with file and file_all strings.
 */
package com.eldedor.patient.model;

public class ModelUploadImg extends BaseModel{

    public DataBean data;

    public class DataBean {
        public String file;
        public String file_all;
    }
}
