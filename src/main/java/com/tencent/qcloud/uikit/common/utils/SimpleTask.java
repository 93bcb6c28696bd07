package com.tencent.qcloud.uikit.common.utils;

/**
 * A unit of background work with a priority (NORMAL unless given).
 */
public abstract class SimpleTask implements Runnable {

    protected final Priority priority;

    public SimpleTask() {
        this(Priority.NORMAL);
    }

    public SimpleTask(Priority priority) {
        this.priority = priority != null ? priority : Priority.NORMAL;
    }
}
