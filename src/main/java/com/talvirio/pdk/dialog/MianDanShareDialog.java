/*
 * Presents a bottom sheet of share actions for a VoMianDanShareBean: copying its text and link,
 * sending its web page to WeChat chat or Moments through ShareSDK, or building a poster image and
 * sending that as a picture. Poster work runs on a new RxJava thread. createPoster downloads the
 * background, getBitmaps downloads and scales up to nine goods images and sets itemWidth, a QR
 * image is rendered to a temporary file and read back, and createComplexBitmap draws everything
 * onto one canvas. shareGoods then sends the result from the main thread. Dismissing the dialog
 * cancels an unfinished poster task and recycles the last poster bitmap.
 */
package com.talvirio.pdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.commonlib.vo.VoMianDanShareBean;
import com.talvirio.pdk.R;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MianDanShareDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "MianDanShareDialog";
    /**
     * Supplies every text, link and image URL; when it is null, onClick ignores all taps.
     */
    VoMianDanShareBean mianDanShareBean;
    Context context;
    LinearLayout ll_copy, ll_friend, ll_moments, ll_friend_haibao, ll_moments_haibao;
    /**
     * Last poster built by createPoster, held only so the dismiss listener can recycle it.
     */
    private Bitmap mBitmap;
    /**
     * Handle to the running poster task, so that closing the dialog can cancel work still in
     * flight.
     */
    private Disposable mPosterDisposable;

    /**
     * Optional host hooks; every use is null-checked, so sharing works without one.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public MianDanShareDialog(@NonNull Context context, int themeResId, VoMianDanShareBean mianDanShareBean) {
        super(context, themeResId);
        this.context = context;
        this.mianDanShareBean = mianDanShareBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudan_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //设置dialog显示在底部
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);  //设置窗口宽高
        // The poster canvas is 375 by 667 dp. These fields stay zero until onCreate runs, and
        // createPoster and getBitmaps both depend on them.
        bgBitmapWidth = UiUtil.dip2px(375);
        bgBitmapHeight = UiUtil.dip2px(667);
        ll_copy = findViewById(R.id.ll_copy);
        ll_friend = findViewById(R.id.ll_friend);
        ll_moments = findViewById(R.id.ll_moments);
        ll_friend_haibao = findViewById(R.id.ll_friend_haibao);
        ll_moments_haibao = findViewById(R.id.ll_moments_haibao);
        ll_copy.setOnClickListener(this);
        ll_friend.setOnClickListener(this);
        ll_moments.setOnClickListener(this);
        ll_friend_haibao.setOnClickListener(this);
        ll_moments_haibao.setOnClickListener(this);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A finished task has already called Callback.dismiss itself, so this branch only
                // handles cancellation. It disposes the task first so no share starts after the
                // dialog is gone.
                if (mPosterDisposable != null && !mPosterDisposable.isDisposed()) {
                    mPosterDisposable.dispose();
                    if (mCallback != null) {
                        mCallback.dismiss();
                    }
                }

                //释放图片
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                    mBitmap = null;
                    System.gc();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mianDanShareBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_copy:
                // The copied text is the bean's text and share message URL joined by a CRLF, for
                // example "text\r\nurl".
                String text = mianDanShareBean.getText() + "\r\n" + mianDanShareBean.getShare_message_url();
                OtherUtils.copyToBoard1(text, context, "复制成功");
                break;
            case R.id.ll_friend:
                shareUrl(Wechat.NAME);
                break;
            case R.id.ll_moments:
                shareUrl(WechatMoments.NAME);
                break;
            // The haibao entries go through createPoster, which ends in an image share to the same
            // WeChat target as the matching plain entry.
            case R.id.ll_friend_haibao:
                createPoster(Wechat.NAME);
                break;
            case R.id.ll_moments_haibao:
                createPoster(WechatMoments.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * 生成海报
     *
     * @param platform
     */
    private void createPoster(final String platform) {
        // Loading is shown before the task is built. The result, error and completion paths and
        // cancellation on dismiss each call Callback.dismiss.
        if (mCallback != null) {
            mCallback.showLoading();
        }
        mPosterDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {

                //先加载背景图片
                String bgUrl = mianDanShareBean.getBgUrl();
                // Network download and scaling happen inside subscribe, which runs on the new
                // thread chosen below, so the UI thread is not blocked.
                Bitmap bgBitmap = BitmapUtisl.returnBitmap(bgUrl);
                bgBitmap = BitmapUtisl.getbitmap(bgBitmap, bgBitmapWidth, bgBitmapHeight);
                //先加载9宫格商品
                List<Bitmap> bitmapList = getBitmaps();
                //加载二维码
                String filePath = BitmapUtisl.getFileRoot(context) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                // The QR size depends on the goods count. With four or more images it is 79 dp so
                // it can sit beside the caption. With fewer there is no grid, so it grows to half
                // the poster width, for example 375 dp / 2, about 187 dp.
                int width = UiUtil.dip2px(79), height = UiUtil.dip2px(79);
                if (bitmapList.size() < 4) {
                    width = bgBitmapWidth / 2;
                    height = bgBitmapWidth / 2;
                }
                QRCodeUtil.createQRImage(mianDanShareBean.getQrUrl(), width, height,
                        filePath);
                // The QR image is written to a file named from the current time, decoded back into
                // memory, and the file is deleted at once. Only the in-memory bitmap is kept.
                Bitmap erweima = BitmapFactory.decodeFile(filePath);
                new File(filePath).delete();
                Bitmap endBitmap = createComplexBitmap(bgBitmap, bitmapList, erweima);

                // A null poster completes without emitting, so the success consumer is skipped and
                // only the completion action runs. createComplexBitmap has already shown the
                // failure toast.
                if (endBitmap == null) {
                    e.onComplete();
                } else {
                    e.onNext(endBitmap);
                    e.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {


                        if (bitmap == null) {
                            if (mCallback != null) {
                                mCallback.dismiss();
                            }
                            UiUtil.showToast("海报生成失败");
                        } else {
                            if (mCallback != null) {
                                mCallback.dismiss();
                            }
                            mBitmap = bitmap;
                            // Wechat maps to type 1 (chat). Any other platform name, here
                            // WechatMoments, maps to type 2.
                            int type = 1;
                            if (platform.equals(Wechat.NAME)) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                            shareGoods(bitmap, type);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown during download, QR creation or drawing arrives
                        // here on the main thread.
                        throwable.printStackTrace();
                        UiUtil.showToast("海报生成失败");
                        if (mCallback != null) {
                            mCallback.dismiss();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mCallback != null) {
                            mCallback.dismiss();
                        }
                    }
                });


    }

    private int bgBitmapWidth, bgBitmapHeight;
    /**
     * Side length of one square goods image, in pixels. getBitmaps writes it for the current goods
     * count and createComplexBitmap reads it, so it is only valid after getBitmaps has run for
     * this poster.
     */
    private int itemWidth;

    /**
     * Draws the background at the origin. With at least four goods images it adds a priced goods
     * grid, a QR strip and a caption; otherwise it adds only the QR image. It returns null after a
     * toast when the background or QR image is missing.
     */
    private Bitmap createComplexBitmap(Bitmap bgBitmap, List<Bitmap> erdimaBitmap, Bitmap erweima) {
        Bitmap share_bitmap;
        if (bgBitmap == null) {
            LwzLogUtil.d(TAG, "createComplexBitmap, bgBitmap is null,return");
            share_bitmap = null;
            UiUtil.showToast("海报生成失败");
        } else if (erweima == null) {
            LwzLogUtil.d(TAG, "createComplexBitmap, bgBitmap is null,return");
            share_bitmap = null;
            UiUtil.showToast("海报生成失败");
        } else {
            // RGB_565 has no alpha, so the canvas is filled white first, and any area the
            // background does not cover stays white.
            share_bitmap = Bitmap.createBitmap(bgBitmapWidth, bgBitmapHeight, Bitmap.Config.RGB_565);//RGB_565
            Canvas canvas = new Canvas(share_bitmap);// 画布
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bgBitmap, 0, 0, null);

            canvas.save();
            int bgWidth;
            int bgHeight;
            if (erdimaBitmap != null && erdimaBitmap.size() >= 4) {

                Paint bgPaint = new Paint();
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setColor(Color.WHITE);
                bgPaint.setAntiAlias(true);
                Paint paint = new Paint();
                paint.setAntiAlias(true);// 设置画笔的锯齿效果

                // The white strip at the bottom spans the full width and is the QR height plus 14
                // dp tall.
                int bgQRTop = bgBitmapHeight - erweima.getHeight() - UiUtil.dip2px(14);
                RectF qrOva = new RectF(0, bgQRTop, bgBitmapWidth, bgBitmapHeight);
                canvas.drawRoundRect(qrOva, 10, 10, bgPaint);

                canvas.restore();
                int startX = bgBitmapWidth / 4;
                // The QR starts a quarter of the width in and 7 dp above the bottom edge, leaving
                // 7 dp of strip above and below it.
                int startY = bgBitmapHeight - erweima.getHeight() - UiUtil.dip2px(7);
                canvas.drawBitmap(erweima, startX, startY, paint);
                canvas.save();
                //文字部分
                paint.reset();// 重置
                paint.setColor(UiUtil.getColor(R.color.colorff4b));
                paint.setTextSize(UiUtil.sp2px(12));
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                // The first caption line starts 14 dp right of the QR and about 1/2.6 of the QR
                // height down. The second line is shifted 30 dp right and 20 dp down from it.
                startX = startX + erweima.getWidth() + UiUtil.dip2px(14);
                startY = (int) (startY + erweima.getHeight() / 2.6);
                String tishi = "【新人首单全额返】";
                canvas.drawText(tishi, startX, startY, paint);
                canvas.save();//画好必须保存

                paint.reset();// 重置
                paint.setColor(UiUtil.getColor(R.color.black));
                paint.setTextSize(UiUtil.sp2px(12));
                paint.setAntiAlias(true);// 设置画笔的锯齿效果
                startX = startX + UiUtil.dip2px(30);
                startY = startY + UiUtil.dip2px(20);
                tishi = "扫我免费领";
                canvas.drawText(tishi, startX, startY, paint);
                canvas.save();//画好必须保存

                int bgMarginTop = 0, bgHeiht;
                int itemCount;//1行个数

                // More than four images means the nine-item case from getBitmaps, laid out three
                // per row. Exactly four gives two per row. Because the grid is square, itemCount
                // is also the number of rows.
                if (erdimaBitmap.size() > 4) {
                    itemCount = 3;
                    bgMarginTop = 15;
                    // Row height is 10 dp above and below the image plus a top margin of 15 dp
                    // (three per row) or 20 dp (two per row).
                    bgHeiht = UiUtil.dip2px(10) + itemWidth + UiUtil.dip2px(10) + UiUtil.dip2px(bgMarginTop);
                } else {
                    itemCount = 2;
                    bgMarginTop = 20;
                    bgHeiht = UiUtil.dip2px(10) + itemWidth + UiUtil.dip2px(10) + UiUtil.dip2px(bgMarginTop);
                }

                bgWidth = UiUtil.dip2px(10);
                bgHeight = UiUtil.dip2px(130);
                int endX = bgBitmapWidth - UiUtil.dip2px(10);
                // The white card runs from (10 dp, 130 dp) to (width minus 10 dp, 130 dp plus
                // itemCount rows plus 10 dp). With two per row and itemWidth near 160 dp, each row
                // is 10+160+10+20 = 200 dp, so the card ends near 130+400+10 = 540 dp.
                int endY = bgHeight + bgHeiht * itemCount + UiUtil.dip2px(10);
                RectF ova = new RectF(bgWidth, bgHeight, endX, endY);
                canvas.drawRoundRect(ova, 10, 10, bgPaint);


                paint.reset();
                paint.setColor(UiUtil.getColor(R.color.color_FD4918));
                if (itemCount == 2) {
                    paint.setTextSize(UiUtil.sp2px(16));
                } else {
                    paint.setTextSize(UiUtil.sp2px(12));
                }

                //先绘图片
                for (int i = 0; i < erdimaBitmap.size(); i++) {
                    // Item i sits in column i % itemCount and row i / itemCount; with three per
                    // row, i = 4 is column 1, row 1.
                    int x = i % itemCount;
                    int y = i / itemCount;

                    int startBitmapX = UiUtil.dip2px(20);
                    int startBitmapY = UiUtil.dip2px(140);

                    // Each column after the first adds a 10 dp gap, so column 1 starts at 20 dp +
                    // itemWidth + 10 dp. Rows step down by the row height from 140 dp.
                    startBitmapX = startBitmapX + itemWidth * x;
                    if (x != 0) {
                        startBitmapX = startBitmapX + UiUtil.dip2px(x * 10);
                    }
                    startBitmapY = startBitmapY + bgHeiht * y;

                    //画出一行的图片,横向itemCount次
                    Bitmap bitmap = erdimaBitmap.get(i);
                    canvas.restore();
                    canvas.drawBitmap(bitmap, startBitmapX, startBitmapY, paint);
                    canvas.save();
                    //画出价钱
                    if (mianDanShareBean != null) {
                        List<VoMianDanShareBean.GoodsBean> urlList = mianDanShareBean.getUrlList();
                        // Prices are taken from urlList at the same index i. An index past the end
                        // of the list leaves that image without a price.
                        if (urlList != null && i < urlList.size()) {
                            VoMianDanShareBean.GoodsBean goodsBean = urlList.get(i);
                            if (goodsBean != null) {
                                String moneyText = goodsBean.getMoney();
                                int startTextY;
                                int startTextX;
                                if (itemCount == 2) {
                                    startTextY = UiUtil.dip2px(20);
                                    startTextX = UiUtil.dip2px(10);
                                } else {
                                    startTextY = UiUtil.dip2px(20);
                                    startTextX = UiUtil.dip2px(4);
                                }
                                // The price baseline is 20 dp below the image's bottom edge. It is
                                // inset 10 dp for two per row or 4 dp for three per row, with the
                                // 16 sp or 12 sp text size set above.
                                startTextX = startBitmapX + startTextX;
                                startTextY = startBitmapY + itemWidth + startTextY;
                                canvas.restore();
                                canvas.drawText(moneyText, startTextX, startTextY, paint);
                                canvas.save();
                            }
                        }
                    }
                }
            } else {
                canvas.restore();
                // Without a grid the QR is half the poster wide, so starting at a quarter of the
                // width centres it horizontally. It sits 20 dp above the bottom edge.
                int startX = bgBitmapWidth / 4;
                int startY = bgBitmapHeight - erweima.getHeight() - UiUtil.dip2px(20);
                canvas.drawBitmap(erweima, startX, startY, null);
                canvas.save();

            }
        }

        return share_bitmap;
    }

    /**
     * 分享商品
     * @param platform
     */
    private void shareUrl(final String platform) {
        // WeChat must be installed; otherwise only a toast is shown and nothing is shared.
        if (!OtherUtils.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信");
            return;
        }
        ShareGoodsDialog.settingShareSDK(false, platform, "3","3");

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setContentType(Platform.SHARE_WEBPAGE);
        sp.setUrl(mianDanShareBean.getUrl());
        sp.setText(mianDanShareBean.getContent());
        sp.setImageUrl(mianDanShareBean.getImage());
        sp.setTitle(mianDanShareBean.getTitle());
        Platform plat = ShareSDK.getPlatform(platform);
        // Every outcome of the web page share closes this dialog. Only success sets the app-wide
        // BaseApplication.isShareSuccess flag.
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

    @NonNull
    private List<Bitmap> getBitmaps() {
        List<Bitmap> bitmapList = new ArrayList<>();
        List<VoMianDanShareBean.GoodsBean> urlList = mianDanShareBean.getUrlList();
        if (urlList != null) {

            int showSize = 0;
            int itemCount = 1;//1行个数
            if (urlList.size() >= 4) {
                showSize = 4;
                itemCount = 2;
            }
            if (urlList.size() >= 9) {
                showSize = 9;
                itemCount = 3;
            }
            if (itemCount == 2) {
                itemWidth = (bgBitmapWidth - UiUtil.dip2px(55)) / itemCount;
            } else {
                itemWidth = (bgBitmapWidth - UiUtil.dip2px(60)) / itemCount;
            }
            int windowWidth = itemWidth;
            int windowHeight = itemWidth;
            for (int i = 0; i < urlList.size(); i++) {
                VoMianDanShareBean.GoodsBean goodsBean = urlList.get(i);
                if (goodsBean != null) {
                    // The limit is checked against the raw index, so null entries are skipped but
                    // still use up a showSize slot. With showSize 0, the first non-null entry
                    // returns the empty list.
                    if (i >= showSize) {
                        return bitmapList;
                    }
                    String imageUrl = goodsBean.getImageUrl();
                    Bitmap bitmap = BitmapUtisl.returnBitmap(imageUrl);
                    bitmap = BitmapUtisl.getbitmap(bitmap, windowWidth, windowHeight);
                    bitmapList.add(bitmap);
                }

            }
        }
        return bitmapList;
    }

    /**
     * Sends the finished poster as image data: type 1 goes to WeChat chat and any other value to
     * Moments. Unlike shareUrl, its listener does not close the dialog; only success sets
     * BaseApplication.isShareSuccess.
     */
    private void shareGoods(Bitmap bitmap, int type) {
        if (bitmap == null) {
            UiUtil.showToast("分享失败");
            return;
        }
        String platform;

        if (type == 1) {
            platform = Wechat.NAME;
            ShareGoodsDialog.settingShareSDK(true, platform, "3","3");
        } else {
            platform = WechatMoments.NAME;
            ShareGoodsDialog.settingShareSDK(true, platform, "4","4");
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        Platform plat = ShareSDK.getPlatform(platform);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                BaseApplication.isShareSuccess = true;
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

    /**
     * createPoster calls showLoading when work starts. dismiss follows when that work ends, fails,
     * or is cancelled by closing the dialog.
     */
    public interface Callback {

        /**
         * dialog消失
         */
        void dismiss();

        void showLoading();
    }
}
