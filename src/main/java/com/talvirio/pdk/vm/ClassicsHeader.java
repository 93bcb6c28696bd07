package com.talvirio.pdk.vm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The SmartRefreshLayout classic header, which can name where a pull leads: after
 * setNextTabTitle("女装") it reads "下拉切换到 女装" / "释放切换到 女装" instead of the refresh texts.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    private final String mRefreshPulling;
    private final String mRefreshRelease;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshPulling = mTextPulling;
        mRefreshRelease = mTextRelease;
    }

    /**
     * An empty title goes back to the plain refresh texts.
     */
    public void setNextTabTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTextPulling = mRefreshPulling;
            mTextRelease = mRefreshRelease;
        } else {
            mTextPulling = "下拉切换到 " + title;
            mTextRelease = "释放切换到 " + title;
        }
        if (mTitleText != null) {
            mTitleText.setText(mTextPulling);
        }
    }
}
