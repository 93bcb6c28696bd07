/*
 * Centered confirmation dialog whose views are bound by ButterKnife. Its window is sized to 90% of
 * the width from AndroidUtils.getWidth and drawn on a rounded white background. The no button
 * dismisses the dialog. The ok button only calls goodsDetailDrawbackDialogListen.onButtonOk and
 * leaves dismissing to the listener. setButtonText changes the ok label and the body text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;

public class goodsDetailDrawbackDialog extends Dialog {
    @BindView(R.id.dialog_no)
    TextView mDialogNo;
    @BindView(R.id.dialog_ok)
    TextView mDialogOk;

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    Context context;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    public void setListen(goodsDetailDrawbackDialogListen listen) {
        mListen = listen;
    }

    private goodsDetailDrawbackDialogListen mListen;

    public goodsDetailDrawbackDialog(Context context) {
        super(context);
        this.context = context;
    }

    public goodsDetailDrawbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goodsdetail_drawback);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Only the width is changed. For example, a value of 1080 from getWidth gives (int)(972.0)
        // = 972, while the height keeps the window's default.
        lp.width = (int) (AndroidUtils.getWidth(context) * 0.9);


        dialogWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ttg_white_msg_shape));
        // setAttributes is what applies the changed width and gravity to the window.
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.dialog_no, R.id.dialog_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_no:
                dismiss();
                break;
            case R.id.dialog_ok:
                // The dialog stays open here, so the listener decides whether to dismiss it.
                mListen.onButtonOk();
                break;
        }
    }

    /**
     * The bound views exist only after onCreate has run ButterKnife.bind, so call this after
     * show(). Nothing changes unless both strings are non-null.
     */
    public void setButtonText(String okStr, String contentStr) {
        if (okStr != null && contentStr != null) {
            mDialogOk.setText(okStr);
            mTvContent.setText(contentStr);
        }
    }

    public interface goodsDetailDrawbackDialogListen {
        void onButtonOk();
    }
}
