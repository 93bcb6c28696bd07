/*
 * Creates two process-wide executors lazily on first request and returns the same instance
 * afterwards. The synchronized getters keep two threads from creating duplicate pools.
 */
package com.talvirio.pdk.factory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池工厂：网络请求等后台任务都交给这里的线程池执行
 */
public class ThreadPollFactory {

    private static ExecutorService normalPool;
    private static ExecutorService singlePool;

    private ThreadPollFactory() {
    }

    /**
     * 普通线程池：按需创建线程，空闲线程可复用
     */
    public static synchronized ExecutorService getNormalPool() {
        if (normalPool == null) {
            // A cached pool has no thread limit, so concurrent tasks each get a thread when none
            // is idle.
            normalPool = Executors.newCachedThreadPool();
        }
        return normalPool;
    }

    /**
     * 单线程池：提交的任务按顺序逐个执行
     */
    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }
}
