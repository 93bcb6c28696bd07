package com.talvirio.pdk.activity.Im;

import com.talvirio.pdk.activity.quanyi.QuanYiActivity;

/**
 * 从系统通知（“查看详情”）进入的权益中心，与“我的”页进入的是同一页面
 */
public class QuanYINewActivity extends QuanYiActivity {
}
