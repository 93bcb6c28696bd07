/*
 * Process-wide static flag shared by every ZHFTDialog instance.
 */
package com.talvirio.commonlib.global;

public class TempVariable {
    //标記，是否弹出专属费探的弹框，用于销毁弹框时置为false，防止多次弹出
    public static boolean exitDialogShowing = false;
}
