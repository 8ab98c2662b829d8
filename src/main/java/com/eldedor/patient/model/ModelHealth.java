/*
 * Holds code and message plus a data object whose message field is a list of article rows,
 * separate from the inherited message string.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelHealth extends BaseModel {

    public DataBean data;

    public class DataBean {
        public List<MessageBean> message;

        public class MessageBean {
            public String title;
            public String pic;
            public String created;
            public String num;
            public String id;
            public String zhaiyao;
        }
    }
}
