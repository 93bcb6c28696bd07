/*
 * A popup built on the library's BasePopDialog that inflates the layout from getViewResId. In
 * initData it wires one row so that a tap finishes the Activity passed to the constructor.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pedaily.yc.ycdialoglib.popupWindow.BasePopDialog;
import com.talvirio.pdk.R;

public class CustomPop extends BasePopDialog {

    /**
     * The Activity finished on tap, kept apart from the context used to build the popup.
     */
    private Activity mActivity;

    public CustomPop(Context mContext, Activity mActivity) {
        super(mContext);
        this.mActivity = mActivity;
    }

    @Override
    public int getViewResId() {
        return R.layout.xiajia_layout;
    }

    @Override
    public void initData(View view) {
        LinearLayout ll_know1 = (LinearLayout) view.findViewById(R.id.ll_know1);
        ll_know1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });
    }
}
