/*
 * Keeps the same per-user history records as DaoManager, but every call uses the session from
 * BaseApplication.getDaoSessionLive() instead of getDaoSession(). insertData trims the text,
 * removes inner spaces and skips empty input; queryOne then chooses between a plain insert and a
 * delete-then-insert of the existing match. queryAll lists one user's rows by descending Id, while
 * deleteAll and updateData are not limited to one user.
 */
package com.talvirio.pdk.db;

import com.greendao.gen.DaoSession;
import com.greendao.gen.HistoryModelDao;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.HistoryModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class LiveDaoManager {
    /**
     * 插入和更新
     */
    public static void insertData(String history, String user) {
        // history must be non-null or trim throws; "  x y" becomes "xy" after the space removal
        // below, and that is the key queryOne looks up.
        String trim = history.trim();
        //去掉中间的空格
        if (trim.contains(" ")) {
            // Only the ' ' character is removed; other whitespace survives.
            trim=trim.replace(" ", "");
        }
        //判断不可以是空
        if (!(trim.isEmpty() || trim.equals(""))) {
            //获得数据库
            DaoSession daoSession = BaseApplication.getDaoSessionLive();
            //创建Model对象
            HistoryModel model = new HistoryModel();
            //为Model对象设置值
            model.setHistory(trim);
            // The existence check below compares both the cleaned history and the user code, so
            // the same text saved for two users gives two rows.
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
                        // Deleting the matched row first and then inserting leaves one row for
                        // this pair when one existed before.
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
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        //删除
        daoSession.getHistoryModelDao().delete(his);
    }
    /**
     * Affects the history of all users in this session.
     */
    public static void deleteAll() {
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        //删除
        daoSession.getHistoryModelDao().deleteAll();
    }

    /**
     * 更新
     */
    public static void updateData(String his) {
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        // Selects by history only, with no user code filter.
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
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        //创建Query查询对象
        QueryBuilder<HistoryModel> hisBuilder = daoSession.getHistoryModelDao().queryBuilder();
        // Rows for this user code only, highest Id first.
        List<HistoryModel> list = hisBuilder.where(HistoryModelDao.Properties.UserCode.eq(user)).orderDesc(HistoryModelDao.Properties.Id).list();
        List<HistoryModel> lists = new ArrayList<>();

        return list;
    }

    /**
     * 查询当前输入的数据是否存在于数据库
     */
    public static List<HistoryModel> queryOne(String his, String user) {
        //获得数据库
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        //创建Query查询对象
        List<HistoryModel> list = daoSession.getHistoryModelDao().queryBuilder().where(HistoryModelDao.Properties.History.eq(his),HistoryModelDao.Properties.UserCode.eq(user)).list();
        return list;
    }

    public static void queryData(String s) {
        DaoSession daoSession = BaseApplication.getDaoSessionLive();
        daoSession.getHistoryModelDao().queryRaw(" where id = ?", s);
    }

}
