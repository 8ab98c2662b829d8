/*
 * Maps one row of the doctorsearch table through xUtils' database annotations, holding a generated
 * id and the searched text.
 */
package com.eldedor.patient.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 医生搜索记录
 */
@Table(name = "doctorsearch")
public class DBDoctorSearchClazz {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the searched text alone, which may be null, so a printed row shows just what was
     * typed.
     */
    @Override
    public String toString() {
        return content;
    }
}
