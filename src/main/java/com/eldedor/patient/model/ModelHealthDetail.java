/*
 * Holds code and message plus one article record with text, picture and share URL strings.
 */
package com.eldedor.patient.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description 健康课堂详情
 */

public class ModelHealthDetail extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String title;
        public String pic;
        public String created;
        public String num;
        public String content;
        /**
         * Gson maps the key abstract onto abstractX, since abstract is a Java keyword and cannot
         * name a field.
         */
        @SerializedName("abstract")
        public String abstractX;
        public String share_url;
    }
}
