/*
 * Adds no behaviour of its own; it only forwards the context and theme to SaveImgDialog.
 */
package com.talvirio.pdk.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 收藏分享（ColloctionDialog）里保存图片用的进度弹框，与 SaveImgDialog 相同。
 */
public class SaveImgDialog1 extends SaveImgDialog {

    public SaveImgDialog1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
