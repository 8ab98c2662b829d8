/*
 * Holds code and message plus one record with title, content, hospital, department, name, sex and
 * age strings and a list of pictures.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelRecordDetail extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String time;
        public String inter_time;
        public String id;
        public String title;
        public String content;
        public String uid;
        public String hospital;
        public String department;
        public String contact_id;
        public String name;
        public String sex;
        public String age;
        public String created;
        /**
         * Each picture is wrapped in a PicBean holding one pic string, unlike ModelRecordList,
         * whose pic is a bare list of strings.
         */
        public List<PicBean> pic;

        public class PicBean {
            public String pic;
        }
    }
}
