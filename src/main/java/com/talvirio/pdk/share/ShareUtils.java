/*
 * Shares local images to WeChat through ShareFileUtils and returns its success flag.
 */
package com.talvirio.pdk.share;

import android.content.Context;

import com.talvirio.commonlib.utils.ShareFileUtils;

import java.util.List;

/**
 * 不经 ShareSDK 直接调起微信分享本地图片
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * 多张图片（最多 9 张）带文字发朋友圈；微信未安装或没有可发的图片时返回 false
     */
    public static boolean share9PicsToWXCircle(Context context, String content, List<String> imagePaths) {
        // Caps the list at nine: with 12 paths only the first 9 are passed. imagePaths must not be
        // null, since its size is read.
        List<String> paths = imagePaths.size() > 9 ? imagePaths.subList(0, 9) : imagePaths;
        return ShareFileUtils.shareImages(context, paths, content, ShareFileUtils.WECHAT_TIMELINE_UI);
    }

    /**
     * 多张图片发给微信好友
     */
    public static boolean sharePicToFriendNoSDK(Context context, List<String> imagePaths) {
        return ShareFileUtils.shareImageToWeChat(context, imagePaths);
    }
}
