/*
 * Holds code and message plus one data object with title, cover and link strings.
 */
package com.eldedor.patient.model;

public class ModelHomeAd extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String title;
        public String cover;
        public String link;
    }
}
