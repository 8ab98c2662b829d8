/*
 * Holds code and message plus a list of patient rows with name, sex, phone, province, city, area,
 * address, a uid and created and updated strings; age is a String, not a number.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelPatientList extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String id;
        public String age;
        public String sex;
        public String phone;
        public String name;
        public String province;
        public String city;
        public String area;
        public String uid;
        public String address;
        public String created;
        public String updated;
    }
}
