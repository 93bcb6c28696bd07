/*
 * Guards two ways of sharing pictures to WeChat. Each one checks that the list of image addresses
 * is non-empty, and shows a no-photo toast if it is not. Otherwise it hands the list to ShareUtils
 * and calls the callback's shareWxSuccess only when that helper returns true.
 */
package com.talvirio.pdk.share;

import android.content.Context;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.ToastUtils;

import java.util.List;

public class AndroidShareWChat {
    public static void shareWx(Context context, List<String> urlList, String content,
                               ShareSuccessInterface mShareSuccessInterface) {
        if (urlList == null || urlList.size() == 0) {
            ToastUtils.show(context.getString(R.string.no_photo));
        } else {
            // When the helper returns false, no callback and no toast follow, so the caller gets
            // no signal at all on that path.
            if (ShareUtils.share9PicsToWXCircle(context, content, urlList)) {
                mShareSuccessInterface.shareWxSuccess();
            }
        }
    }

    public static void sendFrinds(Context context, List<String> asList,
                                  ShareSuccessInterface mShareSuccessInterface) {
        if (asList == null || asList.size() == 0) {
            ToastUtils.show(context.getString(R.string.no_photo));
        } else {
            if (ShareUtils.sharePicToFriendNoSDK(context, asList)) {
                mShareSuccessInterface.shareWxSuccess();
            }
        }
    }

}
