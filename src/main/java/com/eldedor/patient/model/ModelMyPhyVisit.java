/*
 * Holds code and message plus a list of rows, each joining doctor profile strings with order
 * fields such as money, status, type, times, room id and case ids; all of them are Strings.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelMyPhyVisit extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String pic;
        public String name;
        public String department;
        public String title;
        public String money;
        public String status;
        public String created;
        public String type;
        public String order_id;
        public String endtime;
        public String room_id;
        public String neteaseId;
        public String case_id;
        public String look_time;
        public String case_id_before;
        public String doctor_id;

    }
}
