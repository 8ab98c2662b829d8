/*
 * Adds to the inherited code and message one doctor record with id, name, picture and title
 * strings.
 */
package com.eldedor.patient.model;

public class MdoelDoctorInfo extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String uid;
        public String name;
        public String pic;
        public String title;
    }
}
