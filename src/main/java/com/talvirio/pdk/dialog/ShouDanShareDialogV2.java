/*
 * Shows a bottom sheet that shares a promotion to WeChat friends or Moments, either as a link card
 * or as a generated poster, and that can copy share text to the clipboard. onCreate uses
 * posterImage to decide which pair of share rows is shown. onClick sends link taps straight to
 * shareUrl and poster taps to a pool thread running huahaibao. huahaibao downloads the poster,
 * renders a QR code of url, overlays it with combineBitmap, writes a JPEG and passes its path to
 * shareDemoPicture. Both share paths attach a listener that dismisses the dialog on any outcome
 * and sets BaseApplication.isShareSuccess only on completion.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 首单分享
 */
public class ShouDanShareDialogV2 extends Dialog implements View.OnClickListener{
    Context context;
    LinearLayout ll_copy,ll_friend,ll_moments,ll_friend_haibao,ll_moments_haibao;
    RelativeLayout rl_friend,rl_moments,rl_friend_haibao,rl_moments_haibao;
    /**
     * Link-card fields; url is both the card's target and the content encoded in the poster's QR
     * code.
     */
    String cardTitle,cardSubtitle,cardImage,url;
    /**
     * A non-empty value switches the dialog to poster mode, and this is the source passed to
     * BitmapUtisl.returnBitmap.
     */
    String posterImage;
    /**
     * Only the copy row uses this; neither share path reads it.
     */
    String shareText;

    public ShouDanShareDialogV2(@NonNull Context context,int themeResId,String cardTitle,String cardSubtitle
            ,String cardImage,String url,String posterImage,String shareText) {
        super(context,themeResId);
        this.context = context;
        this.cardTitle = cardTitle;
        this.cardSubtitle = cardSubtitle;
        this.cardImage = cardImage;
        this.url = url;
        this.posterImage = posterImage;
        this.shareText = shareText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudan_share_v2);
        Window window = getWindow();
        // Bottom gravity with full width and wrapped height turns the dialog into a sheet pinned
        // to the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        ll_copy = (LinearLayout) findViewById(R.id.ll_copy);
        ll_friend = (LinearLayout) findViewById(R.id.ll_friend);
        ll_moments = (LinearLayout) findViewById(R.id.ll_moments);
        ll_friend_haibao = (LinearLayout) findViewById(R.id.ll_friend_haibao);
        ll_moments_haibao = (LinearLayout) findViewById(R.id.ll_moments_haibao);

        rl_friend = (RelativeLayout) findViewById(R.id.rl_friend);
        rl_moments = (RelativeLayout) findViewById(R.id.rl_moments);
        rl_friend_haibao = (RelativeLayout) findViewById(R.id.rl_friend_haibao);
        rl_moments_haibao = (RelativeLayout) findViewById(R.id.rl_moments_haibao);

        // Every row reports to the single onClick below, which dispatches on view id; rows hidden
        // in onCreate stay wired but cannot be tapped while GONE.
        ll_copy.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_moments.setOnClickListener(this);
        ll_friend_haibao.setOnClickListener(this);
        ll_moments_haibao.setOnClickListener(this);

