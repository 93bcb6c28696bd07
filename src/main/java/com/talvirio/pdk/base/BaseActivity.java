/*
 * Base for activities that gives each subclass a log tag from its simple class name, and an
 * mContext that points at the activity itself once onCreate has run.
 */
package com.talvirio.pdk.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类：日志标签与页面上下文
 */
public class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until this line runs, so subclasses can use it only after calling
        // super.onCreate.
        mContext = this;
    }
}
