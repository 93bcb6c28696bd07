/*
 * Extends the app's number picker with two helpers: capping the maximum and filling the value from
 * text.
 */
package com.tencent.qcloud.xiaozhibo.selfview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.pdk.view.NumberPickerView;

/**
 * 开播前兑换时长的数量选择（ZhiBoDialog 的 num_pick）：app 的 NumberPickerView 加上最大值和初始文字。
 */
public class NumberPickerView3 extends NumberPickerView {

    public NumberPickerView3(Context context) {
        super(context);
    }

    public NumberPickerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 可选的最大值（"+" 到此为止）。 */
    public void setMaxValue(int max) {
        // Sets the inventory the parent uses as the upper bound, so "+" stops at max.
        setCurrentInventory(max);
    }

    /** 填入数字，如 "30"；不是整数时不变。 */
    public void setEditText(String text) {
        try {
            // Leading and trailing spaces are trimmed, so " 30 " sets 30. Null or non-integer
            // text, such as "3a", is caught and the current number stays unchanged.
            setCurrentNum(Integer.parseInt(text.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            // 保持原值
        }
    }
}
