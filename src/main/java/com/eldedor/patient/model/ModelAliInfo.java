/*
 * Holds code and message plus one data object of five strings: key, notify URL, partner, seller
 * email and service.
 */
package com.eldedor.patient.model;

public class ModelAliInfo extends BaseModel {

    public DataBean data;


    public class DataBean {
        public String key;
        public String notify_url;
        public String partner;
        public String seller_email;
        public String service;
    }
}
