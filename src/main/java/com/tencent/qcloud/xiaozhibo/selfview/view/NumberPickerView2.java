/*
 * A thin subclass that only forwards both constructors to the app's number picker, so layouts can
 * reference it under this package.
 */
package com.tencent.qcloud.xiaozhibo.selfview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.view.NumberPickerView;

/**
 * 兑换时长的数量选择（DuiHuanDialog 的 num_pick），即 app 的 NumberPickerView。
 */
public class NumberPickerView2 extends NumberPickerView {

    public NumberPickerView2(Context context) {
        super(context);
    }

    public NumberPickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
