/*
 * Presents a full-width bottom sheet showing share text followed by a link, with copy, friend and
 * moments options that report the choice to an OnChooseShareType callback. Copy also places the
 * same text-plus-link string on the clipboard and closes the sheet. The friend and moments options
 * only notify the callback, leaving it to perform the share and dismiss.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.OtherUtils;

public class PddShareDialog extends Dialog implements View.OnClickListener {
    private OnChooseShareType onChooseShareType;
    private Context context;
    private String wenan, h5_url;

    public PddShareDialog(@NonNull Context context, int themeResId, String wenan, String h5_url) {
        super(context, themeResId);
        this.context = context;
        this.wenan = wenan;
        this.h5_url = h5_url;
    }

    public void setOnChooseShareType(OnChooseShareType onChooseShareType) {
        this.onChooseShareType = onChooseShareType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_copy:
                onChooseShareType.OnCopy();
                // The copied text matches what tv_wenan displays: the share text, a CRLF line
                // break, then the URL.
                OtherUtils.copyToBoard1(wenan + "\r\n" + h5_url, context, "复制成功！");
                dismiss();
                break;
            case R.id.ll_friend:
                onChooseShareType.OnFriend();
                break;
            case R.id.ll_moments:
                onChooseShareType.OnMoments();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_pdd_share);//这里布局是 dialog_pdd_share

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);    //这里显示在底部
        // Gravity pins the window to the bottom edge, and the width is set to the screen width
        // from AndroidUtils so the sheet spans it.
        lp.width = AndroidUtils.getWidth(context);
        dialogWindow.setAttributes(lp);


        LinearLayout ll_copy = (LinearLayout) findViewById(R.id.ll_copy);
        LinearLayout ll_friend = (LinearLayout) findViewById(R.id.ll_friend);
        LinearLayout ll_moments = (LinearLayout) findViewById(R.id.ll_moments);
        RelativeLayout r_wenan = (RelativeLayout) findViewById(R.id.r_wenan);

        ll_copy.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_moments.setOnClickListener(this);
        r_wenan.setOnClickListener(this);

        //分享文案
        TextView tv_wenan = (TextView) findViewById(R.id.tv_wenan);
        tv_wenan.setText(wenan + "\r\n" + h5_url);

        findViewById(R.id.r_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface OnChooseShareType {
        void OnCopy();

        void OnFriend();

        void OnMoments();
    }
}
