package com.tencent.qcloud.uikit.common.component.picture.listener;

/**
 * Hears the picker's "original picture" check box.
 */
public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
