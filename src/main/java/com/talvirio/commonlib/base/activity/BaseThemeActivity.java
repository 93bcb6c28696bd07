/*
 * AppCompatActivity subclass that AbstractSimpleActivity builds on. Its onCreate only passes the
 * saved state to the parent.
 */
package com.talvirio.commonlib.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * @description ACTIVITY主题封装
 */
public class BaseThemeActivity extends  AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
