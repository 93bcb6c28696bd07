package com.talvirio.pdk.dialog.MQThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务队列：按加入的顺序把任务交给固定数量的工作线程执行。
 * The IM screens queue their message sends (com.tencent.qcloud.uikit.common.utils.MQThread.ITask,
 * e.g. SendMessageTask) here; with one worker they run one after another.
 */
public class TaskQueue {

    private final BlockingQueue<com.tencent.qcloud.uikit.common.utils.MQThread.ITask> mTasks =
            new LinkedBlockingQueue<>();
    private final Worker[] mWorkers;

    /**
     * @param size number of worker threads (at least one)
     */
    public TaskQueue(int size) {
        mWorkers = new Worker[Math.max(1, size)];
    }

    /**
     * Queues a task. It runs once the queue is started, after the tasks queued before it.
     */
    public void add(com.tencent.qcloud.uikit.common.utils.MQThread.ITask task) {
        if (task != null) {
            mTasks.add(task);
        }
    }

    /**
     * Starts the workers. Calling it again while they run changes nothing.
     */
    public synchronized void start() {
        for (int i = 0; i < mWorkers.length; i++) {
            if (mWorkers[i] == null || !mWorkers[i].isAlive()) {
                mWorkers[i] = new Worker();
                mWorkers[i].start();
            }
        }
    }

    /**
     * Stops the workers; tasks not yet begun stay queued until the next start().
     */
    public synchronized void stop() {
        for (int i = 0; i < mWorkers.length; i++) {
            if (mWorkers[i] != null) {
                mWorkers[i].quit();
                mWorkers[i] = null;
            }
        }
    }

    private class Worker extends Thread {

        private volatile boolean mQuit = false;

        Worker() {
            super("TaskQueue");
            setDaemon(true);
        }

        void quit() {
            mQuit = true;
            interrupt();
        }

        @Override
        public void run() {
            while (!mQuit) {
                com.tencent.qcloud.uikit.common.utils.MQThread.ITask task;
                try {
                    task = mTasks.take();
                } catch (InterruptedException e) {
                    continue;
                }
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
