/*
 * Rejects repeated clicks on a view by keeping the time of the last accepted click in the view's
 * own tag. A click that comes within the interval after that time is reported as invalid.
 */
package com.tencent.qcloud.xiaozhibo.utils;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

import com.tencent.qcloud.xiaozhibo.R;

/**
 * 防抖工具类
 */

public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 500;

    public static boolean isInvalidClick(@NonNull View target){
        return isInvalidClick(target,INTERNAL_TIME);
    }

    /**
     * The first call only stores the time and returns false. With a 500 ms interval, a click 300
     * ms after the stored time is invalid. The stored time is left as it was, so rapid tapping
     * never extends the window.
     */
    public static boolean isInvalidClick(@NonNull View target, @IntRange(from = 0) long internalTime){
        boolean isInvalid = false;
        long curTimeStamp = System.currentTimeMillis();
        Object tag = target.getTag(R.id.last_click_time);
        if (null == tag){
            target.setTag(R.id.last_click_time,curTimeStamp);
        }else{
            // The tag under this key must hold a long, because the cast assumes it.
            long lastClickTimeStamp = (long) tag;
            isInvalid = curTimeStamp - lastClickTimeStamp < internalTime;
            if (!isInvalid) target.setTag(R.id.last_click_time,curTimeStamp);
        }
        return isInvalid;
    }
}
