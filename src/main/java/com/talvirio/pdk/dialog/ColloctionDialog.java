/*
 * A bottom sheet with three actions: save image, weixin and weixin_friend. Each action calls
 * getIsBind with type 1, 2 or 3, which checks OtherUtils.isWeixinAvilible and then calls the
 * matching ColloctionListener method. The host later closes everything through cancelDialog or
 * cancelDialog1.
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
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

public class ColloctionDialog extends Dialog {
    Context context;
    private String mToken;
    private CustomLoadingDialog mCustomLoadingDialog;
    private String mShareType;
    private String mIsBindWeiXin;

    public ColloctionDialog(Context context) {
        super(context);
        this.context = context;

    }

    public ColloctionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    @BindView(R.id.ll_save_img)
    LinearLayout mLlSaveImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collocate);
        // Binding must come after setContentView so that ButterKnife finds the three layouts and
        // wires onViewClicked.
        ButterKnife.bind(this);
        mCustomLoadingDialog = new CustomLoadingDialog(context, R.style.CustomDialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The window is pinned to the bottom and stretched to the width that AndroidUtils.getWidth
        // reports.
        lp.width = AndroidUtils.getWidth(context) * 1;
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.ll_save_img, R.id.ll_weixin, R.id.ll_weixin_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save_img:
                // The save-image dialog is created and shown on every tap before the install
                // check, so it appears even when the check fails.
                mSaveImgDialog = new SaveImgDialog1(context, R.style.custom_dialog2);
                mSaveImgDialog.show();
                getIsBind("1");
                break;
            case R.id.ll_weixin:
                // The loading dialog is shown before the check and stays up until cancelDialog1
                // runs, even when a toast reports that the check failed.
                mCustomLoadingDialog.show();
                mShareType = "weixin";
                getIsBind("2");
                break;
            case R.id.ll_weixin_friend:
                mCustomLoadingDialog.show();
                mShareType = "weixin_friend";
                getIsBind("3");
                break;
        }
    }

    private SaveImgDialog1 mSaveImgDialog;

    public void getIsBind(String stype) {

        // mListener is called without a null check, so it must be set before any tap reaches this
        // point.
        if (!OtherUtils.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信");
        } else {
            if ("1".equals(stype)) {
                mListener.onSaveImage();
            } else if ("2".equals(stype)) {
                mListener.onSharewWeiXin();
            } else if ("3".equals(stype)) {
                mListener.onSharewFriend();

            }
        }
    }

    public void cancelDialog() {
        if (isShowing()) {
            dismiss();
        }
        if (mSaveImgDialog != null && mSaveImgDialog.isShowing()) {
            mSaveImgDialog.dismiss();
        }
    }

    /**
     * This also hides the loading dialog, so call it only after onCreate, which is where that
     * dialog is created.
     */
    public void cancelDialog1() {
        if (isShowing()) {
            dismiss();
        }
        if (mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }
        if (mSaveImgDialog != null && mSaveImgDialog.isShowing()) {
            mSaveImgDialog.dismiss();
        }
    }

    /**
     * This does nothing until the save-image action has created its dialog.
     */
    public void setFinsh() {
        if (mSaveImgDialog != null) {
            mSaveImgDialog.setPreFinish();
            mSaveImgDialog.canGo(false);
        }
    }

    public interface ColloctionListener {
        void onSaveImage();
        void onSharewWeiXin();
        void onSharewFriend();
    }


    private ColloctionListener mListener;

    public void setListener(ColloctionListener listener) {
        this.mListener = listener;
    }

}
