/*
 * Shows a one-button notice on the shared dialog_shuoming layout with a fixed description. Tapping
 * the tv_know view only dismisses it, and the theme resource given to the constructor styles the
 * window.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.talvirio.pdk.R;

/**
 * 拼多多直播说明：第一次点直播间时显示，说明再次点击才会进入直播间。
 */
public class PddLiveTipsDialog extends Dialog {

    public PddLiveTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shuoming);
        // Both views must exist in dialog_shuoming, or the setText and listener calls below throw
        // a NullPointerException.
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        TextView tv_know = (TextView) findViewById(R.id.tv_know);
        tv_desc.setText("直播在拼多多中观看，点击直播间即可跳转进入，在直播间下单同样可获得佣金");
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
