package com.tencent.qcloud.uikit.business.chat.c2c.presenter;

import android.app.Application;
import android.content.Context;

import com.tencent.qcloud.uikit.TUIKit;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The chat component's local database (xUtils): group reminder settings, local group heads and
 * messages sent to the 推荐人 account.
 */
public class DatabaseOpenHelper {

    private static final String DB_NAME = "uikit_chat.db";
    private static final int DB_VERSION = 1;
    private static DbManager dbManager;

    private DatabaseOpenHelper() {
    }

    /**
     * The database, opened on first use.
     */
    public static synchronized DbManager getInstance() {
        if (dbManager == null) {
            // xUtils keeps the first application it is given.
            Context context = TUIKit.getAppContext();
            x.Ext.init((Application) context.getApplicationContext());
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true);
            dbManager = x.getDb(config);
        }
        return dbManager;
    }
}
