/*
 * Declares a single onFinish callback for countdown listeners.
 */
package com.tencent.qcloud.xiaozhibo.common.widget;

public interface OnCountDownTimerListener {
    /**
     * 事件回调监听
     */
    void onFinish();
}
