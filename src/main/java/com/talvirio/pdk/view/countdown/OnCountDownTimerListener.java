/*
 * Single-method listener for the end of a countdown, carrying no data.
 */
package com.talvirio.pdk.view.countdown;

public interface OnCountDownTimerListener {
    void onFinish();
}
