/*
 * Downloads a goods picture through FileDownUpLoad, tagged "share", into a cache directory under
 * the name picGoodsId.png, and reports the result to the caller's callback.
 */
package com.talvirio.pdk.utils;

import android.content.Context;

import com.talvirio.pdk.down.CacheManager;
import com.talvirio.pdk.down.FileDownCallBackInterface;
import com.talvirio.pdk.down.FileDownUpLoad;

public class ShareUtils {

    /**
     *  下载图片到分享缓存目录, 文件名为 picGoodsId.png
     */
    public static void DownLoadPic(String url, String picGoodsId, FileDownCallBackInterface fileDownCallBackInterface,Context context) {
        FileDownUpLoad.downLoadFile("share", url, getHotShareDir(context),
                picGoodsId + ".png", fileDownCallBackInterface);

    }



    /**
     * DownLoadPic saves into whatever path CacheManager returns for type 1.
     */
    public static String getHotShareDir(Context context) {
        return CacheManager.getTyleCachePath(1,context);
    }

}
