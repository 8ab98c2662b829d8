/*
 * Holds code and message plus a wrapper with an int num and a list of doctor rows; it is shaped
 * like ModelConsulationList, but rows carry video and photo prices in place of a consultation
 * price and the wrapper has no content string.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelFindDoctor extends BaseModel  {

    public DataBeanX data;

    public class DataBeanX {
        public int num;
        public List<DataBean> data;

        public class DataBean {
            public String uid;
            public String name;
            public String pic;
            public String title;
            public String department;
            public String hospitalname;
            public String good;
            public String videoprice;
            public String photoprice;
        }
    }
}
