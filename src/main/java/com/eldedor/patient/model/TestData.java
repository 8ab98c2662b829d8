/*
 * Plain holder with an int imgId and three strings; unlike most classes here, it does not extend
 * BaseModel.
 */
package com.eldedor.patient.model;

public class TestData {
    public int imgId;
    public String name;
    public String shanchang;
    public String zhicheng;
}
