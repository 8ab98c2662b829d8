/*
 * Holds code and message plus a wrapper with an int num, a content string and a list of doctor
 * rows.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelConsulationList extends BaseModel {

    public DataBeanX data;

    public class DataBeanX {
        public int num;
        public String content;
        /**
         * Outside code reaches the rows as data.data, and the row type's full name is
         * ModelConsulationList.DataBeanX.DataBean.
         */
        public List<DataBean> data;

        public class DataBean {
            public String uid;
            public String name;
            public String pic;
            public String title;
            public String consultationprice;
            public String department;
            public String hospitalname;
            public String good;
        }
    }
}
