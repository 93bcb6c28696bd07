package com.talvirio.pdk.view.countdown;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown of BaseCountDownTimerView for views that give their text size from a Context
 * (in dp through UiUtil). Also the base of the live module's countdowns
 * (xiaozhibo.common.widget.MyCountDown3, MyCountDownBox, MyCountDownLive, MyCountDownRedBox), which
 * pass the live module's own OnCountDownTimerListener.
 */
public abstract class BaseHomeCountDownTimerView extends BaseCountDownTimerView {

    public BaseHomeCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseHomeCountDownTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected abstract int getTextSize(Context context);

    @Override
    protected final int getTextSize() {
        return getTextSize(getContext());
    }

    public void setDownTimerListener(final com.tencent.qcloud.xiaozhibo.common.widget.OnCountDownTimerListener listener) {
        setDownTimerListener(listener == null ? null : new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
