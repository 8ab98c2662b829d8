/*
 * Holds code and message plus a list of doctor rows with id, name, picture, title and department
 * strings, the same fields as ModelHomeDoctor.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelRecommandDoctor extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String uid;
        public String name;
        public String pic;
        public String title;
        public String department;
    }
}
