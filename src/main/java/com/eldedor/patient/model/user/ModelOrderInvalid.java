package com.eldedor.patient.model.user;

import com.eldedor.patient.model.BaseModel;

/**
 * Order/order_invalid_time: invalid_time is the seconds the order stays payable, as a string.
 */
public class ModelOrderInvalid extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String invalid_time;
    }
}
