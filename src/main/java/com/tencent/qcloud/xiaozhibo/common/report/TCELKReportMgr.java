package com.tencent.qcloud.xiaozhibo.common.report;

import android.util.Log;

import java.util.Map;

/**
 * 直播事件上报（ELK）。没有上报服务器，事件写进日志。
 */
public class TCELKReportMgr {
    private static final String TAG = "TCELKReportMgr";
    private static TCELKReportMgr sInstance;

    private TCELKReportMgr() {
    }

    public static synchronized TCELKReportMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCELKReportMgr();
        }
        return sInstance;
    }

    /**
     * @param event  事件名，如 "camera_push"
     * @param userId 用户
     * @param code   结果码
     * @param msg    说明
     * @param ext    其他字段，可为 null
     */
    public void reportELK(String event, String userId, long code, String msg, Map<String, String> ext) {
        Log.i(TAG, "event=" + event + " user=" + userId + " code=" + code + " msg=" + msg + (ext == null ? "" : " ext=" + ext));
    }
}
