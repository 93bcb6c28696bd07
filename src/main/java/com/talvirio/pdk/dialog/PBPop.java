/*
 * Popup built on BasePopDialog that supplies xiajia_layout as its view and performs no setup in
 * initData.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pedaily.yc.ycdialoglib.popupWindow.BasePopDialog;
import com.talvirio.pdk.R;

public class PBPop extends BasePopDialog {
    private Activity mActivity;

    public PBPop(Context context,Activity ctx) {
        super(context);
        this.mActivity=ctx;
    }

    @Override
    public int getViewResId() {
        return R.layout.xiajia_layout;
    }


    @Override
    public void initData(View view) {

    }


}
