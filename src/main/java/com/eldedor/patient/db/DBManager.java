/*
 * Stores and reads three kinds of local records: doctor search history, one user-info row and city
 * records that form a parent-child tree through pid. Each data method reaches the database through
 * x.getDb with DBHelper's shared daoConfig. Each one catches its own errors, so callers see false,
 * null or, for addCitys, nothing at all instead of an exception. The class keeps no data of its
 * own beyond the singleton.
 */
package com.eldedor.patient.db;

import android.util.Log;

import com.eldedor.patient.citychoose.CityClazz;
import com.eldedor.patient.model.db.DBCity;
import com.eldedor.patient.model.db.DBDoctorSearchClazz;
import com.eldedor.patient.model.db.DBUserInfoClazz;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;

import java.util.List;

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBManager {
    private static final String TAG = DBManager.class.getSimpleName();
    private static DBManager instance = null;

    private DBManager() {}

    /**
     * Lazy singleton. The method is synchronized, so two threads making the first call at the same
     * moment cannot each create an instance.
     */
    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * 增加搜索记录
     */

    public boolean addDoctorSearchHistory(DBDoctorSearchClazz dbDoctorSearchClazz) {

        // Any exception, not only DbException, turns into false. A true result means saveOrUpdate
        // returned without throwing.
        boolean success = true;
        try {
            x.getDb(DBHelper.getInstance().daoConfig).saveOrUpdate(dbDoctorSearchClazz);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 删除某一条搜索记录
     */

    public boolean deleteDoctorSearchHistory(String content) {
        // Every row whose content column equals the given text is removed, so two entries with the
        // same text both go. Only DbException is caught, so a runtime exception reaches the
        // caller.
        boolean success = true;
        try {
            x.getDb(DBHelper.getInstance().daoConfig).delete(DBDoctorSearchClazz.class, WhereBuilder.b("content", "=", content));
        } catch (DbException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 查询搜索记录
     */

    public List<DBDoctorSearchClazz> queryDoctorSearchHistory() {
        // Stays null when the lookup throws, so callers must check for null before iterating.
        List<DBDoctorSearchClazz> mlist = null;
        try {
            mlist = x.getDb(DBHelper.getInstance().daoConfig).findAll(DBDoctorSearchClazz.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mlist;
    }

    /**
     * 删除所有搜索记录
     */

    public boolean deleteAllsearchHistory() {
        boolean success = true;
        try {
            // A delete given only the class and no WhereBuilder clears the whole search-history
            // table.
            x.getDb(DBHelper.getInstance().daoConfig).delete(DBDoctorSearchClazz.class);
        } catch (DbException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }


    /**
     * 增加用户信息信息
     */

    public boolean addUserInfo(DBUserInfoClazz dbUserInfoClazz) {
        // Unlike the other writers, this one logs the outcome through LogHelper instead of
        // printing a stack trace.
        boolean success = true;
        try {
            x.getDb(DBHelper.getInstance().daoConfig).saveOrUpdate(dbUserInfoClazz);
            LogHelper.i("保存用户信息成功");
        } catch (Exception e) {
            success = false;
            LogHelper.i("保存用户信息失败");
        }
        return success;
    }

    /**
     * 查询用户信息
     */

    public DBUserInfoClazz queryUserInfo() {
        // Only the first row is ever returned, so the table is treated as holding a single user.
        // The result is null for a null or empty list, or when the query throws.
        DBUserInfoClazz userInfo = null;
        try {
            List<DBUserInfoClazz> mList = x.getDb(DBHelper.getInstance().daoConfig).selector(DBUserInfoClazz.class).findAll();
            if (!CommonUtil.getInstance().judgeListIsNull(mList)) {
                userInfo = mList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }


    /**
     * 删除用户信息
     */

    public boolean deleteUserInfo() {
        boolean success = true;
        try {
            // Clears every user row, after which queryUserInfo returns null.
            x.getDb(DBHelper.getInstance().daoConfig).delete(DBUserInfoClazz.class);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

// 城市列表

    public void addCitys(CityClazz cityClazz) {
        // Each record's id, name and pid are copied into DBCity's c_id, name and pid and saved one
        // at a time, with no transaction around them. With 5 records and a throw on the third, the
        // first two stay saved and the rest are skipped. A null cityClazz fails inside the try and
        // is only logged.
        try {
            if (!CommonUtil.getInstance().judgeListIsNull(cityClazz.RECORDS)) {
                for (int i = 0; i < cityClazz.RECORDS.size(); i++) {
                    DBCity dbCity = new DBCity();
                    dbCity.c_id = cityClazz.RECORDS.get(i).id;
                    dbCity.name = cityClazz.RECORDS.get(i).name;
                    dbCity.pid = cityClazz.RECORDS.get(i).pid;
                    LogHelper.i("c_id:" + dbCity.c_id);
                    LogHelper.i("name:" + dbCity.name);
                    LogHelper.i("pid:" + dbCity.pid);
                    x.getDb(DBHelper.getInstance().daoConfig).saveOrUpdate(dbCity);
                    LogHelper.i(i + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.i("save city error" + e.getMessage());
        }
    }

    public List<DBCity> selectCityData(String parentId) {
        List<DBCity> citys = null;
        try
        {
            // When judgeStrIsNull reports the id as empty, no query runs and null is returned.
            if (!CommonUtil.getInstance().judgeStrIsNull(parentId)) {
                // Returns the direct children of the given parent, meaning the rows whose pid
                // equals parentId.
                citys=x.getDb(DBHelper.getInstance().daoConfig).selector(DBCity.class).where(WhereBuilder.b().and("pid", "=",parentId)).findAll();
            }
        } catch(Exception e) {
            Log.i(TAG, "select city error");
        }
        return citys;
    }

    public List<DBCity> selectCityInfo() {
        List<DBCity> citys = null;
        try {
                // Returns every city row regardless of pid.
                citys=x.getDb(DBHelper.getInstance().daoConfig).findAll(DBCity.class);
        } catch(Exception e) {
            Log.i(TAG, "select city error");
        }
        return citys;
    }
    public String selectCityName(String cId){
        String name =null;

        try {
            // The condition comes from WhereBuilder and runs against the mycitys table. Only the
            // first matching row is read.
            if (!CommonUtil.getInstance().judgeStrIsNull(cId)) {
                // WhereBuilder quotes and escapes the value
                DbModel myCityModel=x.getDb(DBHelper.getInstance().daoConfig).findDbModelFirst(new SqlInfo("select * from mycitys where " + WhereBuilder.b("c_id", "=", cId)));
                // Any exception in the lookup or in reading the column is caught, and null is
                // returned.
                name=myCityModel.getString("name");
            }
        } catch(Exception e) {
            Log.i(TAG, "select city error");
        }
        return name;
    }
}
