/*
 * Holds code and message plus one doctor detail record; every field, the price included, is a
 * String, so any arithmetic needs parsing first.
 */
package com.eldedor.patient.model;

/**
 * Description 医生详情
 */

public class ModelConsulationDoctorDetail extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String uid;
        public String name;
        public String pic;
        public String title;
        public String consultationprice;
        public String department;
        public String hospitalname;
        public String good;
        public String content;
        public String share_url;

    }
}
