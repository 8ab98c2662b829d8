/*
 * Holds code and message plus one data object with version number, version, forced, type, URL,
 * client type, id and online fields, all Strings.
 */
package com.eldedor.patient.model;

public class ModelVersion extends BaseModel {

    public DataBean data;

    public class DataBean {
        public String version_no;
        public String version;
        public String forced;
        public String type;
        public String url;
        public String created;
        public String type_client;
        public String id;
        public String online;
    }
}