        // Only one pair of share rows is ever visible: a null or empty posterImage
        // (TextUtils.isEmpty covers both) shows the link rows, and anything else shows the poster
        // rows.
        if (!TextUtils.isEmpty(posterImage)){
            //分享海报
            rl_friend.setVisibility(View.GONE);
            rl_moments.setVisibility(View.GONE);
            rl_friend_haibao.setVisibility(View.VISIBLE);
            rl_moments_haibao.setVisibility(View.VISIBLE);
        }else{
            //分享链接
            rl_friend.setVisibility(View.VISIBLE);
            rl_moments.setVisibility(View.VISIBLE);
            rl_friend_haibao.setVisibility(View.GONE);
            rl_moments_haibao.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_copy:
                //复制
                OtherUtils.copyToBoard1(shareText,context,"复制成功");
                break;
            case R.id.ll_friend:
                // 分享好友
                shareUrl(0);
                break;
            case R.id.ll_moments:
                // 分享朋友圈
               shareUrl(1);
                break;
                //分享海报
            case R.id.ll_friend_haibao:
                // Building a poster downloads and encodes bitmaps and writes files, so it runs on
                // a pooled thread; the link share does no such work and runs inline.
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        huahaibao(0);
                    }
                });
                break;

            case R.id.ll_moments_haibao:
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        huahaibao(1);
                    }
                });
                break;
            default:
                break;
        }
    }

    //分享文字链接
    private void shareUrl(int i){
        // Without WeChat installed, only a toast is shown and the dialog stays open.
        if (!OtherUtils.isWeixinAvilible(context)){
            ToastUtils.show("请安装微信");
        }else{
            String shareMedia=Wechat.NAME;
            String multiply;
            // 0 picks friends and any other value picks Moments; both pass false and "3", "3" to
            // settingShareSDK, while the poster path passes true.
            if (i==0){
                shareMedia=Wechat.NAME;
                multiply="3";
            }else{
                shareMedia=WechatMoments.NAME;
                multiply="3";
            }
            //分享数据设置
            ShareGoodsDialog.settingShareSDK(false, shareMedia, multiply, multiply);
            // The card carries url as its target, cardSubtitle as body text, and cardImage as both
            // the thumbnail and the site URL.
            final Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            sp.setContentType(4);
            sp.setUrl(url);
            sp.setText(cardSubtitle);
            sp.setImageUrl(cardImage);
            sp.setTitle(cardTitle);
            sp.setSiteUrl(cardImage);
            Platform plat = ShareSDK.getPlatform(shareMedia);
            // Every outcome closes the dialog; only onComplete records a successful share in the
            // app-wide flag.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    BaseApplication.isShareSuccess = true;
                    dismiss();
                }
                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    dismiss();
                }
                @Override
                public void onCancel(Platform platform, int i) {
                    dismiss();
                }
            });
            plat.share(sp);
        }
    }
    //合成海报并分享到微信
    private void huahaibao(int i){
        FileOutputStream fos = null;
        // Both file names come from the same month-day-hour-minute-second stamp, so two builds
        // within the same second produce the same names.
        String shareTextImg = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator
                + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        try {
            String erweimaPath = BitmapUtisl.getFileRoot(context) + File.separator
                    + TimeUtil.getNowTimeString("MMddHHmmss") + "_qr.jpg";
            // The finally block closes this stream on every exit after it opens, including the
            // early returns below.
            fos = new FileOutputStream(shareTextImg);
            Bitmap hb = BitmapUtisl.returnBitmap(posterImage);
            if (hb == null) {
                return;
            }
            // The QR side is one third of the poster width, e.g. 300 px for a 900 px poster;
            // combineBitmap draws it at x = width/3, so for that poster it spans x 300 to 600.
            QRCodeUtil.createQRImage(url,hb.getWidth()/3, hb.getWidth()/3,erweimaPath);
            Bitmap qrbitmap=BitmapFactory.decodeFile(erweimaPath);
            // The temporary QR file is deleted right after decoding, and only the decoded bitmap
            // is used from here on.
            new File(erweimaPath).delete();
            if (qrbitmap == null) {
                return;
            }
            Bitmap finalmap=combineBitmap(hb, qrbitmap);
            // The composed poster is written at JPEG quality 90 into shareTextImg, and that path
            // is what gets shared; 0 selects friends and any other value selects Moments.
            finalmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            if (i==0){
                shareDemoPicture(Wechat.NAME,shareTextImg);
            }else{
                shareDemoPicture(WechatMoments.NAME,shareTextImg);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 分享到微信
     */
    public void shareDemoPicture(String type,String path) {
        // Friends get "3" and Moments get "4" as the settingShareSDK arguments; any other type
        // skips both this setup and the image share type.
        if (type.equals(Wechat.NAME)){
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        }else if (type.equals(WechatMoments.NAME)){
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        final Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(type);
        if (type.equals(Wechat.NAME) || type.equals(WechatMoments.NAME)) {
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        // The image is sent by its local file path, as a one-element array.
        String[] p=new String[]{path};
        sp.setImageArray(p);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BaseApplication.isShareSuccess = true;
                dismiss();
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismiss();
            }
            @Override
            public void onCancel(Platform platform, int i) {
                dismiss();
            }
        });
        plat.share(sp);
    }

    /**
     * 背景图、二维码叠加合成
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // A null background yields null; foreground is read without a check, so it must be
        // non-null.
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        // The output is a new ARGB_8888 bitmap the size of the background, and neither input is
        // drawn onto.
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(background, 0, 0, null);
        // The QR code is placed at (width/3, height/7*5), with the integer division done first: a
        // 900x1000 poster gives 1000/7 = 142, and 142 * 5 = 710, so the QR code's top-left corner
        // is at (300, 710).
        canvas.drawBitmap(foreground, background.getWidth() / 3, background.getHeight() / 7 * 5, null);
        canvas.save();
        canvas.restore();
        return newmap;
    }
}
