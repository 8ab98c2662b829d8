/*
 * Parsed system-message response that adds a data object to BaseModel's fields; num stays a
 * string.
 */
package com.eldedor.patient.model.news;

import com.eldedor.patient.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系统消息：num 为未读条数
 */
public class ModelNews extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String num;
        /**
         * Gson's SerializedName reads the JSON key message into this differently named field.
         */
        @SerializedName("message")
        public List<MessageBean> messageX;

        public static class MessageBean {
            public String title;
            public String url;
            public String content;
            public String created;
        }
    }
}
