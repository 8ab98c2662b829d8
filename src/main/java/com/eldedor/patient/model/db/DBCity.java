/*
 * Maps each region row to the xUtils table "mycitys", with a database-generated key kept apart
 * from the region's own c_id.
 */
package com.eldedor.patient.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 地区表：省、市、区，pid 指向上一级的 c_id
 */
@Table(name = "mycitys")
public class DBCity {
    /**
     * Assigned by the database on insert; rows link to each other through c_id and pid, not
     * through this.
     */
    @Column(name = "id", isId = true, autoGen = true)
    public int id;
    @Column(name = "c_id")
    public String c_id;
    @Column(name = "name")
    public String name;
    @Column(name = "pid")
    public String pid;
}
