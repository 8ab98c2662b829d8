/*
 * Holds code and message plus a wrapper with an int num and a list of rows, each with phone,
 * content, created and grade strings.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelEvaluateList extends BaseModel {

    public DataBeanX data;

    public class DataBeanX {
        public int num;
        public List<DataBean> data;

        public class DataBean {
            public String phone;
            public String content;
            public String created;
            public String grade;
        }
    }
}
