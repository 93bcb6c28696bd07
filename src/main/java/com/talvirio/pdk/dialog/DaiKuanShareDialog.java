/*
 * A bottom sheet with four actions: save a generated poster, copy text, or share the poster to
 * Wechat friends or WechatMoments through ShareSDK. Every tap dismisses the sheet first. share
 * then draws a window-sized poster on a pool thread: banner on top, wrapped content below it, a QR
 * code for qrUrl near the bottom, and a fixed tip line under the code. The finished bitmap is
 * saved to photos when type is -1 and sent to a share platform when type is 0 or 1. Both share
 * rows are hidden when AndroidUtils reports the app is unavailable.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import java.io.File;
import java.util.HashMap;

public class DaiKuanShareDialog extends Dialog {
    private static final String TAG = "DaiKuanShareDialog";

    private Context mContext;
    /**
     * URL encoded into the poster's QR code.
     */
    private String qrUrl;
    /**
     * Poster size, filled from the window size in onCreate. share reads these, so it relies on
     * onCreate having run.
     */
    private int bgBitmapWidth;
    private int bgBitmapHeight;
    private String bannerImg;
    /**
     * Body text drawn on the poster. It must be non-null because share calls content.length().
     */
    private String content;
    /**
     * Clipboard text, copied by the copy row and before each share, but never drawn on the poster.
     */
    private String text;

    public DaiKuanShareDialog(@NonNull Context context, String text, String bannerImg, String content, String qrUrl) {
        super(context, R.style.FullHeightDialog);
        this.mContext = context;
        this.text = text;
        this.bannerImg = bannerImg;
        this.content = content;
        this.qrUrl = qrUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daikuan_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Full width with the height of its content, so the window sits as a sheet along the
        // bottom.
        window.setLayout(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.WRAP_CONTENT);
        // The poster matches the window, for example 1080 x 1920 px on such a screen.
        bgBitmapWidth = UiUtil.getWindowWidth();
        bgBitmapHeight = UiUtil.getWindowHeight();
        LinearLayout ll_save_image = (LinearLayout) findViewById(R.id.ll_save_image);
        LinearLayout ll_copy = (LinearLayout) findViewById(R.id.ll_copy);
        LinearLayout ll_share_wx = (LinearLayout) findViewById(R.id.ll_share_wx);
        LinearLayout ll_wx_moments = (LinearLayout) findViewById(R.id.ll_wx_moments);

        ll_save_image.setOnClickListener(clickListener);
        ll_copy.setOnClickListener(clickListener);
        ll_share_wx.setOnClickListener(clickListener);
        ll_wx_moments.setOnClickListener(clickListener);

        // Only the two share rows depend on this check; save and copy stay visible either way.
        boolean weixinAvilible = AndroidUtils.isWeixinAvilible(mContext);
        if (weixinAvilible){
            ll_share_wx.setVisibility(View.VISIBLE);
            ll_wx_moments.setVisibility(View.VISIBLE);
        }else{
            ll_share_wx.setVisibility(View.GONE);
            ll_wx_moments.setVisibility(View.GONE);
        }

    }

    /**
     * One listener serves all four rows. dismiss runs before the switch, so the sheet closes
     * whichever row was tapped, and the switch maps the row to a share type.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            switch (view.getId()) {
                case R.id.ll_save_image:
                    share(-1);
                    break;
                case R.id.ll_copy:
                    OtherUtils.copyToBoard1(text, mContext, "复制成功");
                    break;
                case R.id.ll_share_wx:
                    share(0);
                    break;
                case R.id.ll_wx_moments:
                    share(1);
                    break;
            }
        }
    };

    /**
     * type -1 saves, 0 sends to Wechat friends, and any other value sends to WechatMoments. Only
     * share types copy text first, so the text is ready to paste beside the image. Loading the
     * banner, building the QR code, drawing, and the save or share all run on the normal pool
     * thread rather than the calling thread.
     */
    private void share(final int type) {
        LwzLogUtil.d(TAG, "share(),bannerImg: " + bannerImg + " content: " + content + " qrUrl: " + qrUrl + " type: " + type);
        if (type != -1) OtherUtils.copyToBoard1(text, mContext, "复制成功");

        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // RGB_565 has no alpha channel, so the canvas is filled white to give an opaque
                // background.
                final Bitmap bitmap = Bitmap.createBitmap(bgBitmapWidth, bgBitmapHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);// 设置背景颜色
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.save();
                canvas.restore();

                //绘制顶部图片
                int bannerHeight = UiUtil.dip2px(397f);
                // The banner is scaled to full width and 397dp tall. If returnBitmap yields null,
                // the poster has no banner and the rest is still drawn.
                Bitmap bannerBitmap = BitmapUtisl.returnBitmap(bannerImg);
                if (bannerBitmap != null) {
                    Bitmap bannerBitmapNew = BitmapUtisl.getbitmap(bannerBitmap, bgBitmapWidth, bannerHeight);
                    canvas.drawBitmap(bannerBitmapNew, 0, 0, null);
                    canvas.save();
                    canvas.restore();
                }

                //绘制文本
                TextPaint textPaint = new TextPaint();
                textPaint.setTextSize(UiUtil.sp2px(14f));
                textPaint.setColor(Color.parseColor("#4E4E4E"));
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setAntiAlias(true);
                float marginLeft = UiUtil.dip2px(46f);
                float marginRight = UiUtil.dip2px(55f);
                // The text starts 20dp below the banner area whether or not a banner was drawn.
                int textHeight = bannerHeight + UiUtil.dip2px(20f);
                canvas.save();
                // StaticLayout draws at the origin, so the canvas is moved to the text's top-left
                // and restored afterwards.
                canvas.translate(marginLeft, textHeight); //坐标系移动到此处
                // Wrap width is the poster width minus both margins, with each line centred. At
                // density 3 on a 1080 px poster: 1080 - 138 - 165 = 777 px.
                StaticLayout layout = new StaticLayout(content, 0, content.length(), textPaint, (int)(bgBitmapWidth - marginLeft - marginRight), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                layout.draw(canvas);
                canvas.restore();//此处还原坐标系，相当于translate移动坐标系时，前后保持画布状态的作用（也可以理解为save，restore）

                //绘制二维码
                int qrWidth = UiUtil.dip2px(88f);
                int qrHeight = UiUtil.dip2px(88f);
                // qrLeft centres the code horizontally. qrTop puts its bottom edge 71dp above the
                // poster bottom; at density 3 and 1920 px height, 1920 - (213 + 264) = 1443.
                int qrLeft = bgBitmapWidth / 2 - qrWidth / 2;
                int qrTop = bgBitmapHeight - (UiUtil.dip2px(71f) + qrHeight);
                // QRCodeUtil writes to a file, so the code is written to a timestamp-named jpg
                // under the app's file root, decoded back, and the file deleted.
                String filePath = BitmapUtisl.getFileRoot(mContext) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                QRCodeUtil.createQRImage(qrUrl, qrWidth, qrHeight, filePath);
                Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                new File(filePath).delete();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                // If decoding fails, the poster goes out without a QR code.
                if (qrBitmap != null) {
                    Bitmap qrBitmapNew = BitmapUtisl.getbitmap(qrBitmap, qrWidth, qrHeight);
                    canvas.save();
                    canvas.drawBitmap(qrBitmapNew, qrLeft, qrTop, null);
                    canvas.restore();
                }

                //绘制底部文本
                int tipTop = qrTop + qrHeight;
                canvas.save();
                canvas.translate(0, tipTop);
                String tip = "长按识别二维码";
                StaticLayout tipLayout = new StaticLayout(tip, 0, tip.length(), textPaint, bgBitmapWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                tipLayout.draw(canvas);
                canvas.restore();

                // Result handling runs on the same pool thread: -1 saves the bitmap to photos, and
                // any other type passes it to shareWX.
                if (type == -1) {
                    ImageSaveUtils.saveImageToPhotos(mContext, bitmap);
                    UiUtil.showToast("保存图片成功");
                } else {
                    shareWX(bitmap, type);
                }
            }
        });
    }

    /**
     * Calls ShareGoodsDialog.settingShareSDK with literal arguments for the chosen platform, then
     * shares the bitmap as image data. Any shareType other than 0 goes to WechatMoments.
     */
    private void shareWX(final Bitmap bitmap, int shareType) {
        LwzLogUtil.d(TAG, "shareWX(),shareType: " + shareType);
        if (shareType == 0) {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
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
        plat.share(sp);
    }
}
