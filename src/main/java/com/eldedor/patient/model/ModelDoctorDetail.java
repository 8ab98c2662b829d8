/*
 * Holds code and message plus one doctor record with three separate price strings, for
 * consultation, video and photo, next to profile text and a share URL.
 */
package com.eldedor.patient.model;

public class ModelDoctorDetail extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String uid;
        public String name;
        public String pic;
        public String title;
        public String department;
        public String hospitalname;
        public String consultationprice;
        public String videoprice;
        public String photoprice;
        public String good;
        public String content;
        public String share_url;

    }
}
