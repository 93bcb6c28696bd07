/*
 * Builds a shareable loan poster from five strings passed in by the static startActivity helper: a
 * title, a copy text, a banner image URL, poster content and a URL that becomes a QR code.
 * initParams reads those extras, initView looks up the views and initData fills them, so initData
 * depends on initView having already run. One click listener handles back, copy, save and both
 * WeChat buttons. Save and both share actions go through createPoster, which snapshots the poster
 * container into a bitmap and either saves it to the photo library or hands it to shareWX for
 * ShareSDK.
 */
package com.talvirio.pdk.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.talvirio.commonlib.base.activity.AbstractSimpleActivity;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import java.util.HashMap;

/**
 * desc: 贷款分享页面
 */

public class DaiKuanShareActivity extends AbstractSimpleActivity {
    private ConstraintLayout cl_share_parent;
    private ImageView iv_share_banner;
    private TextView tv_share_text;
    private ImageView iv_share_qr;

    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_banner;
    private TextView tv_text;
    private LinearLayout ll_save_image;
    private LinearLayout ll_copy;
    private LinearLayout ll_share_wx;
    private LinearLayout ll_wx_moments;

    private String title;
    private String text;
    private String bannerImg;
    private String content;
    private String qrUrl;

    /**
     * Dispatches on view id. createPoster gets -1 to save the image, 0 to share to a WeChat chat
     * and 1 to share to Moments.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_save_image:
                    createPoster(-1);
                    break;
                case R.id.ll_copy:
                    OtherUtils.copyToBoard1(text, mActivity, "复制成功");
                    break;
                case R.id.ll_share_wx:
                    createPoster(0);
                    break;
                case R.id.ll_wx_moments:
                    createPoster(1);
                    break;
            }
        }
    };

    /**
     * The extra keys written here must match the ones read back in initParams.
     */
    public static void startActivity(Context context, String title, String text, String bannerImg, String content, String qrUrl) {
        Intent intent = new Intent(context, DaiKuanShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("bannerImg", bannerImg);
        intent.putExtra("content", content);
        intent.putExtra("qrUrl", qrUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initParams(Bundle bundle) {
        super.initParams(bundle);
        Intent intent = getIntent();
        // If the intent is null, all five strings stay null and initData skips every field.
        if (intent != null) {
            title = intent.getStringExtra("title");
            text = intent.getStringExtra("text");
            bannerImg = intent.getStringExtra("bannerImg");
            content = intent.getStringExtra("content");
            qrUrl = intent.getStringExtra("qrUrl");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dai_kuan_share;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        cl_share_parent = findViewById(R.id.cl_share_parent);
        iv_share_banner = findViewById(R.id.iv_share_banner);
        tv_share_text = findViewById(R.id.tv_share_text);
        iv_share_qr = findViewById(R.id.iv_share_qr);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_banner = findViewById(R.id.iv_banner);
        tv_text = findViewById(R.id.tv_text);
        ll_save_image = findViewById(R.id.ll_save_image);
        ll_copy = findViewById(R.id.ll_copy);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        ll_wx_moments = findViewById(R.id.ll_wx_moments);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(bannerImg)) {
            // The same banner is loaded twice: once into the on-screen view and once into the
            // poster container that createPoster captures.
            Glide.with(mActivity).load(bannerImg).into(iv_banner);
            Glide.with(mActivity).load(bannerImg).into(iv_share_banner);
        }
        if (!TextUtils.isEmpty(qrUrl)) {
            // The QR bitmap is a square 120dp wide, converted to pixels, and is then shown through
            // Glide.
            int size = UiUtil.dip2px(120);
            Bitmap bitmap = QRCodeUtil.createQRImage(qrUrl, size, size);
            Glide.with(mActivity).load(bitmap).into(iv_share_qr);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_share_text.setText(content);
        }
        if (!TextUtils.isEmpty(text)) {
            tv_text.setText(text);
        }

        // Both WeChat buttons are hidden unless AndroidUtils.isWeixinAvilible reports true, so
        // shareWX can be reached from the UI only in that case.
        boolean weixinAvilible = AndroidUtils.isWeixinAvilible(mActivity);
        if (weixinAvilible) {
            ll_share_wx.setVisibility(View.VISIBLE);
            ll_wx_moments.setVisibility(View.VISIBLE);
        } else {
            ll_share_wx.setVisibility(View.GONE);
            ll_wx_moments.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(clickListener);
        ll_save_image.setOnClickListener(clickListener);
        ll_copy.setOnClickListener(clickListener);
        ll_share_wx.setOnClickListener(clickListener);
        ll_wx_moments.setOnClickListener(clickListener);
    }

    public void createPoster(int type) {
        // Both share types copy the text to the clipboard first; saving with -1 skips the copy.
        if (type != -1) {
            OtherUtils.copyToBoard1(text, mActivity, "复制成功");
        }

        // Captures whatever cl_share_parent currently draws, including the banner, content text
        // and QR code set in initData.
        Bitmap bitmap = OtherUtils.loadBitmapFromView(cl_share_parent);
        if (type == -1) {
            ImageSaveUtils.saveImageToPhotos(mActivity, bitmap);
        } else {
            shareWX(bitmap, type);
        }

    }

    /**
     * 分享到微信
     *
     * @param shareType 0-微信，1-微信朋友圈
     */
    private void shareWX(Bitmap bitmap, int shareType) {
        LwzLogUtil.d(TAG, "shareWX(),shareType: " + shareType);
        // ShareSDK is configured for the chosen platform before that platform is fetched. Any type
        // other than 0 is treated as Moments.
        if (shareType == 0) {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // The bitmap is shared as raw image data, with no text or link attached.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);

        Platform plat;
        if (shareType == 0) {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        } else {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // The share runs through ShareSDK, and its outcome is reported only to the listener set
        // above.
        plat.share(sp);
    }
}
