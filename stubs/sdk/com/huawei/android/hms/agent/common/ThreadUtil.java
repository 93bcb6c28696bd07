/* Stand-in for the Huawei HMS Agent (not served by any registry): its worker
 * threads; excute (sic) really runs the task on a background thread. */

package com.huawei.android.hms.agent.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public enum ThreadUtil {
    INST;

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadUtil-worker");
            t.setDaemon(true);
            return t;
        }
    });

    /** Runs the task on a worker thread. */
    public void excute(Runnable runnable) {
        executor.execute(runnable);
    }
}
