/*
 * Holds the application context, the main thread, its id and a Handler for the whole process, and
 * configures EasyHttp. init must run once, on the main thread, before any getter is used, because
 * the getters only return the static fields that init fills. Until then they return null or 0. The
 * single instance is created lazily with double-checked locking.
 */
package com.talvirio.commonlib;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.talvirio.commonlib.common.ActivityCollector;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.HttpHeaders;

/**
 * @description 全局管理
 */
public class AppManager {

    private static AppManager instance = null;
    public final String TAG = this.getClass().getSimpleName();

    private static Context mContext;
    private static Thread mainThread;
    private static long mainThreadId;
    private static Handler mHandler;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param application
     */
    public void init(Application application) {
        LwzLogUtil.d(TAG, "init()");
        // These fields are static, so values written through this are shared class-wide and
        // returned by the getters.
        this.mContext = application.getApplicationContext();
        this.mainThread = Thread.currentThread();
        this.mainThreadId = mainThread.getId();
        // Handler() binds to the calling thread's Looper, so init must run on a thread that has
        // one. Called from the main thread, it posts to the main thread.
        this.mHandler = new Handler();
        initEasyHttp(application);
    }

    /**
     * 获取全局上下文
     **/
    public Context getAppContext() {
        return mContext;
    }

    /**
     * 获取主线程
     **/
    public Thread getMainThread() {
        return mainThread;
    }

    /**
     * 获取主线程的id
     **/
    public long getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 获取Handler
     **/
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 初始化网络请求相关
     */
    private void initEasyHttp(Application application) {
        // EasyHttp is initialised with the application first, and only then configured through
        // getInstance() below.
        EasyHttp.init(application);

        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "Fiddler");
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Charset", "UTF-8");

        // Every relative request is resolved against AppConfig.BASE_URL, with the shared log tag
        // and zero retries. A failed request is reported after its first attempt.
        EasyHttp.getInstance().
        setBaseUrl(AppConfig.BASE_URL).
        debug(AppConfig.LOG_TAG, false).//debug 不打印日志
        setRetryCount(0);//不自动重试

    }

    /**
     *退出应用
     */
    public void exitApp(){
        ActivityCollector.getInstance().exitApp();
    }
}
