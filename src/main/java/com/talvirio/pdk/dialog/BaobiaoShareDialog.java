/*
 * Bottom-anchored dialog that turns a report fetched from the server into a shareable image and
 * sends it to WeChat chat or Moments through ShareSDK. A click shows the loading dialog, records
 * the target in mShareType and calls getRequest, which on a pool thread checks the network and
 * posts a signed request to /shareReport. The parsed BaoBiaoShareModel goes to baobiaoShare, which
 * in another pool task draws the report figures and a QR code onto the downloaded template, saves
 * a JPEG and calls shareDemoPicture. Failures post a toast and close the loading dialog on the UI
 * thread; ShareSDK's callbacks close both dialogs.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BaoBiaoShareModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class BaobiaoShareDialog extends Dialog {
    /**
     * Must be an Activity: every UI-thread hop casts it to Activity for runOnUiThread, and
     * getRequest passes it as one to HttpSenderPlus, so any other Context fails with
     * ClassCastException.
     */
    Context context;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    private CustomLoadingDialog mCustomLoadingDialog;
    /**
     * Set on the UI thread by onViewClicked and read later on a worker thread in baobiaoShare;
     * only "weixin" and "weixin_friend" lead to a share.
     */
    private String mShareType;
    private String themeId;
    private String mIsBindWeiXin;

    public BaobiaoShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaobiaoShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BaobiaoShareDialog(Context context, int themeResId, String themeId) {
        super(context, themeResId);
        this.context = context;
        this.themeId = themeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_baobiao_share);
        // ButterKnife.bind has to come after setContentView so the views it binds and the @OnClick
        // targets exist.
        ButterKnife.bind(this);
        // Created here so it exists before any click; cancelDialog reads it without a null check.
        mCustomLoadingDialog = new CustomLoadingDialog(context, R.style.CustomDialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = AndroidUtils.getWidth(context) * 1; // 宽度
        // Writes the changed width back to the window; the lp.width assignment alone does not
        // resize it.
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.ll_weixin, R.id.ll_weixin_friend})
    public void onViewClicked(View view) {
        // Shown before either share path starts; it is dismissed by the failure paths or by
        // cancelDialog once ShareSDK reports back.
        mCustomLoadingDialog.show();
        switch (view.getId()) {
            case R.id.ll_weixin:
                mShareType = "weixin";
                getRequest();
                break;
            case R.id.ll_weixin_friend:
                mShareType = "weixin_friend";
                getRequest();
                break;
        }
    }


    public void getRequest() {
        // Network and bitmap work run on the normal pool so the UI thread is not blocked; each UI
        // update is posted back with runOnUiThread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Offline: toast and close the loading dialog without sending anything.
                if (!NetWork.isNetworkAvalible(context)) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("请检查网络");
                            if (mCustomLoadingDialog != null) {
                                mCustomLoadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("type", String.valueOf(android.R.attr.type));
                    params.put("code", SplashActivity.code);
                    // params is replaced by the map BaseMap.getMapAll returns, so the sign below
                    // is computed over that merged map and added to it afterwards.
                    params = BaseMap.getMapAll(params, context);
                    try {
                        String sign = HttpConBase.createSign(params);
                        params.put("sign", sign);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Posts to BaseApplication.getAppurl() with the path /shareReport; both
                    // callbacks move their UI work onto the UI thread.
                    HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), "/shareReport", params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {
                            final BaoBiaoShareModel model = JSON.parseObject(data, BaoBiaoShareModel.class);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // baobiaoShare at once schedules its drawing on the pool, so
                                    // this UI-thread hop only hands over the model.
                                    baobiaoShare(model);
                                }
                            });

                        }

                        @Override
                        public void onFail(final String msg) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                    if (mCustomLoadingDialog != null) {
                                        mCustomLoadingDialog.dismiss();
                                    }
                                }
                            });
                        }
                    });

                }
            }

        });
    }

    /**
     * Composes the report image: downloads the template, draws text whose sizes and positions
     * scale with the template's width and height, overlays a QR code for getCode_url, writes a
     * JPEG and shares it. Paint settings carry over from one drawText to the next unless changed.
     */
    private void baobiaoShare(final BaoBiaoShareModel model) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                //模板
                String picUrl = model.getImg_url();
                //生成的图片保存的位置
                String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                //二维码图片位置
                String erweimaPath = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
                //背景图片
                Bitmap background = BitmapUtisl.returnBitmap(picUrl);
                // A template that fails to load ends the task through pictureFailed before any
                // drawing.
                if (background == null) {
                    pictureFailed();
                    return;
                }
                //背景图片宽度
                int bgWidth = background.getWidth();
                //背景图片高度
                int bgHeight = background.getHeight();
                // Plain paint in the newziblack colour; the TextPaint is copied from it for the
                // text, and this one is reused only to draw the QR bitmap.
                Paint textpaint000 = new Paint();
                textpaint000.setColor(context.getResources().getColor(R.color.newziblack));
                TextPaint textpaint = new TextPaint(textpaint000);
                textpaint.setAntiAlias(true);
                //填入的文字内容
                String tishi = model.getTele();
                // The header line is getTele() alone, or followed by the nick name in full-width
                // parentheses when the nick name is non-empty.
                if (!TextUtils.isEmpty(model.getNick_name())) {
                    tishi = model.getTele() + "（" + model.getNick_name() + "）";
                }
                //字体颜色
                textpaint.setColor(context.getResources().getColor(R.color.baobiao_1));
                //字体大小
                textpaint.setTextSize(bgWidth / 30);
                //将背景图初始化为一个等大的可编辑的Bitmap对象
                Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
                //初始化Canvas画布
                Canvas canvas = new Canvas(newmap);
                //在canvas上绘制背景图
                canvas.drawBitmap(background, 0, 0, null);
                //绘制内容文字（测量出总宽度，使其居中）
                canvas.drawText(tishi, bgWidth / 2 - textpaint.measureText(tishi) / 2, bgHeight / 6 + 10, textpaint);
                //总收入
                tishi = model.getAll_money();
                //字体颜色
                textpaint.setColor(context.getResources().getColor(R.color.baobiao_2));
                //字体大小
                textpaint.setTextSize(bgWidth / 10);
                //字体样式
                textpaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //绘制内容文字（测量出总宽度，使其居中）
                canvas.drawText(tishi, bgWidth / 2 - textpaint.measureText(tishi) / 2, bgHeight / 4 + bgWidth / 12, textpaint);
                //元
                //字体大小
                textpaint.setTextSize(bgWidth / 25);
                //字体样式
                textpaint.setTypeface(Typeface.DEFAULT);
                //绘制在总收入右侧
                canvas.drawText("元", bgWidth / 2 + textpaint.measureText(tishi) + 40, bgHeight / 4 + bgWidth / 12, textpaint);
                //数据日期
                //格式化时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Converts getCurrent_time from the yyyy-MM-dd HH:mm pattern into the yyyy年MM月dd日
                // HH时mm分 pattern before the suffix is appended.
                Date date = null;
                try {
                    date = format.parse(model.getCurrent_time());
                    format = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                    tishi = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tishi = tishi + "数据";
                //字体颜色
                textpaint.setColor(context.getResources().getColor(R.color.white));
                //字体样式
                textpaint.setTypeface(Typeface.DEFAULT);
                //字体大小
                textpaint.setTextSize(bgWidth / 33);
                //绘制内容文字（测量出总宽度，使其居中）
                canvas.drawText(tishi, bgWidth / 2 - textpaint.measureText(tishi) / 2, bgHeight / 2 - bgWidth / 9, textpaint);
                //今日
                tishi = model.getToday_money();
                //字体颜色
                textpaint.setColor(context.getResources().getColor(R.color.baobiao_3));
                //字体大小
                textpaint.setTextSize(bgWidth / 22);
                //字体样式
                textpaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Four rows of figures follow: money centred on bgWidth/3 shifted 5px left, order
                // counts on (bgWidth/10)*7 shifted 10px left, all bold in the baobiao_3 colour at
                // bgWidth/22. With bgWidth 750 the centres are 250 and 525 and the text size is
                // 34.
                canvas.drawText(tishi, bgWidth / 3 - textpaint.measureText(tishi) / 2 - 5, bgHeight / 2 + bgWidth / 15, textpaint);

                //今日单量
                tishi = model.getToday_order();
                canvas.drawText(tishi, (bgWidth / 10) * 7 - textpaint.measureText(tishi) / 2 - 10, bgHeight / 2 + bgWidth / 15, textpaint);


                //昨日
                tishi = model.getYesterday_money();
                //字体样式
                textpaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Rows sit below bgHeight/2 by bgWidth/15, /5, /3 and (bgWidth/15)*7; for bgWidth
                // 750 and bgHeight 1334 the baselines are 717, 817, 917 and 1017, 100px apart.
                canvas.drawText(tishi, bgWidth / 3 - textpaint.measureText(tishi) / 2 - 5, bgHeight / 2 + bgWidth / 5, textpaint);

                //昨日单量
                tishi = model.getYesterday_order();
                canvas.drawText(tishi, (bgWidth / 10) * 7 - textpaint.measureText(tishi) / 2 - 10, bgHeight / 2 + bgWidth / 5, textpaint);

                //本月
                tishi = model.getCurrent_month_money();
                //字体样式
                textpaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText(tishi, bgWidth / 3 - textpaint.measureText(tishi) / 2 - 5, bgHeight / 2 + bgWidth / 3, textpaint);

                //本月单量
                tishi = model.getCurrent_month_order();
                canvas.drawText(tishi, (bgWidth / 10) * 7 - textpaint.measureText(tishi) / 2 - 10, bgHeight / 2 + bgWidth / 3, textpaint);

                //上月
                tishi = model.getLast_month_money();
                //字体样式
                textpaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                canvas.drawText(tishi, bgWidth / 3 - textpaint.measureText(tishi) / 2 - 5, bgHeight / 2 + (bgWidth / 15) * 7, textpaint);

                //上月单量
                tishi = model.getLast_month_order();
                canvas.drawText(tishi, (bgWidth / 10) * 7 - textpaint.measureText(tishi) / 2 - 10, bgHeight / 2 + (bgWidth / 15) * 7, textpaint);
                //二维码图片
                //生成二维码图片并且进行保存
                boolean b = QRCodeUtil.createQRImage(model.getCode_url(), (int) (bgWidth / 4.177), (int) (bgWidth / 4.177), erweimaPath);
                // The QR side is bgWidth/4.177 truncated, e.g. 750/4.177 ≈ 179.6 gives 179px. If
                // creation fails, the image is still saved and shared without a code.
                if (b) {
                    // erweimaPath uses the same MMddHHmmss stamp as picturePath and can be the
                    // same name, so the QR file is decoded into memory and deleted here, before
                    // the composite is written to picturePath.
                    Bitmap erweima = BitmapFactory.decodeFile(erweimaPath);
                    new File(erweimaPath).delete();
                    // Centred horizontally with its top at (bgHeight/16)*13; for bgHeight 1334
                    // that is 83*13 = 1079.
                    canvas.drawBitmap(erweima, bgWidth / 2 - erweima.getWidth() / 2, (bgHeight / 16) * 13, textpaint000);
                }
                canvas.save();
                canvas.restore();
                try {
                    //存储新合成的图片
                    FileOutputStream fos = new FileOutputStream(picturePath);
                    // JPEG at quality 100; the file is then checked with OtherUtils.checkImgDamage
                    // before it is shared.
                    newmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    //判断是否 损坏
                    if (OtherUtils.checkImgDamage(picturePath)) {
                        // A damaged file is deleted and reported only if it still exists;
                        // otherwise this branch reports nothing.
                        if (OtherUtils.fileIsExists(picturePath)) {
                            File file = new File(picturePath);
                            file.delete();
                            pictureFailed();
                        }
                    } else {
                        // Picks the ShareSDK platform from mShareType.
                        if ("weixin".equals(mShareType)) {
                            //转发微信
                            shareDemoPicture(Wechat.NAME, picturePath);
                        } else if ("weixin_friend".equals(mShareType)) {
                            //微信朋友圈
                            shareDemoPicture(WechatMoments.NAME, picturePath);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A write failure is shown through the same toast as a missing template.
                    pictureFailed();
                }
            }
        });
    }


    /** Tells the user the picture failed and closes the loading dialog, on the UI thread. */
    private void pictureFailed() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("图片下载失败");
                if (mCustomLoadingDialog != null) {
                    mCustomLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called on the pool thread from baobiaoShare. Configures the chosen WeChat platform through
     * ShareGoodsDialog.settingShareSDK, then shares one local image path as SHARE_IMAGE; for any
     * other name no share type is set.
     */
    public void shareDemoPicture(String name, String Picture) {
        if (name.equals(Wechat.NAME)) {
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME, "3", "3");
        } else if (name.equals(WechatMoments.NAME)) {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME, "4", "4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform plat = ShareSDK.getPlatform(name);
        // 判断一下不同平台    分享类型
        if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) { // 这个微信和朋友圈 的分享类型
            sp.setShareType(Platform.SHARE_IMAGE);
        }
        String[] imageArray = new String[1];
        imageArray[0] = Picture;
        sp.setImageArray(imageArray);
        // 这是分享监听
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // isShareSuccess is set only on completion; error and cancel leave it untouched
                // and just close the dialogs.
                BaseApplication.isShareSuccess = true;
                cancelDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                cancelDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                cancelDialog();
            }
        });
        plat.share(sp);
    }

    /**
     * 取消dialog
     */
    private void cancelDialog() {
        // Both checks avoid dismissing a dialog that is already closed; mCustomLoadingDialog is
        // expected to be non-null because onCreate built it before any click.
        if (isShowing()) {
            dismiss();
        }
        if (mCustomLoadingDialog.isShowing()) {
            mCustomLoadingDialog.dismiss();
        }

    }
}
