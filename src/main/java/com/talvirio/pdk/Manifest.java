/*
 * Holds custom permission names as string constants so code can refer to them by field instead of
 * repeating the literal text.
 */
package com.talvirio.pdk;

public final class Manifest {

    /**
     * Nested so each name reads as Manifest.permission.X, following the platform's own naming
     * pattern for permission constants.
     */
    public static final class permission {
        /**
         * 自定义权限
         */
        public static final String GYRECEIVER = "com.talvirio.pdk.permission.GYRECEIVER";
        /**
         * 自定义权限
         */
        public static final String PROCESS_PUSH_MSG = "com.talvirio.pdk.permission.PROCESS_PUSH_MSG";
        /**
         * 穿山甲广告权限
         */
        public static final String TT_PANGOLIN = "com.talvirio.pdk.openadsdk.permission.TT_PANGOLIN";
        public static final String pdk = "getui.permission.GetuiService.com.yiqi.pdk";
        public static final String MESSAGE = "com.tencent.qcloud.tim.tuikit.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.tencent.qcloud.tim.tuikit.permission.C2D_MESSAGE";
    }
}
