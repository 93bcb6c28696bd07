/*
 * Shares local image files straight to a fixed activity of the app in WECHAT_PACKAGE through an
 * explicit ACTION_SEND_MULTIPLE intent, without that app's SDK. shareImages checks that the app is
 * installed, turns each existing file into a content or file Uri with toUri, and starts the
 * activity named by wechatUi. shareImageToWeChat is the friend-chat shortcut and sends no text.
 * The result is true only when at least one image was usable and startActivity did not throw.
 */
package com.talvirio.commonlib.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 不经 SDK，用系统分享把本地图片发给微信
 */
public class ShareFileUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * 微信“发送给朋友”页面
     */
    public static final String WECHAT_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    /**
     * 微信“发朋友圈”页面
     */
    public static final String WECHAT_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private ShareFileUtils() {
    }

    /**
     * 把多张本地图片分享给微信好友
     */
    public static boolean shareImageToWeChat(Context context, List<String> imagePaths) {
        // Passes null text, so no description extras are added.
        return shareImages(context, imagePaths, null, WECHAT_FRIEND_UI);
    }

    /**
     * 把本地图片（和文字，朋友圈时作为描述）发到微信的指定页面；微信未安装或没有图片时返回 false
     */
    public static boolean shareImages(Context context, List<String> imagePaths, String text, String wechatUi) {
        if (!isWeChatInstalled(context)) {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (imagePaths != null) {
            for (String path : imagePaths) {
                // Missing files are skipped silently; for example, three paths with one deleted
                // file send two images.
                File file = new File(path);
                if (file.exists()) {
                    try {
                        uris.add(toUri(context, file));
                    } catch (IllegalArgumentException e) {
                        // a path the FileProvider does not share (res/xml/file_paths.xml)
                        LwzLogUtil.d("ShareFileUtils", "shareImages() " + e.getMessage());
                    }
                }
            }
        }
        // Nothing to send: for example a null list, no existing files, or every file rejected by
        // the FileProvider.
        if (uris.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // Explicit component, so no chooser appears; if that activity is absent, startActivity
        // throws and the catch below returns false.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, wechatUi));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (text != null) {
            // The same text goes both under this key and under EXTRA_TEXT.
            intent.putExtra("Kdescription", text);
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // NEW_TASK lets a non-Activity context start the intent; the read grant lets the receiving
        // app open the FileProvider content Uris.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LwzLogUtil.d("ShareFileUtils", "shareImages() " + e.getMessage());
            return false;
        }
    }

    private static boolean isWeChatInstalled(Context context) {
        try {
            // Flag 0 only asks whether the package exists; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 7.0 起用 FileProvider（authority 为 包名 + ".fileprovider"）给出文件地址
     */
    private static Uri toUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
