/*
 * Carries the int code and message string that most classes in this package inherit.
 */
package com.eldedor.patient.model;

public class BaseModel {

    public int code;
    public String message;


}
