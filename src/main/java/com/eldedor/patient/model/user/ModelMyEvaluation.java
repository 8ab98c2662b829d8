package com.eldedor.patient.model.user;

import com.eldedor.patient.model.BaseModel;

import java.util.List;

/**
 * User/evaluate: the user's ratings, each with the doctor's name and department. created is epoch
 * seconds and grade "1".."5", both as strings.
 */
public class ModelMyEvaluation extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String name;
        public String content;
        public String department;
        public String created;
        public String grade;
    }
}
