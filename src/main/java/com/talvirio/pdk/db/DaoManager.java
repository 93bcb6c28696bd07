/*
 * Stores and reads per-user history strings in the HistoryModel table through the greenDAO session
 * from BaseApplication.getDaoSession(). insertData cleans the text, and queryOne then decides
 * between a plain insert and deleting the existing match before inserting a fresh row, so a
 * repeated entry is stored again as a new row rather than edited in place. queryAll returns one
 * user's rows ordered by Id descending, while deleteAll and updateData act on the rows of every
 * user.
 */
package com.talvirio.pdk.db;

import com.greendao.gen.DaoSession;
import com.greendao.gen.HistoryModelDao;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.HistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    /**
     * 插入和更新
     */
    public static void insertData(String history, String user) {
        // A null history throws NullPointerException here; trimming and then stripping inner
        // spaces turns " ab c " into "abc", which is the value both stored and matched.
        String trim = history.trim();
        //去掉中间的空格
        if (trim.contains(" ")) {
            // replace removes every ordinary space character; tabs and other whitespace inside the
            // text are kept.
            trim=trim.replace(" ", "");
        }
        //判断不可以是空
        if (!(trim.isEmpty() || trim.equals(""))) {
            //获得数据库
            DaoSession daoSession = BaseApplication.getDaoSession();
            //创建Model对象
            HistoryModel model = new HistoryModel();
            //为Model对象设置值
            model.setHistory(trim);
            // Each queryOne call below runs a new query on history plus user code; an empty result
            // leads to a straight insert.
            model.setUserCode(user);
            //查找数据库中数据
            //判断是插入还是更新,判断字段数据库中是否已存在
            if (queryOne(trim,user) == null || queryOne(trim,user).size() == 0 || queryOne(trim,user).isEmpty()) {
                //直接插入数据
                daoSession.getHistoryModelDao().insert(model);
            } else {
                //更新数据（相当于先删除，后插入数据）
                //取出数据库中已有的记录
                HistoryModel historyModel = queryOne(trim, user).get(0);
                if (historyModel.getHistory()!=null) {
                    //删除
                    if (historyModel.getHistory().equals(trim)) {
                        // Removing the first matching row before inserting leaves a single row for
                        // this history and user when only one existed, with the re-inserted row
                        // replacing it.
                        deleteSingle(historyModel);
                        //更新
                        daoSession.getHistoryModelDao().insert(model);
                    }else{
                        daoSession.getHistoryModelDao().insert(model);
                    }
                }else{
                    daoSession.getHistoryModelDao().insert(model);
                }

            }
        }
    }

    /**
     * 删除单条数据
     */
    public static void deleteSingle(HistoryModel his) {
        DaoSession daoSession = BaseApplication.getDaoSession();
        //删除
        daoSession.getHistoryModelDao().delete(his);
    }
    /**
     * Clears the whole table, not just one user's rows.
     */
    public static void deleteAll() {
        DaoSession daoSession = BaseApplication.getDaoSession();
        //删除
        daoSession.getHistoryModelDao().deleteAll();
    }

    /**
     * 更新
     */
    public static void updateData(String his) {
        DaoSession daoSession = BaseApplication.getDaoSession();
        // The match is on history alone, across all user codes.
        for (HistoryModel model : daoSession.getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.History.eq(his)).list()) {
            //为Model对象设置需要更新的值
            model.setHistory(his);
            daoSession.getHistoryModelDao().update(model);
        }
    }

    /**
     * 查询全部数据
     */
    public static List<HistoryModel> queryAll(String user) {
        //获得数据库
        DaoSession daoSession = BaseApplication.getDaoSession();
        //创建Query查询对象
        QueryBuilder<HistoryModel> hisBuilder = daoSession.getHistoryModelDao().queryBuilder();
        // Filtered by user code and sorted by Id descending.
        List<HistoryModel> list = hisBuilder.where(HistoryModelDao.Properties.UserCode.eq(user)).orderDesc(HistoryModelDao.Properties.Id).list();
        List<HistoryModel> lists = new ArrayList<>();

        return list;
    }

    /**
     * 查询当前输入的数据是否存在于数据库
     */
    public static List<HistoryModel> queryOne(String his, String user) {
        //获得数据库
        DaoSession daoSession = BaseApplication.getDaoSession();
        //创建Query查询对象
        List<HistoryModel> list = daoSession.getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.History.eq(his),HistoryModelDao.Properties.UserCode.eq(user)).list();
        return list;
    }

    public static void queryData(String s) {
        DaoSession daoSession = BaseApplication.getDaoSession();
        daoSession.getHistoryModelDao().queryRaw(" where id = ?", s);
    }

}
