/*
 * Holds code and message plus a plain list of strings as its data.
 */
package com.eldedor.patient.model;

import java.util.List;

public class ModelHotSearch extends BaseModel {
    public List<String> data;
}
