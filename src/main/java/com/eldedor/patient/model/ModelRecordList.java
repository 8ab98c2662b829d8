/*
 * Holds code and message plus a list of record rows; each row carries text fields, name, sex and
 * age, and pic as a plain list of strings instead of wrapped objects.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelRecordList extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String time;
        public String infer_time;
        public String id;
        public String title;
        public String content;
        public String uid;
        public String contact_id;
        public String name;
        public String sex;
        public String age;
        public String created;
        public List<String> pic;
    }
}
