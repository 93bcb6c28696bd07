/*
 * Process-wide registry of open activities: callers add and remove activities, and exitApp
 * finishes every one still listed. getInstance creates the single instance lazily with
 * double-checked locking. All three list methods are synchronized on that instance.
 */
package com.talvirio.commonlib.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description Activity管理：记录已打开的页面，退出应用时统一关闭
 */
public class ActivityCollector {

    /**
     * volatile so a thread that skips the lock never sees a half-constructed instance.
     */
    private static volatile ActivityCollector instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        if (instance == null) {
            synchronized (ActivityCollector.class) {
                if (instance == null) {
                    instance = new ActivityCollector();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Ignores duplicates, so one removeActivity call is enough to drop an activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的页面
     */
    public synchronized void exitApp() {
        // Works on a copy so a removal during the loop cannot break the iteration; pages already
        // finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
