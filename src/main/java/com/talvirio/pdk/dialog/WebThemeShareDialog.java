/*
 * A bottom-docked dialog that loads share data for one goods item and shares it to WeChat as text
 * or as a composed picture. When created it posts a signed request to "/themeGoodsShare"; the
 * callback stores the parsed model in info and the code image address in code_url. A click either
 * copies a text summary to the clipboard or starts PictureThread on the normal pool. PictureThread
 * builds a JPEG at picturePath through getSharePic, then posts what 44 (friend), 46 (Moments) or
 * 45 (failure) to MyHandler. MyHandler dismisses the loading dialog and passes the file to
 * ShareGoodsDialog.shareDemo. getIsBind checks the WeChat binding over "/myinfo" before it starts
 * the same PictureThread.
 */
package com.talvirio.pdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talvirio.pdk.model.GerenInfo;
import com.talvirio.pdk.model.ThemeGoodsShareModel;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Fields bound by ButterKnife are null until onCreate calls ButterKnife.bind. info, code_url,
 * erweima and mScreenWidth are written on pool threads and read on other threads.
 */
public class WebThemeShareDialog extends Dialog{
    private ClipboardManager cmb;
    Context context;
    @BindView(R.id.ll_copy)
    LinearLayout mLlCopy;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    private int mScreenWidth;
    private String mShareType;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    /**
     * The path is fixed once, when the instance is built, from a "MMddHHmmss" timestamp. Every
     * picture this dialog makes, and the QR file written first, goes to this same file and
     * overwrites it.
     */
    String picturePath = BitmapUtisl.getFileRoot(BaseApplication.getContext()) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
    ArrayList<String> list = new ArrayList<>();
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.tv_youhui_number)
    TextView mTvYouhuiNumber;
    @BindView(R.id.invite_number_title)
    TextView mInviteNumberTitle;
    @BindView(R.id.invite_number)
    TextView mInviteNumber;
    @BindView(R.id.tv_pin_number)
    TextView mTvPinNumber;
    private ThemeGoodsShareModel info;
    @BindView(R.id.ll_sharepic)
    LinearLayout ll_sharepic;
    private CustomLoadingDialog mCustomLoadingDialog;
    float density;
    private String mIsBindWeiXin;
    private String goods_id;
    private String goods_type;
    private String goods_type_prop;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    private MyHandler msgHandler;
    String code_url;
    Bitmap erweima;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The goods id, type and theme id kept here are the values onCreate sends to getShareOnePro.
     */
    public WebThemeShareDialog(Context context,int themeResId,String goods_id,String goods_type,String goods_type_prop) {
        super(context,themeResId);
        this.context = context;
        this.goods_id=goods_id;
        this.goods_type = goods_type;
        this.goods_type_prop=goods_type_prop;
    }
    /**
     * This constructor leaves goods_id, goods_type and goods_type_prop null, and onCreate still
     * sends them in the request.
     */
    public WebThemeShareDialog(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_web_theme_share);
        // Binding must come before any use of the @BindView fields, both here and in click
        // handlers.
        ButterKnife.bind(this);
        // The loading dialog exists only after onCreate, so onViewClicked and cancelDialog depend
        // on onCreate having run first.
        mCustomLoadingDialog=new CustomLoadingDialog(context,R.style.CustomDialog);
        Window dialogWindow = getWindow();
        msgHandler=  new MyHandler();
        // The request finishes asynchronously. A click that arrives before it returns sees info as
        // null and is handled by the fallback in onViewClicked.
        getShareOnePro(goods_id,goods_type,goods_type_prop);
        DisplayMetrics metric = new DisplayMetrics();
        //窗口的管理器
        WindowManager wm = ((Activity) context).getWindowManager();
        //获取当前窗口的宽高
        wm.getDefaultDisplay().getMetrics(metric);
        // density scales the pixel offsets in getSharePic, for example 5 * density = 15 px when
        // density is 3.
        density = metric.density;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM); // dialog显示在底部
        // The window is set to the full screen width at the bottom of the screen.
        lp.width = (AndroidUtils.getWidth(context)) * 1; // 宽度占满屏幕
        dialogWindow.setAttributes(lp);
    }

    @OnClick({R.id.ll_copy, R.id.ll_weixin, R.id.ll_weixin_friend})
    public void onViewClicked(View view) {
        // The loading dialog is shown for every button. The copy branch dismisses it itself, and
        // the picture branches rely on MyHandler or cancelDialog.
        mCustomLoadingDialog.show();
        // An empty model stands in until the request returns, so the getters below can be called;
        // each null field is shown as empty text.
        if(info==null){
            info=new ThemeGoodsShareModel();
        }
        // The labels are filled before branching, whichever button was tapped.
        mTvPrice.setText(info.getFinal_price()==null?"":"¥"+info.getFinal_price() );
        //现价
        mGoodsTitle.setText(info.getGoods_name()==null?"": info.getGoods_name());
        //商品名称
        mTvYouhuiNumber.setText(info.getCoupon_discount()==null?"":info.getCoupon_discount()+"元");
        //优惠券
        mTvPinNumber.setText(info.getSold_quantity()==null?"":"销量："+info.getSold_quantity());
        //销量
        switch (view.getId()) {
            case R.id.ll_copy:
                {
                    if(TextUtils.isEmpty(info.getGoods_name())){
                        ToastUtils.show("数据未加载完成，请稍后再试！");
                    }else if(!TextUtils.isEmpty(info.getGoods_name())){
                      // Example: name "Tea", old price 10, final price 8 and url U give
                      // "Tea\r\n原价:¥10\r\n现价:¥8\r\n下单地址:U". A null old price or url becomes empty
                      // text.
                      OtherUtils.copyToBoard1(info.getGoods_name()+"\r\n原价:¥"+(info.getOld_price()==null?"":info.getOld_price())+"\r\n现价:¥"+info.getFinal_price()+"\r\n下单地址:"+(info.getPdd_url()==null?"":info.getPdd_url()),context,"复制成功");
                    }else
                    {
                        ToastUtils.show("文案不能为空!");
                    }
                    if(mCustomLoadingDialog!=null){
                        mCustomLoadingDialog.dismiss();
                    }
                }
                break;
            case R.id.ll_weixin:
                {
                    mCustomLoadingDialog.show();
                    // The work runs off the main thread. Its success or failure comes back only as
                    // a message to msgHandler, which dismisses the loading dialog.
                    ThreadPollFactory.getNormalPool().execute(new PictureThread(Wechat.NAME));
                }
                break;
            case R.id.ll_weixin_friend:
                { mCustomLoadingDialog.show();
                    // It is the same worker with the Moments platform name, which PictureThread
                    // turns into message 46.
                    ThreadPollFactory.getNormalPool().execute(new PictureThread(WechatMoments.NAME));
                }
                break;
            default:
                break;
        }
    }
    /**
     * @param goods_id
     *            拼多多商品的id
     */
    public void getShareOnePro(final String goods_id, final String goods_type, final String goods_type_prop) {
        // Building, signing and sending the request all happen on a pool thread, not the thread
        // that called this method.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("goods_id", goods_id);
                params.put("theme_id", goods_type_prop);
                params.put("type", goods_type);
                // The login code comes from a static field on SplashActivity, not from shared
                // preferences as in getIsBind.
                params.put("code", SplashActivity.code);
                // 共同的参数
                params = BaseMap.getMapAll(params, context);
                String url = "/themeGoodsShare";
                // 参与签名的参数
                try {
                    // The signature is computed over every other parameter and added last. If
                    // encoding fails, the request goes out with no sign entry.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), url, params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(String data) {
                        ThemeGoodsShareModel model = JSON.parseObject(data, ThemeGoodsShareModel.class);
                        // code_url is the address PictureThread later downloads as the code image.
                        // It stays null until this callback has run.
                        info = model;
                        code_url=info.getPdd_code_url();
                    }

                    @Override
                    public void onFail(String msg) {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                cancelDialog();
                            }
                        });

                    }
                });
            }
        });
    }
    /**
     * Returns the width in pixels of text drawn at textSize scaled by the screen's scaledDensity.
     * Example: scaledDensity 3 and textSize 10 give a paint size of 30 px. The density is read
     * from the dialog's context field.
     */
    public float getTextWidth(Context ctx, String text,
                              float textSize) {
        TextPaint paint = new TextPaint();
        float scaledDensity = context.getResources()
                .getDisplayMetrics().scaledDensity;
        paint.setTextSize(scaledDensity * textSize);
        return paint.measureText(text);
    }
    /**
     * 合成分享图片：商品图、优惠券区域、二维码和提示文字
     */
    private Bitmap getSharePic(Bitmap picture, Bitmap yhqPic, Bitmap erweima, String tishi) {
        // The output is mScreenWidth wide, so PictureThread must set that field first. Example
        // height with density 3, a 934 px picture, a 300 px coupon view and a 339 px code gives
        // 300 + 934 + 339 + 87 + 10 = 1670.
        Bitmap.Config config = picture.getConfig();
        int sourceBitmapHeight = picture.getHeight();
        int sourceBitmapWidth = picture.getWidth();
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.hongbaoleft));
        Bitmap zhiwenmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_zhiwen);
        // The text size follows the fingerprint icon, for example a 105 px wide icon gives 20 px
        // text.
        float fontSize = (float) (zhiwenmap.getWidth() / 5.25);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        float translateY1 = getTextWidth(context, tishi, fontSize);
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth,
                yhqPic.getHeight() + sourceBitmapHeight + erweima.getHeight() + (int) (29 * density) + 10, config);
        Canvas canvas = new Canvas(share_bitmap);
        canvas.drawColor(Color.WHITE);
        // The goods picture is drawn at the origin, stretched to the full width and kept at its
        // own height.
        canvas.drawBitmap(BitmapUtisl.getbitmap(picture, mScreenWidth, picture.getHeight()), 0, 0, paint);
        // Each translate accumulates, so every later draw is placed relative to the sum of the
        // earlier offsets, not the canvas corner.
        canvas.translate(5 * density, sourceBitmapHeight + 5 * density);
        canvas.save();
        canvas.restore();
        Bitmap bitmap = BitmapUtisl.getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The origin moves past the coupon image plus a 5 * density gap. Its x offset is now 10 *
        // density in total.
        canvas.translate(5 * density, bitmap.getHeight() + 5 * density);
        canvas.save();
        canvas.restore();
        // The code image is drawn one-seventh of its width right and one-eighth down from the
        // current origin.
        canvas.drawBitmap(erweima, erweima.getWidth() / 7 , erweima.getWidth() / 8, paint);
        canvas.translate(zhiwenmap.getWidth() / 2, zhiwenmap.getHeight()/5 + 5 * density);
        // The icon sits to the right of the code, at the code width plus 0.9 icon widths.
        canvas.drawBitmap(zhiwenmap, (float) (erweima.getWidth() + zhiwenmap.getWidth() * 0.9),
                erweima.getWidth() / 10, paint);
        canvas.translate(5 * density, zhiwenmap.getHeight() / 2 + 5 * density);
        // The y value subtracts the same amount the translate just above added, so the text
        // baseline lands at erweima height / 1.2 below the origin set by the icon translate.
        canvas.drawText(tishi, erweima.getHeight()* 1.1f, (float) (erweima.getHeight()/1.2- (zhiwenmap.getHeight() / 2 + 5 * density)), paint);
        canvas.save();
        return share_bitmap;
    }

    /**
     * Runs on a pool thread. It reports its result only through msgHandler: 44 or 46 with
     * picturePath in obj on success, or empty message 45 on failure.
     */
    class PictureThread implements Runnable {
        String type;
        int position;
        public PictureThread(String type) {
            this.type=type;
        }
        @Override
        public void run() {
            try {
                // This must be set before getSharePic, which sizes its output from this field.
                mScreenWidth= AndroidUtils.getWidth(context);
                // The QR side is the share view's width / 3.177, for example 1080 / 3.177 ≈ 339.9,
                // truncated to 339 px. A false result skips straight to message 45.
                if (QRCodeUtil.createQRImage(info.getGoods_thumbnail_url(), (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177), picturePath)) {
                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(info.getGoods_thumbnail_url());
                    // The coupon area is captured from the current layout of ll_sharepic as a
                    // bitmap.
                    Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    float sacle = 0.934f;
                    // The thumbnail is scaled to the view width and 0.934 times that height, for
                    // example 1080 by 1008.72.
                    Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), (float) (ll_sharepic.getWidth() * sacle));
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    // If the code image cannot be loaded, this sends 45 so the loading dialog
                    // closes, then returns.
                    if (erweima == null) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("图片下载失败");
                            }
                        });
                        msgHandler.sendEmptyMessage(45);
                        return;
                    }
                    // The downloaded code is resized to the same square as the QR image, for
                    // example 339 by 339.
                    erweima = BitmapUtisl.getbitmap(erweima, (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    Bitmap bitmap_End = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);
                    // The composed JPEG overwrites the QR file at picturePath. The finally block
                    // closes the stream even if compress throws, and the exception then reaches
                    // the catch below.
                    FileOutputStream fos = new FileOutputStream(picturePath);
                    try {
                        bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } finally {
                        fos.close();
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Only Wechat.NAME maps to 44; any other type, including WechatMoments.NAME,
                    // maps to 46.
                    if( type.equals(Wechat.NAME)){
                        Message msg = Message.obtain();
                        msg.obj = picturePath;
                        msg.what = 44;
                        msgHandler.sendMessage(msg);
                    }else{
                        Message msg = Message.obtain();
                        msg.obj = picturePath;
                        msg.what =46;
                        msgHandler.sendMessage(msg);
                    }
                } else {
                    msgHandler.sendEmptyMessage(45);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception along the way, such as a failed download or write, is turned into
                // 45, so the loading dialog still closes.
                msgHandler.sendEmptyMessage(45);
            }
        }
    }

    /**
     * It is created in onCreate without a Looper argument, so it binds to that thread's looper and
     * handles messages there.
     */
    private class MyHandler extends Handler {
        @Override
        //	处理消息的方法
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This dismissal is the only reaction to message 45, which has no branch of its own.
            if(mCustomLoadingDialog!=null){
                mCustomLoadingDialog.dismiss();
            }

            if (msg.what == 44) {
                //微信
                if(!OtherUtils.checkImgDamage(picturePath)){
                    // The list is cleared first so shareDemo receives only the current file.
                    list.clear();
                    list.add(picturePath);
                    ShareGoodsDialog.shareDemo(context, Wechat.NAME, "", list);
                }else{
                    if(OtherUtils.fileIsExists(picturePath)){
                        File f = new File(picturePath);
                        f.delete();
                        String picture = picturePath;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("文件下载失败");
                            }
                        });
                    }
                }

            }
            if (msg.what == 46) {
                // This is the same check as for 44, but the file is shared to WeChat Moments.
                if(!OtherUtils.checkImgDamage(picturePath)){
                    list.clear();
                    list.add(picturePath);
                    ShareGoodsDialog.shareDemo(context,WechatMoments.NAME, "", list);
                }else{
                    if(OtherUtils.fileIsExists(picturePath)){
                        File f = new File(picturePath);
                        f.delete();
                        String picture = picturePath;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("文件下载失败");
                            }
                        });
                    }
                }
            }

        }
    }
    /*一键绑定微信*/
    public void getIsBind(final String stype) {
        // Nothing is requested unless WeChat is installed; the toast is the only effect.
        if (!OtherUtils.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信");
        } else {
            //微信一键绑定
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The login code here is read from shared preferences, with "" when it is
                    // missing.
                    params.put("code", SharedPfUtils.getData(context, "code", "").toString());
                    // 共同的参数
                    params = BaseMap.getMapAll(params, context);
                    String url = "/myinfo";
                    // 参与签名的参数
                    try {
                        params.put("sign", HttpConBase.createSign(params));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost((Activity) context, BaseApplication.getAppurl(), url, params, new HttpSenderPlus.HttpCallBack() {

                        @Override
                        public void onSuccessful(String data) {
                            GerenInfo model=JSON.parseObject(data, GerenInfo.class);
                            mIsBindWeiXin = model.getIsBindWeiXin();
                            // The flag is saved and then read back from preferences. "1".equals
                            // returns false on null, so any value other than "1" leads to the
                            // authorization path.
                            SharedPfUtils.saveStringData(getContext(), "isBindWexin", mIsBindWeiXin);
                            if ("1".equals(SharedPfUtils.getData(getContext(), "isBindWexin", ""))) {
                                // It starts the same worker as a direct click, and stype picks the
                                // platform message in PictureThread.
                                ThreadPollFactory.getNormalPool().execute(new PictureThread(stype));
                            } else {
                                //未绑定时跳转微信授权
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The WeChat authorization request is started on the UI
                                        // thread, and the loading dialog is then closed, since no
                                        // picture will be made.
                                        WXUtils.getInstence().init(context, 0);//登录
                                        WXUtils.getInstence().sendAuthRequest(context);
                                        if(mCustomLoadingDialog!=null){
                                            mCustomLoadingDialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                    cancelDialog();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    //未绑定微信
    private void showTipDialog() {
        // Each call builds a new dialog that is not showing yet.
        final Dialog bindDialog = new Dialog(getContext(), R.style.FullHeightDialog);
        bindDialog.setCanceledOnTouchOutside(true);
        if (!bindDialog.isShowing()) {
            //加载自定义对话框布局样式
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bind_dialog, null);
            // The content is 300 dp wide and one fifth of the screen height, for example 384 px on
            // a 1920 px screen.
            bindDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(getContext(), 300), (int) (((AndroidUtils.getHeight(getContext())) * 1) / 5)));
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            LinearLayout ll_bind = (LinearLayout) view.findViewById(R.id.ll_bind);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindDialog.dismiss();
                }
            });
            ll_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind button starts the same WeChat authorization as getIsBind and then
                    // closes this prompt.
                    WXUtils.getInstence().init(getContext(), 0);
                    WXUtils.getInstence().sendAuthRequest(getContext());
                    bindDialog.dismiss();

                }
            });
            bindDialog.show();
        }

    }
    /**
     * 分享演示图片
     */
    public void shareDemoPicture(String name, String picture) {

        // ShareSDK is configured only for Wechat.NAME and WechatMoments.NAME, with "3" or "4" as
        // set here. Any other name skips this set-up and the image share type.
        if(name.equals(Wechat.NAME)){
            ShareGoodsDialog.settingShareSDK(true,Wechat.NAME,"3","3");
        }else  if(name.equals(WechatMoments.NAME)){
            ShareGoodsDialog.settingShareSDK(true,WechatMoments.NAME,"4","4");
        }
        cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
        cn.sharesdk.framework.Platform plat = ShareSDK.getPlatform(name);
        if (name.equals(Wechat.NAME)||name.equals(WechatMoments.NAME)) {
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        }
        String[] imageArray=new String[]{picture};
        // The single picture path is sent as a one-element image array.
        sp.setImageArray(imageArray);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                // Only a completed share sets the global success flag. Completion, error and
                // cancel all close both dialogs.
                BaseApplication.isShareSuccess = true;
                cancelDialog();
            }
            @Override
            public void onError(cn.sharesdk.framework.Platform arg0, int arg1, Throwable arg2) {
                cancelDialog();
            }
            @Override
            public void onCancel(cn.sharesdk.framework.Platform arg0, int arg1) {
                cancelDialog();
            }
        });
        plat.share(sp);
    }
    /**
     * 取消dialog
     */
    private void cancelDialog() {
        // mCustomLoadingDialog is dereferenced without a null check, so this must not run before
        // onCreate has created it.
        if (WebThemeShareDialog.this.isShowing()) {
            WebThemeShareDialog.this.dismiss();
        }
        if(mCustomLoadingDialog.isShowing()){
            mCustomLoadingDialog.dismiss();
        }
    }
}
