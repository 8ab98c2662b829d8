/*
 * Holds one row of the userinfo table with the signed-in user's session values.
 * CommonUtil.loadUserData reads this row back and copies userId, uid, token, netid and pass into
 * DataUtil's static fields.
 */
package com.eldedor.patient.model.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 当前登录用户
 */
@Table(name = "userinfo")
public class DBUserInfoClazz {
    /**
     * The database assigns this key on insert, and the class gives it no getter.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /** 手机号 */
    @Column(name = "userId")
    private String userId;
    /**
     * Restored into DataUtil.id, the value that CommonUtil.isLogin tests.
     */
    @Column(name = "uid")
    private String uid;
    @Column(name = "token")
    private String token;
    @Column(name = "netid")
    private String netid;
    @Column(name = "pass")
    private String pass;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNetid() {
        return netid;
    }

    public void setNetid(String netid) {
        this.netid = netid;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
