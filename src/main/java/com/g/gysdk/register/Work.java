/*
 * Runs an ordered chain of jobs as one unit with an optional timeout, passing each job's result
 * into the next and reporting a single outcome to a result callback. A job's runner must call
 * Work.onJobDone with the context it received; that removes the head job and either dispatches the
 * next one or ends the work. Named works are registered in a static list shared by all instances:
 * a second work whose name is already registered is rejected as busy or, in same-result mode,
 * queued to receive the first one's outcome, and a work with waitNames is queued while a
 * registered work holds any of those names. When a work finishes it leaves the list and finishes
 * or starts the queued works it released. Callers build with create, addJob and setCallback, then
 * call start or startWork.
 */
package com.g.gysdk.register;

import android.text.TextUtils;

import com.g.gysdk.register.ThreadPools.ThreadType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Work<TInitParam> {
    public static class WorkTimeoutException extends Exception {
        public WorkTimeoutException(String msg) {
            super(msg);
        }
    }

    public static class WorkBusyException extends Exception {
        public WorkBusyException(String msg) {
            super(msg);
        }
    }

    public static class JobErrorException extends Exception {
        public JobErrorException(String msg) {
            super(msg);
        }
    }

    /**
     * Source of generated names for works that have waitNames but no name; the first such work is
     * named "0".
     */
    private final static AtomicInteger idCounter = new AtomicInteger(0);
    /**
     * Registry of named works, running and queued, in registration order; every access is
     * synchronized on this list, and collectWaiting relies on that order to release queued works
     * first come, first served.
     */
    private final static ArrayList<Work> allWorks = new ArrayList<>();

    /**
     * Set once through compareAndSet in finishInternal, so the callback and release run at most
     * once even when timeout, failure and success race; deliver, handleJobDone and dispatch stop
     * once it is set.
     */
    private final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Pending jobs in run order; the head is the job currently running and is removed only when
     * its completion is accepted.
     */
    private final ArrayList<JobContext> jobs = new ArrayList<>();
    private TInitParam param = null;
    private long timeout;
    private Timer timer = null;

    private ThreadType threadMode = ThreadType.Current;
    private ResultCallback resultCallback = null;

    private String name = null;
    private String[] waitNames = null;
    private boolean sameReqSameRes = false;
    /**
     * True while this work sits in the registry waiting to be released.
     */
    private boolean waiting = false;
    /**
     * Queued behind an equal-named work and will finish with that work's outcome instead of
     * running its own jobs.
     */
    private boolean waitingSameRes = false;

    private Work(long timeout, TInitParam param) {
        this.timeout = timeout;
        this.param = param;
    }

    /**
     * @return -1:同名Work正在运行，0：直接执行，1：排队等待
     */
    private int tryEnqueue() {
        // Works with neither a name nor wait names never enter the registry and run at once.
        if (name == null && waitNames == null)
            return 0;

        final ArrayList<Work> snapshot = allWorks;
        synchronized (snapshot) {
            // This scan also covers queued works, so a same-named request made in same-result mode
            // while another is queued queues as well.
            if (name != null) {
                for (Work w : snapshot) {
                    if (TextUtils.equals(name, w.name)) {
                        if (sameReqSameRes) {
                            waiting = true;
                            waitingSameRes = true;
                            snapshot.add(this);
                            return 1;
                        } else {
                            // Without same-result mode a duplicate name is refused; startWork
                            // turns -1 into WorkBusyException.
                            return -1;
                        }
                    }
                }
            }

            // Held back if any registered work carries one of its wait names; e.g. waitNames
            // {"a","b"} with "b" registered returns 1.
            if (waitNames != null) {
                for (Work w : snapshot) {
                    if (containsName(w.name, waitNames)) {
                        waiting = true;
                        snapshot.add(this);
                        return 1;
                    }
                }
            }

            // Registered even when it runs at once, so later works can see its name and wait on
            // it.
            snapshot.add(this);
            return 0;
        }
    }

    public static <T> Work create(long timeout, T param) {
        return new Work(timeout, param);
    }

    private void finish(boolean isSuccess, Object result, Throwable error) {
        finishInternal(isSuccess, result, error, false);
    }

    /**
     * ignoreWaiting skips registry cleanup; startWork passes true on both of its failure paths,
     * and the callback and release then run as a task in threadMode.
     */
    private void finishInternal(final boolean isSuccess, final Object result, final Throwable error, final boolean ignoreWaiting) {
        if (finished.compareAndSet(false, true)) {
            if (timer != null) {
                // Cancelling keeps a late timeout from firing and ends the Timer's thread.
                timer.cancel();
                timer = null;
            }

            ThreadPools.execute(threadMode, new Runnable() {
                @Override
                public void run() {
                    // Collected before the callback, so this work has already left the registry
                    // when the callback runs.
                    final ArrayList<Work> waitingList = ignoreWaiting ? null : collectWaiting();

                    if (resultCallback != null) {
                        try {
                            resultCallback.onResult(isSuccess, result, error);
                        } catch (Throwable th) {
                            // A throwing callback is only printed; queued works are still
                            // released.
                            th.printStackTrace();
                        }
                    }

                    if (waitingList != null) {
                        for (Work w : waitingList) {
                            // Same-result waiters finish with this work's outcome, which in turn
                            // removes them and releases works waiting on them; other waiters start
                            // their first job with their own saved param.
                            if (w.waitingSameRes) {
                                w.finishInternal(isSuccess, result, error, false);
                            } else {
                                w.deliver(w.param, null, true);
                                w.param = null;
                            }
                        }
                    }
                }
            }, true);
        }
    }

    /**
     * 将本Work移出运行列表，并返回可以继续执行的排队Work
     */
    private ArrayList<Work> collectWaiting() {
        ArrayList<Work> waitingList = null;

        if (name != null) {
            waitingList = new ArrayList<>();
            final ArrayList<Work> snapshot = allWorks;
            synchronized (snapshot) {
                int idx = snapshot.indexOf(this);
                if (idx > -1) {
                    snapshot.remove(idx);
                } else {
                    // Not registered, so there is nothing to release and null is returned.
                    return null;
                }

                // exists holds names of entries ahead in the list; after A finishes, [B waiting on
                // "x", C named "x"] releases B, while [C named "x", B waiting on "x"] keeps B
                // queued.
                HashMap exists = new HashMap();
                for (Work w : snapshot) {
                    if (w.waiting && !w.waitingSameRes) {
                        boolean canNext = true;
                        // waitNames is non-null here because waiting without waitingSameRes is set
                        // only in tryEnqueue's waitNames branch.
                        for (String n : w.waitNames) {
                            if (exists.containsKey(n)) {
                                canNext = false;
                                break;
                            }
                        }

                        if (canNext) {
                            // Released works stay in the list as running entries until they finish
                            // themselves.
                            w.waiting = false;
                            waitingList.add(w);
                        }
                    } else if (w.waiting && w.waitingSameRes && TextUtils.equals(name, w.name)) {
                        w.waiting = false;
                        waitingList.add(w);
                    }

                    if (w.name != null)
                        exists.put(w.name, null);
                }
            }
        }

        return waitingList;
    }

    private <T> void deliver(T result, Throwable error, boolean inGyWorkThread) {
        if (finished.get())
            return;

        // With no jobs left the value becomes the success result; with two jobs, param goes to job
        // 1, its result to job 2, and job 2's result to the callback.
        if (jobs.size() < 1)
            finish(true, result, error);
        else {
            // The head is dispatched but not removed; handleJobDone removes it when the job
            // reports back.
            JobContext jobContext = jobs.get(0);
            jobContext.dispatch(result, inGyWorkThread);
        }
    }

    /**
     * @param context 通过JobRunner.run回调函数传递过来
     */
    public static <T> void onJobDone(Object context, boolean isSuccess, T result, Throwable error) {
        // Anything other than a JobContext is ignored.
        if (context == null || (!(context instanceof Work.JobContext)))
            return;

        final Work parent = ((Work.JobContext) context).work;
        if (parent != null) {
            parent.handleJobDone(context, isSuccess, result, error);
        }
    }

    /**
     * 由静态方法onJobDone调用
     */
    private <T> void handleJobDone(Object context, boolean isSuccess, T result, Throwable error) {
        if (finished.get())
            return;

        if (context instanceof Work.JobContext) {
            // done makes a job's completion count once, e.g. a runner that reports success and
            // then throws.
            if (((JobContext) context).done.compareAndSet(false, true)) {
                // The context must be the current head; a stale or foreign context fails the whole
                // work with JobErrorException.
                if (jobs.size() >= 1 && context == jobs.get(0)) {
                    jobs.remove(0);
                    if (!isSuccess) {
                        finish(false, result, error);
                    } else {
                        deliver(result, error, true);
                    }
                } else {
                    finish(false, null, new JobErrorException("jobDone on error jobList or jobContext"));
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match; a null name never matches.
     */
    private boolean containsName(String name, String[] waitNames) {
        if (name == null || waitNames == null)
            return false;

        for (String n : waitNames) {
            if (name.equals(n))
                return true;
        }
        return false;
    }

    /**
     * Runs on the Timer's thread; finish ignores it if the work already ended.
     */
    private void onTimeout() {
        if (!finished.get()) {
            finish(false, null, new WorkTimeoutException("Timeout"));
        }
    }

    public Work setCallback(ThreadType runInThread, ResultCallback callback) {
        this.threadMode = runInThread;
        this.resultCallback = callback;
        return this;
    }

    /**
     * Jobs run in the order they are added.
     */
    public Work addJob(ThreadType runInThread, JobRunner runner) {
        jobs.add(new JobContext(runInThread, runner));
        return this;
    }

    public void start(String workName, String[] waitNames) {
        startWork(workName, waitNames, false);
    }

    public void startWork(String workName, String[] waitNames, boolean repeat) {
        try {
            // Gives wait-only works a unique numeric name so they are registered and can release
            // others when they finish.
            if (workName == null && waitNames != null) {
                int newWorkId = idCounter.getAndAdd(1);
                workName = String.valueOf(newWorkId);
            }

            // The timer starts before enqueueing, so time spent queued counts toward the timeout;
            // a timeout of zero or less sets no limit.
            if (timeout > 0) {
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        onTimeout();
                    }
                };
                timer.schedule(task, timeout);
            }

            if (workName != null)
                this.name = workName;
            if (waitNames != null)
                this.waitNames = waitNames.clone();
            this.sameReqSameRes = repeat;

            int flag = tryEnqueue();
            // For flag 1 nothing happens now; collectWaiting releases the work later.
            if (flag == 0) {
                deliver(param, null, false);
                param = null;
            } else if (flag <= 0) {
                finishInternal(false, null, new WorkBusyException("same work running"), true);
            }
        } catch (Throwable th) {
            GyLog.error("GyRxWork start error", th);
            finishInternal(false, null, new WorkBusyException("internal start error"), true);
        }
    }

    @Override
    public String toString() {
        return "GyWork:" + jobs +
                "{" +
                "jobList=" + jobs.size() +
                ", Name='" + name + '\'' +
                ", wNames=" + Arrays.toString(waitNames) +
                ", sameReqSameRes=" + sameReqSameRes +
                ", waiting=" + waiting +
                ", waitingsRsR=" + waitingSameRes +
                '}';
    }

    public interface ResultCallback {
        <T> void onResult(boolean isSuccess, T result, Throwable error) throws Throwable;
    }

    public interface JobRunner {
        <T> void run(Work parentWork, Object context, T param) throws Throwable;
    }

    /**
     * Per-job state; this object is the context handed to the runner, which must pass it back to
     * onJobDone.
     */
    private class JobContext {
        private ThreadType runMode;
        private JobRunner runner;
        private AtomicBoolean started = new AtomicBoolean(false);
        public final AtomicBoolean done = new AtomicBoolean(false);
        protected Work work = null;

        final Work parentWork;

        public JobContext(ThreadType runMode, JobRunner runner) {
            this.parentWork = Work.this;
            this.work = Work.this;
            this.runMode = runMode;
            this.runner = runner;
        }

        public <T> void dispatch(final T param, boolean inGyWorkThread) {
            // started ensures each job is dispatched at most once.
            if (started.compareAndSet(false, true)) {
                ThreadPools.execute(runMode, new Runnable() {
                    @Override
                    public void run() {
                        // Skips the job if the work ended, for example by timeout, before the task
                        // ran.
                        if (!work.finished.get()) {
                            try {
                                runner.run(parentWork, JobContext.this, param);
                            } catch (Throwable th) {
                                // A throwing runner counts as a failed job and fails the whole
                                // work.
                                Work.onJobDone(JobContext.this, false, null, th);
                            }
                        }
                    }
                }, inGyWorkThread);
            }
        }
    }
}
