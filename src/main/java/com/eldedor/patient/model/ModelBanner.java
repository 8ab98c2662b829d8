/*
 * Holds code and message plus a list of banner entries, each with title, picture, URL and content
 * strings.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelBanner extends BaseModel {

    public List<DataBean> data;

    public class DataBean {
        public String title;
        public String pic;
        public String url;
        public String content;
    }
}
