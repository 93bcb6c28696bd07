/*
 * Holds process-wide state set up in onCreate: the application instance, a main-thread Handler,
 * the backend URL without a trailing slash, and the activity lifecycle callbacks. The static
 * getters read these fields, so they return null before onCreate has run. The class also keeps two
 * activity lists, each guarded by its own lock, one for ordinary pages and one for mall pages. Two
 * greenDAO sessions are opened lazily on separate database files, and chooseFragment fills the
 * shared tab arrays with new fragment instances.
 */
package com.talvirio.pdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.talvirio.commonlib.AppManager;
import com.talvirio.pdk.R;
import com.talvirio.pdk.fragment.HomeFragment;
import com.talvirio.pdk.fragment.MineFragment;
import com.talvirio.pdk.fragment.SuperNavigationFragment;
import com.talvirio.pdk.fragment.TuituiquanFragment;
import com.talvirio.pdk.fragment.baobiao.BaobiaoFragmentNew;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用入口：全局上下文、后台地址、首页五个标签、页面栈和数据库
 */
public class BaseApplication extends Application {

    /**
     * 首页底部五个标签：首页、报表、中间按钮（超级入口）、推推圈、我的。
     * MainActivity 在创建时拿到这三个数组；chooseFragment() 在同一个数组里换上新的页面。
     */
    public static final int[] TAB_TITLES = new int[]{R.string.shouye, R.string.tab_baobiao,
            R.string.tab_center, R.string.tab_tuituiquan, R.string.tab_wode};
    /**
     * Indexed in step with TAB_TITLES, so both arrays must keep the same length and order.
     */
    public static final int[] TAB_IMGS = new int[]{R.drawable.tab_shouye_selector, R.drawable.tab_baobiao_selector,
            R.drawable.tab_center_selector, R.drawable.tab_tuituiquan_selector, R.drawable.tab_person_check_selector};
    /**
     * Sized from TAB_TITLES so its slots line up with the titles; the entries stay null until
     * chooseFragment runs.
     */
    public static final Fragment[] TAB_FMENTS_SHARE = new Fragment[TAB_TITLES.length];

    /**
     * 分享成功标记：分享回调置 true，回到应用后由 MyActivityLifecycle 清除
     */
    public static boolean isShareSuccess = false;

    private static BaseApplication sInstance;
    private static Handler sHandler;
    private static String sAppUrl;
    private static DaoSession sDaoSession;
    private static DaoSession sDaoSessionLive;

    /** 普通页面栈（removeALLActivity 关闭它们） */
    private static final List<Activity> activityList = new ArrayList<>();
    /** 自营商城的页面栈 */
    private static final List<Activity> mallList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Bound to the main looper, so Runnables posted from background threads run on the UI
        // thread.
        sHandler = new Handler(Looper.getMainLooper());
        // Example: a resource value ending in "/api/" is stored ending in "/api", so callers can
        // append "/path" without producing a double slash.
        sAppUrl = trimSlash(getString(R.string.url));
        // EasyHttp (DataManager) against AppConfig.BASE_URL
        AppManager.getInstance().init(this);
        registerActivityLifecycleCallbacks(new MyActivityLifecycle());
    }

    public static BaseApplication getBaseApplication() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * 后台地址（R.string.url，构建时由 backend.url 生成），末尾不带 "/"，调用方接 "/path"
     */
    public static String getAppurl() {
        return sAppUrl;
    }

    private static String trimSlash(String url) {
        // Only one trailing slash is removed; a value ending in "//" keeps one slash.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 本版本带密信（腾讯 IM）功能：消息、转发、聊天入口只在此为 true 时显示
     */
    public static boolean isMiXin() {
        return true;
    }

    /**
     * 给五个标签换上新建的页面（进入首页前调用）
     */
    public static void chooseFragment() {
        TAB_FMENTS_SHARE[0] = new HomeFragment();
        TAB_FMENTS_SHARE[1] = new BaobiaoFragmentNew();
        TAB_FMENTS_SHARE[2] = new SuperNavigationFragment();
        TAB_FMENTS_SHARE[3] = new TuituiquanFragment();
        TAB_FMENTS_SHARE[4] = new MineFragment();
    }

    /**
     * 搜索历史库
     */
    public static synchronized DaoSession getDaoSession() {
        // Static synchronized methods share the class lock, so two threads cannot open a database
        // twice, and later calls reuse the first session.
        if (sDaoSession == null) {
            sDaoSession = openSession("history.db");
        }
        return sDaoSession;
    }

    /**
     * 直播搜索历史库
     */
    public static synchronized DaoSession getDaoSessionLive() {
        if (sDaoSessionLive == null) {
            sDaoSessionLive = openSession("live_history.db");
        }
        return sDaoSessionLive;
    }

    /**
     * Uses sInstance as the Context, so it can run only after onCreate has set the instance.
     */
    private static DaoSession openSession(String dbName) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(sInstance, dbName);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    public void addActivity(Activity activity) {
        synchronized (activityList) {
            // Destroyed activities are dropped first so the list does not hold dead pages, and the
            // contains check keeps each activity in the list at most once.
            pruneDestroyed(activityList);
            if (!activityList.contains(activity)) {
                activityList.add(activity);
            }
        }
    }

    /**
     * 关闭记录的全部页面（MainActivity 不在其中）
     */
    public void removeALLActivity() {
        synchronized (activityList) {
            // finish is skipped for activities that are already finishing; finish only requests
            // closing, and the list is cleared right afterwards whether or not the pages are
            // destroyed yet.
            for (Activity activity : activityList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityList.clear();
        }
    }

    public void addMallActivity(Activity activity) {
        synchronized (mallList) {
            pruneDestroyed(mallList);
            if (!mallList.contains(activity)) {
                mallList.add(activity);
            }
        }
    }

    /**
     * 商城页面栈的快照
     */
    public static List<Activity> getMallList() {
        synchronized (mallList) {
            // Returns a copy made under the lock, so callers can iterate over it while other code
            // adds or removes mall pages.
            return new ArrayList<>(mallList);
        }
    }

    /**
     * 关闭一个商城页面并移出页面栈
     */
    public void removeActivity(Activity activity) {
        synchronized (mallList) {
            // The lock covers only the list change, and finish is called outside it; a null
            // activity passes through both steps without effect.
            mallList.remove(activity);
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭商城页面，只保留最后打开的 keepLast 个（1：保留当前页；0：全部关闭）
     */
    public void removeALLMallActivity(int keepLast) {
        synchronized (mallList) {
            // Removes from index 0, the earliest added page, until keepLast pages remain. Example:
            // with four mall pages and keepLast 1, the first three are finished and the most
            // recent is kept.
            while (mallList.size() > keepLast) {
                Activity activity = mallList.remove(0);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    private static void pruneDestroyed(List<Activity> list) {
        Iterator<Activity> it = list.iterator();
        while (it.hasNext()) {
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
    }
}
