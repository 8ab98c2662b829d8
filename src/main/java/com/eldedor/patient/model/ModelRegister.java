/*
 * Holds code and message plus one account record; status, created and updated are ints, while the
 * other fields, device id, token and invitation code among them, are strings.
 */
package com.eldedor.patient.model;

public class ModelRegister extends BaseModel  {

    public DataBean data;

    public class DataBean {
        public String id;
        public String phone;
        public String pwd;
        public String device_id;
        public int status;
        public int created;
        public int updated;
        public String net_ease_id;
        public String token;
        public String invitation_code;
    }
}
