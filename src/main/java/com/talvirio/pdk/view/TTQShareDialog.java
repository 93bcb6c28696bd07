/*
 * Builds a bottom-anchored, full-width share sheet whose rows forward taps to a caller-supplied
 * ttqShareListener. onCreate inflates the layout, looks up the rows, sizes the window, then wires
 * the clicks and greys out both save rows. The caller re-enables the save rows through setBg.
 * Closing resets a shared counter in BurstingAdapterNew, stops FileUtils' multi transfer and
 * clears FileUtils. FileUtils.clear also runs on every dismissal.
 */
package com.talvirio.pdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.pdk.R;
import com.talvirio.pdk.adapter.BurstingAdapterNew;
import com.talvirio.pdk.dialog.TTQSaveImgDialog;
import com.talvirio.pdk.dialog.TTQSaveVideoDialog;
import com.talvirio.pdk.utils.FileUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ToastUtils;

public class TTQShareDialog extends ProgressDialog implements View.OnClickListener {
    private LinearLayout mLl_weixin, mLl_weixin_friend, mLl_share_close, ll_save_video, ll_save_img;
    private TTQSaveImgDialog mTTQSaveImgDialog;
    private TTQSaveVideoDialog mTTQSaveVideoDialog;
    /**
     * Values kept for whoever holds the dialog and read back through the getters.
     */
    private String ttqID;
    private int position;
    /**
     * Used by onClick for the network check and by setBg to load drawables.
     */
    Context context;
    private ImageView iv_save_image, iv_save_video;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTtqID() {
        return ttqID;
    }

    public void setTtqID(String ttqID) {
        this.ttqID = ttqID;
    }

    public TTQShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TTQShareDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before initListener, which attaches listeners to them and calls
        // setBg on them.
        setContentView(R.layout.dialog_ttq_share);
        initView();
        init(getContext());
        initListener();

    }

    private void initView() {
        mLl_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        mLl_weixin_friend = (LinearLayout) findViewById(R.id.ll_weixin_friend);
        mLl_share_close = (LinearLayout) findViewById(R.id.ll_share_close);
        ll_save_img = (LinearLayout) findViewById(R.id.ll_save_img);
        ll_save_video = (LinearLayout) findViewById(R.id.ll_save_video);
        iv_save_video = (ImageView) findViewById(R.id.iv_save_video);
        iv_save_image = (ImageView) findViewById(R.id.iv_save_image);
    }

    private void init(Context context) {

        setCanceledOnTouchOutside(true);
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    private void initListener() {
        mLl_weixin.setOnClickListener(this);
        mLl_weixin_friend.setOnClickListener(this);
        mLl_share_close.setOnClickListener(this);
        ll_save_img.setOnClickListener(this);
        ll_save_video.setOnClickListener(this);
        // Both save rows start disabled, unclickable and grey.
        setBg(false, false);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal clears FileUtils; the close row clears before calling dismiss, so it
        // clears twice.
        FileUtils.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_weixin:
                // A tap that OtherUtils.isFastClick reports as too quick is dropped.
                if (OtherUtils.isFastClick()) {
                    return;
                } else {
                    // mListener is used without a null check here and in the other branches, so
                    // setOnTTTShareListener must be called before any row can be tapped.
                    mListener.copyWrite();
                }
                break;
            case R.id.ll_weixin_friend:
                // With no connection, a toast is shown and the listener is not called.
                if (NetJudgeUtils.getNetConnection(context)) {
                    if (!OtherUtils.isFastClick()) {
                        mListener.shareFriend();
                    } else {
                        return;
                    }
                } else ToastUtils.show("网络异常");
                break;
            case R.id.ll_save_img:
                // Each save also calls copyWrite right after the save callback.
                mListener.saveImage();
                mListener.copyWrite();
                break;
            case R.id.ll_save_video:
                mListener.saveVideo();
                mListener.copyWrite();
                break;
            case R.id.ll_share_close:
                // Resets the shared success counter and stops FileUtils' multi transfer before
                // closing.
                BurstingAdapterNew.sucCount = 0;
                FileUtils.stop_multi();
                FileUtils.clear();
                dismiss();
                break;
        }
    }

    //判断下载是否成功决定图标的背景状态
    public void setBg(boolean isSaveImg, boolean isSaveVideo) {
        // Touches views found in onCreate, so it must be called only after the dialog has been
        // created.
        ll_save_img.setEnabled(isSaveImg);
        ll_save_video.setEnabled(isSaveVideo);
        ll_save_img.setClickable(isSaveImg);
        ll_save_video.setClickable(isSaveVideo);
        if (isSaveImg)
            iv_save_image.setBackground(context.getResources().getDrawable(R.mipmap.icon_save_img));
        else
            iv_save_image.setBackground(context.getResources().getDrawable(R.mipmap.icon_save_img_gray));
        if (isSaveVideo)
            iv_save_video.setBackground(context.getResources().getDrawable(R.mipmap.icon_save_video));
        else
            iv_save_video.setBackground(context.getResources().getDrawable(R.mipmap.icon_save_video_gray));
    }

    private ttqShareListener mListener;

    public void setOnTTTShareListener(ttqShareListener listener) {
        this.mListener = listener;

    }

    public interface ttqShareListener {
        void saveImage();
        void saveVideo();
        void copyWrite();
        void shareFriend();
    }
}
