/*
 * Holds code and message plus one data object with id, phone, net_ease_id, token and pic strings.
 */
package com.eldedor.patient.model;

public class ModelLogin extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String id;
        public String phone;
        public String net_ease_id;
        public String token;
        public String pic;
    }
}
