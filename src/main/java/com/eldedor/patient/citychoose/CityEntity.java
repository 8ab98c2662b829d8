/*
 * Row model for the region lists: id, display name and parent id pid.
 */
package com.eldedor.patient.citychoose;

public class CityEntity {

    public String id;
    public String name;

    public String pid;

}
