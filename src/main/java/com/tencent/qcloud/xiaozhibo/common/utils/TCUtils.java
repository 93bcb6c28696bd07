/*
 * Static helpers for live pages. They load a network image into an ImageView with a fallback
 * resource, ask for the permissions needed to stream, and turn a second count into hours, minutes
 * and seconds text.
 */
package com.tencent.qcloud.xiaozhibo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播页的小工具：加载图片、检查开播权限、格式化时长。
 */
public class TCUtils {
    /** checkAllPermission 申请权限的请求码，结果回到页面的 onRequestPermissionsResult。 */
    public static final int REQUEST_CODE_PERMISSION = 100;

    /**
     * 显示网络图片；地址为空时显示 defResId，加载中和失败也显示它。
     */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defResId) {
        // A null context or view leaves the view untouched.
        if (context == null || view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defResId);
            return;
        }
        // Glide loads the image asynchronously, and defResId covers both the wait and a failed
        // load.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defResId).error(defResId))
                .into(view);
    }

    /**
     * 开播要摄像头、录音和外置存储：都已授予时返回 true；否则（Android 6 起）申请缺少的，
     * 返回 false，结果以请求码 100 回到页面。
     */
    public static boolean checkAllPermission(Activity activity) {
        // Below Android 6, permissions are granted at install time, so there is nothing to ask
        // for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // The request dialog appears only when at least one permission is missing. Only the
        // missing ones are requested, so granted ones are not asked for again.
        if (missing.isEmpty()) {
            return true;
        }
        // The false return means the answer arrives later, through the page's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        return false;
    }

    /**
     * 秒数转成 时:分:秒，如 3725 为 "01:02:05"。
     */
    public static String formattedTime(long second) {
        // Negative input is clamped, so -5 gives "00:00:00".
        long s = Math.max(0, second);
        // Hours are not wrapped at 24: 90000 seconds gives "25:00:00", and hours may grow past two
        // digits.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }
}
