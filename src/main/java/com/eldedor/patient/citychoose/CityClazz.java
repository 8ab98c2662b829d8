/*
 * Shape of the region source data: a RECORDS list whose entries each carry id, name and pid
 * strings.
 */
package com.eldedor.patient.citychoose;

import java.util.List;

/**
 * 地区数据来源
 */
public class CityClazz {

    public List<Records> RECORDS;

    public class Records {
        public String id;
        public String name;
        public String pid;
    }

}
