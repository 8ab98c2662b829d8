/*
 * Holds code and message plus one order record that joins payment parameters, such as prepay id,
 * nonce, timestamp and sign, with the order's own ids, money and status.
 */
package com.eldedor.patient.model;

public class ModelOrder extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String appid;
        public String partnerid;
        public String prepay_id;
        public String packageValue;
        public String nonce_str;
        public String timestamp;
        public String sign;
        public String case_id;
        public String type;
        public String notify_url;
        public String interrogation;
        public String money;
        /**
         * ip and neteaseId are typed Object, so their values must be type-checked before casting;
         * created, at the end, is an int.
         */
        public Object ip;
        public String uid;
        public String doctor_id;
        public Object neteaseId;
        public String look_time;
        public String status;
        public String pay_type;
        public String order_id;
        public String first_id;
        public int created;
    }
}
