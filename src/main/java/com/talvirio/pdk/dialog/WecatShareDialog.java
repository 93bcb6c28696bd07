/*
 * Bottom sheet offering two WeChat share targets, a friend or moments. It does no sharing itself
 * and passes the choice to the listener given to setOnChooseShareType. That listener must be set
 * before a row is tapped, because clicks call it without a null check.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class WecatShareDialog extends Dialog {
    private Context context;
    /**
     * Receives the choice; it is set only through setOnChooseShareType.
     */
    private OnChooseShareType onChooseShareType;
    @BindView(R.id.ll_friend)
    public LinearLayout ll_friend;
    @BindView(R.id.ll_moments)
    public LinearLayout ll_moments;

    public interface OnChooseShareType {
        public void OnMoments();

        public void OnFriend();
    }

    public void setOnChooseShareType(OnChooseShareType onChooseShareType) {
        this.onChooseShareType = onChooseShareType;
    }

    public WecatShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wecat_share);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Anchors the window to the bottom edge and sets its width to the value returned by
        // AndroidUtils.getWidth.
        lp.width = AndroidUtils.getWidth(context);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each row calls exactly one listener method. The dialog does not dismiss itself here, so
     * closing it is left to the listener.
     */
    @OnClick({R.id.ll_friend, R.id.ll_moments})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_friend:
                onChooseShareType.OnFriend();
                break;
            case R.id.ll_moments:
                onChooseShareType.OnMoments();
                break;
        }
    }
}
