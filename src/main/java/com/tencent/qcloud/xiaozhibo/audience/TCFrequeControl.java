/*
 * Limits how often an action may fire. A ring holds the timestamps of the last mCounts accepted
 * calls, and a new call is accepted only when the slot about to be reused is still zero or at
 * least mPeriodMs old.
 */
package com.tencent.qcloud.xiaozhibo.audience;

/**
 * 频率控制：在 periodSecond 秒内最多放行 counts 次（例如点赞 init(2, 1) 为每秒最多两次）。
 */
public class TCFrequeControl {
    private int mCounts = 1;
    private long mPeriodMs = 1000;
    private long[] mTimes = new long[1];
    private int mNext;

    public void init(int counts, int periodSecond) {
        mCounts = Math.max(1, counts);
        mPeriodMs = Math.max(0, periodSecond) * 1000L;
        mTimes = new long[mCounts];
        mNext = 0;
    }

    /**
     * 记录这一次并返回是否放行：最早的那一次已超出时间窗才放行。
     */
    public synchronized boolean canTrigger() {
        long now = System.currentTimeMillis();
        long oldest = mTimes[mNext];
        // A rejected call does not change the ring. With init(2, 1), calls accepted at 0 ms and
        // 300 ms cause a call at 600 ms to fail, and a call at 1000 ms is accepted.
        if (oldest != 0 && now - oldest < mPeriodMs) {
            return false;
        }
        mTimes[mNext] = now;
        mNext = (mNext + 1) % mCounts;
        return true;
    }
}
