/*
 * Bottom sheet that shares one item in three ways. It can copy shareText to the clipboard, send a
 * web card built from url, cardTitle, cardSubtitle and cardImage to WeChat chat or Moments through
 * ShareSDK, or build a poster and share it as a picture. For a poster, huahaibao runs on a pool
 * thread: it downloads posterImage, renders a QR code for url, stamps the code onto the poster
 * with combineBitmap and writes a JPEG. It then hands the file path to shareDemoPicture. Every
 * ShareSDK outcome closes the dialog, and a completed share sets the shared
 * BaseApplication.isShareSuccess flag to true.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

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

public class ShouDanShareDialog extends Dialog implements View.OnClickListener {


    LinearLayout ll_copy,ll_friend,ll_moments,ll_friend_haibao,ll_moments_haibao;
    Context context;
    String  shareText;
    String posterImage,url;
    String cardTitle,cardSubtitle, cardImage;
    public ShouDanShareDialog(@NonNull Context context, int themeResId,String shareText,String posterImage,String url,String cardTitle,String cardSubtitle,String cardImage) {
        super(context, themeResId);
        this.context=context;
        this.shareText=shareText;
        this.posterImage=posterImage;
        this.url=url;
        this.cardTitle=cardTitle;
        this.cardSubtitle=cardSubtitle;
        this.cardImage=cardImage;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudan_share);

        Window window = getWindow();
        // Pins the sheet to the bottom edge at full screen width, with its height set by its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ll_copy=findViewById(R.id.ll_copy);
        ll_friend=findViewById(R.id.ll_friend);
        ll_moments=findViewById(R.id.ll_moments);
        ll_friend_haibao=findViewById(R.id.ll_friend_haibao);
        ll_moments_haibao=findViewById(R.id.ll_moments_haibao);
        ll_copy.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_moments.setOnClickListener(this);
        ll_friend_haibao.setOnClickListener(this);
        ll_moments_haibao.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_copy:
                // Copying keeps the dialog open; the last argument is the toast text shown on
                // success.
                OtherUtils.copyToBoard1(shareText,context,"复制成功");
                break;
            case R.id.ll_friend:
                shareUrl(0);
                break;
            case R.id.ll_moments:
                shareUrl(1);
                break;
            case R.id.ll_friend_haibao:
                // Poster work runs off the main thread because it downloads the poster and does
                // file and bitmap I/O. As in shareUrl, 0 selects WeChat chat and 1 selects
                // Moments.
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

    private void shareUrl(int type){
        // Stops with a toast when WeChat is not installed, before any ShareSDK setup.
        if (!OtherUtils.isWeixinAvilible(context)){
            ToastUtils.show("请安装微信");
            return;
        }
        String shareType=Wechat.NAME;
        // Type 0 selects chat; any other value selects Moments.
        if (type==0)shareType=Wechat.NAME;
        else    shareType=WechatMoments.NAME;
        ShareGoodsDialog.settingShareSDK(false, shareType, "3", "3");
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setContentType(Platform.SHARE_WEBPAGE);
            sp.setUrl(url);
            sp.setText(cardSubtitle);
            sp.setImageUrl(cardImage);
            sp.setTitle(cardTitle);
            sp.setSiteUrl(cardImage);
        Platform plat = ShareSDK.getPlatform(shareType);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // This is a static flag on the application, so other code can read that a share
                // finished.
                BaseApplication.isShareSuccess = true;
                dismiss();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                dismiss();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                dismiss();
            }
        });
        plat.share(sp);
    }


    private void huahaibao(int shareType) {
        // File names carry month, day, hour, minute and second, so they are unique only to the
        // second.
        String path = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        FileOutputStream picture = null;
        try {
            String filePath=BitmapUtisl.getFileRoot(context)+ File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + "_qr.jpg";
            // The output stream is opened before the poster is fetched, so an early return below
            // still leaves an empty file at path. The finally block closes the stream in every
            // case.
            picture = new FileOutputStream(path);
            Bitmap hb=BitmapUtisl.returnBitmap(posterImage);
            // A failed poster fetch ends the share without any message to the user.
            if (hb == null) {
                return;
            }
            // The QR side is a third of the poster width, for example 300 px for a 900 px poster.
            // It is written to a temporary _qr.jpg file, decoded back, and the temporary file is
            // deleted at once.
            QRCodeUtil.createQRImage(url,hb.getWidth()/3,hb.getWidth()/3,filePath);
            Bitmap erweima= BitmapFactory.decodeFile(filePath);
            new File(filePath).delete();
            if (erweima == null) {
                return;
            }
            //合并图片
            Bitmap big = combineBitmap(hb,erweima);
            // Writes at JPEG quality 90 into the stream opened on path, and the share then points
            // at that file.
            big.compress(Bitmap.CompressFormat.JPEG, 90, picture);
            if (shareType==0)
            shareDemoPicture(Wechat.NAME, path);
            else
                shareDemoPicture(WechatMoments.NAME, path);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (picture != null) {
                try {
                    picture.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void shareDemoPicture(String name, String picture) {
        // Picks the ShareSDK setup for the chosen platform; any other name skips setup.
        if (name.equals(Wechat.NAME)) {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else if (name.equals(WechatMoments.NAME)) {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(name);
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            sp.setShareType(2);
        }
        // Shares the single poster file as a one-element image array.
        String[] imageArray = {picture};
        sp.setImageArray(imageArray);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                BaseApplication.isShareSuccess = true;
                dismiss();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                dismiss();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                dismiss();
            }
        });
        plat.share(sp);
    }

    /**
     * Returns a new bitmap with background drawn first and foreground drawn on top, or null when
     * background is null. foreground is not checked, so it must be non-null.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        int fgWidth = foreground.getWidth();
        int fgHeight = foreground.getHeight();
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(background, 0, 0, null);
        // Places the QR's top-left corner at a third of the width and five sevenths of the height,
        // using integer division. For a 900x1600 poster, x is 300 and y is 1600/7 = 228, times 5 =
        // 1140. A 300 px QR is then centred horizontally and ends at y 1440.
        canvas.drawBitmap(foreground, background.getWidth()/3, background.getHeight()/7*5, null);
        canvas.save();
        canvas.restore();
        return newmap;
    }

}
