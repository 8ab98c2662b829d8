/*
 * Plain holder with title and date strings and two ints, imgId and guanzhu; it does not extend
 * BaseModel.
 */
package com.eldedor.patient.model;

public class TestHealth {
     public String title;
     public int imgId;
     public String date;
     public int guanzhu;
}
