package com.talvirio.pdk.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 启动页的基类：不带 BaseActivity 的页面上下文等成员
 */
public class BaseActivity1 extends AppCompatActivity {
}
