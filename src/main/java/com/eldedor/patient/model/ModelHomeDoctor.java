/*
 * Holds code and message plus a list of doctor rows, each with id, name, picture, title and
 * department strings.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelHomeDoctor extends BaseModel  {

    public List<DataBean> data;

    public class DataBean {
        public String uid;
        public String name;
        public String pic;
        public String title;
        public String department;
    }
}
