/*
 * Lazily builds one shared xUtils database configuration for patient.db at version 1 with
 * transactions allowed; getInstance is synchronized, so concurrent first calls create a single
 * instance.
 */
package com.eldedor.patient.db;

import org.xutils.DbManager;

/**
 * 功能描述：数据库配置
 */
public class DBHelper {
    private static DBHelper instance;
    public DbManager.DaoConfig daoConfig;

    private DBHelper() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName("patient.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
    }

    public static synchronized DBHelper getInstance() {
        if (instance == null) {
            instance = new DBHelper();
        }
        return instance;
    }
}
