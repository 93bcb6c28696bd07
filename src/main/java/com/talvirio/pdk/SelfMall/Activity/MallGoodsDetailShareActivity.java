/*
 * Runs the share screen for one mall product. The product from the launching Intent fills an
 * editable caption, price labels and a horizontal strip of selectable product images, while a
 * background request chain fetches a QR-code image URL into code_url. Chat sharing, timeline
 * sharing and saving to the gallery all turn the selection flags into index lists. Each then
 * composes the first selected image with a snapshot of ll_sharepic and, when code_url is set, the
 * QR code into one JPEG at picturePath; the other picks pass on as remote URLs. Pool threads
 * report back through Message codes to MyHandler (1, 44, 45, 46) or to handler (save indices).
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.adapter.HorizontalScrollViewstarAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.SaveImgDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.talvirio.pdk.view.MyHorizontalstarScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class MallGoodsDetailShareActivity extends Activity {
    /**
     * Screen width in pixels from AndroidUtils.getWidth; used here only to size the strip tiles
     * through params.
     */
    private int srceenWidth = 0;
    /**
     * Strip of product images; a tap flips the matching flag in pList through the
     * OnItemClickListener1 set in onCreate.
     */
    @BindView(R.id.hsv)
    MyHorizontalstarScrollView sv;
    @BindView(R.id.ll_sv)
    LinearLayout mLlSv;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @BindView(R.id.ll_weixin_friend)
    LinearLayout mLlWeixinFriend;
    @BindView(R.id.ll_save_img)
    LinearLayout mLlSaveImg;
    @BindView(R.id.ll_copy)
    LinearLayout mLlCopy;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_share_tip)
    LinearLayout mLlShareTip;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.tv_yuan_price)
    TextView mTvYuanPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_yuan_price1)
    TextView mTvYuanPrice1;
    @BindView(R.id.tv_price1)
    TextView mTvPrice1;
    @BindView(R.id.goods_title1)
    TextView mGoodsTitle1;
    private String mType;
    /**
     * Image URLs parsed from the product's goods_image JSON when MyHandler handles message 1;
     * index i pairs with pList entry i.
     */
    private List<String> banners;
    /**
     * One selection flag per banner, 1 for selected and 0 for not; MyHandler seeds it with the
     * first image selected.
     */
    private List<Integer> pList;
    /**
     * Ascending indices of the selected banners, rebuilt from pList on each share or save; entry 0
     * is the image composed with the QR code.
     */
    private List<Integer> position;
    private SaveImgDialog saveImgDialog;
    /**
     * Local path of the composed JPEG, given a new millisecond-time name on each share or save;
     * MyHandler checks this file and may delete it.
     */
    String picturePath;
    String filePath;
    /**
     * Folder returned by BitmapUtisl.createFile for the "picture" subpath; composed images are
     * written under it.
     */
    String rootPicturePath;
    /**
     * List handed to the share dialog: item 0 is the local composite path, the rest are remote
     * URLs of the other selected images.
     */
    private List<String> mUrls;
    /**
     * Clipboard used directly by the save path; the share paths copy through
     * OtherUtils.copyToBoard1 instead.
     */
    private ClipboardManager cmb;
    //手机分辨率的密度参数
    float density;
    /**
     * Square size for each strip tile, set to srceenWidth * 0.334 in onCreate; on a 1080 px screen
     * that is (int) 360.72 = 360 px per side.
     */
    private RelativeLayout.LayoutParams params;
    @BindView(R.id.ll_sharepic)
    LinearLayout ll_sharepic;
    /**
     * Written by the save loop for each image after the first; getSaveImgsFirst and PictureThread
     * declare locals of the same name that hide this field.
     */
    private Bitmap bitmaplogo;
    /**
     * QR bitmap scaled to mErweimaHeight per side; PictureThread recycles it once its message is
     * sent.
     */
    private Bitmap erweima;
    /**
     * Last composed share image, written by getSaveImgsFirst and PictureThread; handler saves it
     * for message 0, and PictureThread recycles it after sending its message.
     */
    private Bitmap bitmap_End;
    /**
     * Created on the main thread in onCreate, so messages sent from pool threads are handled on
     * the UI thread.
     */
    private MyHandler msgHandler;
    /**
     * Re-read before each composition and used as the width of the composed bitmap.
     */
    private int mScreenWidth;
    /**
     * Side of the QR code, ll_sharepic width / 3.177 truncated; a 1000 px view gives (int) 314.76
     * = 314. It also sets the blank band in getSharePicNoErweima.
     */
    private int mErweimaHeight;
    private LinearLayout ll_share_mini;
    /**
     * Product from the "info" extra; it is read by setContent, MyHandler message 1, the QR request
     * chain, the click handlers and submitShareLog.
     */
    private MallGoodsDetailInfo info;
    /**
     * This activity, stored in onCreate; submitShareLog uses it as the context for its request and
     * toast.
     */
    MallGoodsDetailShareActivity mMallGoodsDetailShareActivity;

    //恒星版显示的控件
    private HorizontalScrollViewstarAdapter adapter;
    /**
     * Spinner shown before chat, timeline and mini-card sharing; cancelDialog closes it on
     * messages 44, 45 and 46 and on every onResume.
     */
    private CustomLoadingDialog loadingDialog;
    //小程序码url
    private String code_url = "";
    /**
     * Raw response body of /getAccessToken; it is URL-encoded into the /mall/shareGoods request.
     */
    String mToken;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mall_goods_share);
        // Assigned before any background work starts, so submitShareLog always finds a context
        // here.
        mMallGoodsDetailShareActivity = this;
        // Binding must come before sv, mEtContent and the other bound views are used below and in
        // setContent.
        ButterKnife.bind(this);
        msgHandler = new MyHandler(this);
        loadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        banners = new ArrayList<>();
        pList = new ArrayList<>();
        pList.clear();
        position = new ArrayList<>();
        //获取屏幕宽度
        srceenWidth = AndroidUtils.getWidth(this);
        // The callback of this chain's second request reads info, which is assigned a few lines
        // below on this thread.
        reqCodeUrl();
        //获取上个界面传过来的goodsinfo
        info = (MallGoodsDetailInfo) getIntent().getSerializableExtra("info");
        if (info != null) {
            // Message 1 is only queued, so MyHandler fills the strip after onCreate returns, while
            // setContent below runs first.
            msgHandler.sendEmptyMessage(1);
            setContent();
        }
        filePath = BitmapUtisl.getFileRoot(this) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        // The composite files for share and save are later named under this folder.
        rootPicturePath = BitmapUtisl.createFile(this, File.separator + "picture");
        cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        //获取手机分辨率的密度参数
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        density = metric.density;
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height are both taken from the screen width, so every tile is square.
        params.width = (int) (srceenWidth * 0.334);
        params.height = (int) (srceenWidth * 0.334);
        //点击选框监听
        sv.setOnItemClickListener(new MyHorizontalstarScrollView.OnItemClickListener1() {
            @Override
            public void onClick(View view, int pos) {
                // Toggles the tapped flag, so pList [1,0,0] becomes [1,1,0] after a tap at pos 1;
                // changePic then redraws the tile with the new flag.
                if (pList.get(pos) == 1) {
                    pList.set(pos, 0);
                } else {
                    pList.set(pos, 1);
                }
                sv.changePic(view, pList.get(pos));
            }
        });
        //小程序卡片
        ll_share_mini = (LinearLayout) findViewById(R.id.ll_share_mini);
        ll_share_mini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card needs the first banner as its image, so nothing happens until message 1
                // has filled banners.
                if (banners != null && banners.size() > 0) {
                    // For goods_id 7 and goods_type 2 this builds
                    // "real_code=<SplashActivity.code>&type=12&goods_id=7&goods_type=2".
                    String outType = "real_code=" + SplashActivity.code + "&type=12" + "&goods_id=" + info.getGoods_id() + "&goods_type=" + info.getGoods_type();
                    WXUtils.getInstence().shareMiNiCard2("最低折扣价￥" + info.getGoods_price_new() + "  " + info.getGoods_name(), "",
                            banners.get(0), outType);
                    //提交分享记录
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the normal pool, separate from the card share above; a
                            // failure only shows a toast.
                            submitShareLog();
                        }
                    });
                }
            }
        });
    }

    //填充界面控件
    public void setContent() {
        // Joins the product fields with CRLF into the editable caption; a null field appears as
        // the text "null", as Java string concatenation gives.
        String goods_name = info.getGoods_name();
        String goods_price_old = info.getGoods_price_old();
        String goods_price_new = info.getGoods_price_new();
        String goods_remark = info.getGoods_remark();
        String goods_recommand = info.getGoods_recommand();
        mEtContent.setText(goods_name + "\r\n" + "原价:¥" + goods_price_old + "\r\n" + "现价:¥" + goods_price_new + "\r\n" + goods_remark + "\r\n" + goods_recommand
                + "\r\n" + "-----------------" + "\r\n" + "长按识别小程序码购买");
    }

    /**
     * Chat sharing passes "1" and timeline sharing passes "2"; PictureThread turns these into
     * messages 44 and 46.
     */
    @OnClick({R.id.ll_back, R.id.ll_weixin, R.id.ll_weixin_friend, R.id.ll_save_img, R.id.ll_copy, R.id.ll_share, R.id.ll_weixin_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_weixin:
                shareWeiXinOrFriend("1");
                break;
            case R.id.ll_weixin_friend:
                shareWeiXinOrFriend("2");
                break;
            case R.id.ll_save_img:
                savaImage();
                break;
            case R.id.ll_copy:
                // The copy path checks that WeChat is installed and that the product name is
                // loaded before it copies.
                if (!OtherUtils.isWeixinAvilible(MallGoodsDetailShareActivity.this)) {
                    ToastUtils.show("请安装微信");
                    return;
                }
                if (TextUtils.isEmpty(info.getGoods_name())) {
                    ToastUtils.show("数据未加载完成，请稍后再试！");
                    return;
                }
                //把文案复制到剪切板
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    // The trimmed caption is copied, so leading and trailing blank lines the user
                    // typed are dropped.
                    OtherUtils.copyToBoard1(mEtContent.getText().toString().trim(),
                            MallGoodsDetailShareActivity.this, "复制成功");
                } else {
                    ToastUtils.show("文案不能为空!");
                }
                break;
            case R.id.ll_weixin_card:
                // code_url stays empty until the second request in reqCodeUrl succeeds and its
                // JSON has a "url" field.
                if (!TextUtils.isEmpty(code_url)) {
                    // No separator sits between price and name, so price 9.9 and name "Tea" give
                    // "折扣价¥9.9Tea".
                    String title = "折扣价¥" + info.getGoods_price_new() + info.getGoods_name();
                    //显示菊花
                    if (!loadingDialog.isShowing()) {
                        // The spinner is closed when onResume runs, for example on returning from
                        // the share target.
                        loadingDialog.show();
                    }
                    WXUtils.getInstence().shareMiNiCard(title, info.getGoods_name(), code_url, "type=12");
                } else {
                    ToastUtils.show("分享小程序小卡片失败");
                }
                break;
        }
    }

    //微信或者朋友圈分享
    private void shareWeiXinOrFriend(String type) {
        // type is only passed on to PictureThread, where "1" leads to message 44 and anything else
        // to message 46.
        if (!OtherUtils.isWeixinAvilible(MallGoodsDetailShareActivity.this)) {
            ToastUtils.show("请安装微信");
            return;
        }
        //恒星版合成图片，需先合成是否图片成功
        if (mLlSv.getVisibility() == View.VISIBLE) {
            // mLlSv becomes visible only in MyHandler message 1, so a product without parsed
            // images lands in the failure toast below.
            if (NetJudgeUtils.getNetConnection(MallGoodsDetailShareActivity.this)) {
                mType = "1";
                //存放选择图片的index
                position.clear();
                // Collects the selected indices, so pList [1,0,1,1] gives position [0,2,3].
                for (int i = 0; i < pList.size(); i++) {
                    if (pList.get(i) == 1) {
                        position.add(i);
                    }
                }
                if (position.size() == 0) {
                    ToastUtils.show("至少选择一张图片！");
                    return;
                } else {
                    // With position [0,2,3] this builds mUrls [picturePath, banners[2],
                    // banners[3]], and only banners[0] is composed.
                    mUrls = new ArrayList<>();
                    mUrls.clear();
                    for (int i = 0; i < position.size(); i++) {
                        //将合成的图，保存到*/picture/路径
                        if (i == 0) {
                            // One local file per share, named by the current millisecond time so
                            // earlier composites are not overwritten.
                            picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                            mUrls.add(picturePath);

                        } else {
                            mUrls.add(banners.get(position.get(i)));

                        }
                    }
                }
                //把文案复制到剪切板
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    OtherUtils.copyToBoard1(mEtContent.getText().toString().trim(),
                            MallGoodsDetailShareActivity.this, "复制成功");

                }
                //显示菊花
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Composition and the file write run off the UI thread; PictureThread reports back
                // with message 44, 45 or 46, which closes the spinner.
                ThreadPollFactory.getNormalPool().execute(new PictureThread(mUrls, position.get(0), type));
                //提交分享记录
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        submitShareLog();
                    }
                });
            } else {
                ToastUtils.show("网络未连接！");
            }
        } else {
            ToastUtils.show("分享图片失败！");
        }
    }

    /**
     * Measures text at textSize scaled by scaledDensity, so size 20 at a scaled density of 3.0
     * measures with a 60 px paint.
     */
    public float getTextWidth(Context context, String text, float textSize) {
        TextPaint paint = new TextPaint();
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize * scaledDensity);
        return paint.measureText(text);
    }


    /*
    有二维码合成图片
     */
    private Bitmap getSharePic(Bitmap bitmapMain, Bitmap yhqPic, Bitmap erweima, String tishi) {
        // The output stacks the product image, the ll_sharepic snapshot and a bottom row with the
        // QR code, a fingerprint icon and the tishi text. The output takes its config from
        // bitmapMain.
        Bitmap.Config config = bitmapMain.getConfig();
        int sourceBitmapHeight = bitmapMain.getHeight();
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.hongbaoleft));
        Bitmap zhiwenmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhiwen);
        // The font scales with the icon, so a 105 px wide icon gives 20 px text.
        float fontSize = (float) (zhiwenmap.getWidth() / 5.25);
        //文字大小
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);

        // Height is the sum of the three layers plus 29dp and 10 px; main 1000, coupon 400, QR 314
        // at density 3 gives 1000+400+314+87+10 = 1811.
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth, yhqPic.getHeight() + sourceBitmapHeight + erweima.getHeight() + (int) (29 * density) + 10, config);
        Canvas canvas = new Canvas(share_bitmap);
        canvas.drawColor(Color.WHITE);
        // The main image is stretched to mScreenWidth but keeps its own height, so the coupon
        // layer below starts at sourceBitmapHeight.
        Bitmap resizeBitmap = BitmapUtisl.getbitmap(bitmapMain, mScreenWidth, bitmapMain.getHeight());
        canvas.drawBitmap(resizeBitmap, 0, 0, paint);
        // Each save() here is followed straight away by restore(), so the translations add up and
        // every later draw is placed relative to the previous layer.
        canvas.translate(5 * density, sourceBitmapHeight + 5 * density);
        canvas.save();
        canvas.restore();
        resizeBitmap = BitmapUtisl.getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(resizeBitmap, 0, 0, paint);
        canvas.translate(5 * density, resizeBitmap.getHeight() + 5 * density);
        canvas.save();
        canvas.restore();
        // The QR code is offset by fractions of its own width; a 314 px side draws at (44, 39) by
        // integer division.
        canvas.drawBitmap(erweima, erweima.getWidth() / 7, erweima.getWidth() / 8, paint);
        // This shift and the icon's x offset put the fingerprint icon to the right of the QR code.
        canvas.translate(zhiwenmap.getWidth() / 2, zhiwenmap.getHeight() / 5 + 5 * density);
        canvas.drawBitmap(zhiwenmap, (float) (erweima.getWidth() + zhiwenmap.getWidth() * 0.9), erweima.getWidth() / 10, paint);
        canvas.translate(5 * density, zhiwenmap.getHeight() / 2 + 5 * density);
        // The y value subtracts the translate just applied, so the text baseline sits at erweima
        // height / 1.2 in the frame used for the icon.
        canvas.drawText(tishi, erweima.getHeight() * 1.1f, (float) (erweima.getHeight() / 1.2 - (zhiwenmap.getHeight() / 2 + 5 * density)), paint);
        canvas.save();
        return share_bitmap;
    }

    /*
       没有二维码合成图片
        */
    private Bitmap getSharePicNoErweima(Bitmap bitmapMain, Bitmap yhqPic, Bitmap erweima) {
        // Same first two layers as getSharePic, but the bottom band of mErweimaHeight plus padding
        // is left white, with no QR code, icon or text.
        Bitmap.Config config = bitmapMain.getConfig();
        int sourceBitmapHeight = bitmapMain.getHeight();
        int sourceBitmapWidth = bitmapMain.getWidth();
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.hongbaoleft));
        Bitmap zhiwenmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhiwen);
        float fontSize = (float) (zhiwenmap.getWidth() / 5.25);
        //文字大小
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        String tishi = "长按识别图中小程序码购买";
        float ww = getTextWidth(MallGoodsDetailShareActivity.this, tishi, fontSize);
        // Sized as in getSharePic but with mErweimaHeight in place of the QR bitmap's height; main
        // 1000, coupon 400, 314 and density 3 gives 1811.
        Bitmap share_bitmap = Bitmap.createBitmap(mScreenWidth, yhqPic.getHeight() + sourceBitmapHeight + mErweimaHeight + (int) (29 * density) + 10, config);
        Canvas canvas = new Canvas(share_bitmap);
        canvas.drawColor(Color.WHITE);
        Bitmap resizeBitmap = BitmapUtisl.getbitmap(bitmapMain, mScreenWidth, bitmapMain.getHeight());
        canvas.drawBitmap(resizeBitmap, 0, 0, paint);
        canvas.translate(5 * density, sourceBitmapHeight + 5 * density);
        canvas.save();
        canvas.restore();
        resizeBitmap = BitmapUtisl.getbitmap(yhqPic, mScreenWidth, yhqPic.getHeight());
        canvas.drawBitmap(resizeBitmap, 0, 0, paint);
        canvas.translate(5 * density, resizeBitmap.getHeight() + 5 * density);
        canvas.save();
        return share_bitmap;
    }

    /**
     * 下载图片
     */
    private void getSaveImgsFirst(final String type) {
        // Does the same composition as PictureThread.run, but for the save path, and runs on the
        // single-pool thread started by savaImage.
        mScreenWidth = AndroidUtils.getWidth(this);
        //获取排序后的第几个图片
        Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position.get(0)));
        Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
        float sacle = 0.934f;
        // The product image is scaled to the ll_sharepic width and 0.934 of that as height; a 1000
        // px view gives 1000 x 934.
        Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
        mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
        // An empty code_url, as after a failed or still-pending request chain, takes the branch
        // without a QR code.
        if (!TextUtils.isEmpty(code_url)) {
            erweima = BitmapUtisl.returnBitmap(code_url);
            //根据分享屏幕的size动态设置小程序码的边长
            erweima = BitmapUtisl.getbitmap(erweima, (int) (ll_sharepic.getWidth() / 3.177),
                    (int) (ll_sharepic.getWidth() / 3.177));
            String tishi = "长按识别图中小程序码购买";
            bitmap_End = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);
        } else {
            bitmap_End = getSharePicNoErweima(bitmaplogo_scale, youhuiquan, erweima);
        }
        try {
            // Writes the composite to the picturePath just set by savaImage; message 0 is sent
            // only after a successful write, so on a file error handler never saves the composite.
            FileOutputStream fos = new FileOutputStream(picturePath);
            bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Message m = new Message();
            m.what = 0;
            handler.sendMessage(m);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Blocks the save thread for 500 ms before the loop moves on to the next image.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击保存图片
     */
    Handler handler = new Handler() {
        // Created during field setup on the main thread, so gallery saves run on the UI thread.
        // Message 0 saves bitmap_End, and message i (i >= 1) saves the bitmap downloaded for the
        // i-th selected image.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ImageSaveUtils.saveImageToPhotos(MallGoodsDetailShareActivity.this, bitmap_End);
            } else {
                Log.e("zzpimg", "第" + msg.what + "张图开始保存");
                ImageSaveUtils.saveImageToPhotos(MallGoodsDetailShareActivity.this, (Bitmap) msg.obj);
            }
            // The dialog is reset once the message index reaches the last selected image. With
            // three selected images, message 2 resets it.
            if (msg.what >= position.size() - 1) {
                //复原dialog
                if (saveImgDialog != null) {
                    saveImgDialog.setPreFinish();
                    saveImgDialog.canGo(true);
                }
            }
        }
    };

    /**
     * A new dialog and worker start only when no save dialog is showing, so taps during a running
     * save are ignored.
     */
    private void savaImage() {
        if (saveImgDialog == null || !saveImgDialog.isShowing()) {
            saveImgDialog = new SaveImgDialog(MallGoodsDetailShareActivity.this, R.style.shareDialog);
            saveImgDialog.setCancelable(false);
            saveImgDialog.show();
            saveImgDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            // The single pool runs this job, then the composition and each download, one after
            // another on one thread.
            ThreadPollFactory.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // Applies the same checks as shareWeiXinOrFriend, but every early exit also
                    // closes the save dialog through dismissSaveDialog.
                    if (mLlSv.getVisibility() == View.VISIBLE) {
                        if (NetJudgeUtils.getNetConnection(MallGoodsDetailShareActivity.this)) {
                            mType = "1";
                            //存放选择图片的index
                            position.clear();
                            // Rebuilds position from the current flags; handler later compares
                            // message indices against its size.
                            for (int i = 0; i < pList.size(); i++) {
                                if (pList.get(i) == 1) {
                                    position.add(i);
                                }
                            }
                            if (position.size() == 0) {
                                ToastUtils.show("至少选择一张图片！");
                                dismissSaveDialog();
                                return;
                            } else {
                                mUrls = new ArrayList<>();
                                mUrls.clear();
                                for (int i = 0; i < position.size(); i++) {
                                    try {
                                        // Waits 300 ms before each image, on top of the 500 ms
                                        // that getSaveImgsFirst waits after the first one.
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    //将合成的图，保存到*/picture/路径
                                    if (i == 0) {
                                        //存放临时路径
                                        picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                                        // getSaveImgsFirst below writes the composite to this path
                                        // and sends message 0 when done.
                                        mUrls.add(picturePath);
                                        //生成bitmap_end,并保存
                                        getSaveImgsFirst("1");

                                    } else {
                                        mUrls.add(banners.get(position.get(i)));
                                        Log.e("zzpimg", "开始下载第" + i + "张图");
                                        // Each remaining image is downloaded on this thread and
                                        // sent as message i, so with position [0,2,3] messages 1
                                        // and 2 carry banners[2] and banners[3].
                                        bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position.get(i)));
                                        Message m = new Message();
                                        m.what = i;
                                        m.obj = bitmaplogo;
                                        handler.sendMessage(m);
                                    }
                                }
                                //把文案复制到剪切板
                                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                                    // The caption goes straight onto the clipboard here instead of
                                    // through OtherUtils.copyToBoard1.
                                    cmb.setText(mEtContent.getText().toString().trim());
                                    // Records in the "copy_te" preferences that this app made the
                                    // copy, together with the copied text.
                                    SharedPreferences.Editor spE = MallGoodsDetailShareActivity.this.getSharedPreferences("copy_te", Context.MODE_PRIVATE).edit();
                                    spE.putBoolean("isMyCopy", true);
                                    spE.putString("copy_text", mEtContent.getText().toString().trim());
                                    spE.commit();
                                }
                            }
                        } else {
                            ToastUtils.show("网络未连接！");
                            dismissSaveDialog();
                        }
                    } else {
                        ToastUtils.show("保存图片失败！");
                        dismissSaveDialog();
                    }
                }
            });
        }
    }

    private void dismissSaveDialog() {
        // Posted to the UI thread because savaImage calls this from its pool thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (saveImgDialog != null) {
                    saveImgDialog.dismiss();
                }
            }
        });
    }

    /**
     * 销毁loadingview
     */
    private void cancelDialog() {
        // Null-checked, so it is safe to call from onResume and from every MyHandler result code.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 获取二维码url
     */
    private void reqCodeUrl() {
        //获取参数信息
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            // Runs two chained POSTs on the single pool: /getAccessToken, then /mall/shareGoods
            // with the returned token, ending with code_url set.
            @Override
            public void run() {
                // The parameter map passes through BaseMap.getMapAll, and HttpConBase.createSign's
                // result is added as "sign"; when signing throws, the request goes out without
                // "sign".
                Map<String, String> params1 = new HashMap<>();
                params1 = BaseMap.getMapAll(params1, MallGoodsDetailShareActivity.this);
                try {
                    String signMd5 = HttpConBase.createSign(params1);
                    params1.put("sign", signMd5);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallGoodsDetailShareActivity.this,
                        BaseApplication.getAppurl(), "/getAccessToken",
                        params1,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String responses) {
                                // The whole response body is used as the token, with no parsing.
                                mToken = responses;
                                Map<String, String> params = new HashMap<>();
                                // For goods_id 7 and goods_type 2 the scene is
                                // "<SplashActivity.code>#12#7########2".
                                params.put("scene", SplashActivity.code + "#" + "12" +
                                        "#" + info.getGoods_id() +
                                        "########" + info.getGoods_type());
                                params.put("path", "page/index/index");
                                // The one-argument URLEncoder.encode uses the platform default
                                // charset.
                                params.put("access_token", URLEncoder.encode(mToken));
                                params.put("code", SplashActivity.code);

                                params = (BaseMap.getMapAll(params, MallGoodsDetailShareActivity.this));
                                try {
                                    String signMd5 = HttpConBase.createSign(params);
                                    params.put("sign", signMd5);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // The signed parameters for this second request are built inside
                                // the first request's success callback.
                                HttpSenderPlus.getInstance().doPost(MallGoodsDetailShareActivity.this,
                                        BaseApplication.getAppurl(), "/mall/shareGoods",
                                        params,
                                        new HttpSenderPlus.HttpCallBack() {
                                            @Override
                                            public void onSuccessful(String data) {
                                                try {
                                                    JSONObject json = new JSONObject(data);
                                                    // optString returns "" when "url" is missing, so
                                                    // code_url stays empty and later compositions take
                                                    // the branch without a QR code.
                                                    code_url = json.optString("url");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFail(final String msg) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show(msg);
                                                    }
                                                });
                                            }
                                        });

                            }

                            // A failed token request is silent and leaves code_url empty.
                            @Override
                            public void onFail(String msg) {

                            }
                        });
            }
        });
    }

    /**
     * Composes and writes the share image for shareWeiXinOrFriend, then hands urls to MyHandler as
     * message 44 for type "1", 46 otherwise, or 45 on any exception.
     */
    class PictureThread implements Runnable {

        List<String> urls;
        /**
         * An index into banners; this int hides the activity's position list inside this class.
         */
        int position;
        String type;

        public PictureThread(List<String> urls, int position, String type) {
            this.urls = urls;
            this.position = position;
            this.type = type;
        }

        @Override
        public void run() {
            // Any exception in composing, writing or recycling lands in the catch below and
            // becomes message 45.
            try {
                //重新赋值
                mScreenWidth = AndroidUtils.getWidth(MallGoodsDetailShareActivity.this);
                //获取排序后的第几个图片
                Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position));
                // The ll_sharepic view is rendered to a bitmap, so the coupon layer shows the
                // labels as MyHandler filled them.
                Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                float sacle = 0.934f;
                // 0.934 of the view width as height, the same scaling as in getSaveImgsFirst.
                Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                if (!TextUtils.isEmpty(code_url)) {
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    //根据分享屏幕的size动态设置小程序码的边长
                    erweima = BitmapUtisl.getbitmap(erweima, (int) (ll_sharepic.getWidth() / 3.177),
                            (int) (ll_sharepic.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    bitmap_End = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);
                } else {
                    bitmap_End = getSharePicNoErweima(bitmaplogo_scale, youhuiquan, erweima);
                }
                // Writes to the picturePath set by shareWeiXinOrFriend; MyHandler later checks
                // this file before sharing it.
                FileOutputStream fos = new FileOutputStream(picturePath);
                bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Wechat sharing in MyHandler sends no text, while WechatMoments sharing sends the
                // caption.
                if (type.equals("1")) {
                    Message msg = Message.obtain();
                    msg.obj = urls;
                    msg.what = 44;
                    msgHandler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = urls;
                    msg.what = 46;
                    msgHandler.sendMessage(msg);
                }
                // Recycled after the message is sent; MyHandler reads only picturePath and the
                // urls list, not these bitmaps.
                if (bitmaplogo_scale != null) {
                    bitmaplogo_scale.recycle();
                }
                if (erweima != null) {
                    erweima.recycle();
                }
                if (bitmaplogo != null) {
                    bitmaplogo.recycle();
                }
                if (bitmap_End != null) {
                    bitmap_End.recycle();
                }

            } catch (Exception e) {
                // Message 45 shows a failure toast and closes the spinner.
                e.printStackTrace();
                msgHandler.sendEmptyMessage(45);
            }
        }
    }

    /**
     * Runs pool results on the main thread and skips them once the activity is finishing or
     * destroyed. Being an inner class, it uses the activity's fields directly.
     */
    private class MyHandler extends Handler {
        /**
         * Only the liveness check goes through this weak reference; the handling code below uses
         * the outer fields.
         */
        private WeakReference<MallGoodsDetailShareActivity> mWeakReference = null;

        MyHandler(MallGoodsDetailShareActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MallGoodsDetailShareActivity activity = mWeakReference.get();
            boolean isContinue;
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isContinue = activity != null && !activity.isDestroyed() && !activity.isFinishing();
            } else {
                isContinue = activity != null && !activity.isFinishing();
            }
            if (isContinue) {
                // Message 1 makes the strip visible, then builds it from the goods_image JSON
                // array of URL strings.
                if (msg.what == 1) {
                    mLlSv.setVisibility(View.VISIBLE);
                    //解析商品图片
                    List<String> list = new ArrayList<>();
                    try {
                        // A parse error is only logged; the list stays empty, and the strip stays
                        // visible but with no images.
                        JSONArray jsonArray = new JSONArray(info.getGoods_image());
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.optString(i));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (list.size() > 0) {
                        //恒星版
                        banners.clear();
                        // banners is replaced by the parsed list, and pList gains one flag per
                        // image with only the first set, so three images give [1,0,0].
                        banners = list;
                        for (int i = 0; i < banners.size(); i++) {
                            if (i == 0) {
                                pList.add(1);
                            } else {
                                pList.add(0);
                            }
                        }
                        // The adapter receives the same pList and banners objects, so taps that
                        // flip flags in pList affect what the share and save paths select.
                        adapter = new HorizontalScrollViewstarAdapter(MallGoodsDetailShareActivity.this, pList, banners, sv, MallGoodsDetailShareActivity.this, params);
                        sv.initDatas(adapter);
                        //填值
                        mGoodsTitle.setText(info.getGoods_name());
                        mGoodsTitle1.setText(info.getGoods_name());
                        mTvYuanPrice.setText("原价：¥" + info.getGoods_price_old());
                        mTvYuanPrice1.setText("原价：¥" + info.getGoods_price_old());
                        mTvPrice.setText(info.getGoods_price_new());
                        mTvPrice1.setText(info.getGoods_price_new());
                    }
                }
                if (msg.what == 2) {
                    ToastUtils.show(activity, "网络异常");
                }
                if (msg.what == 3) {
                }

                //小程序码合成图片转发成功
                if (msg.what == 44) {
                    // An undamaged file is shared. A damaged file that exists is deleted and mUrls
                    // cleared. The spinner closes in every case.
                    if (!OtherUtils.checkImgDamage(picturePath)) {
                        ArrayList<String> urls = (ArrayList<String>) msg.obj;
                        // Shares to the ShareSDK Wechat platform with empty text, passing the
                        // local composite plus the remote URLs.
                        ShareGoodsDialog.shareDemo(MallGoodsDetailShareActivity.this, Wechat.NAME, "", (ArrayList<String>) msg.obj);
                    } else if (OtherUtils.fileIsExists(picturePath)) {
                        //文件不完整
                        mUrls.clear();
                        //删除本地文件
                        File f = new File(picturePath);
                        f.delete();
                        final String message = picturePath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("文件下载失败");
                            }
                        });
                    }
                    cancelDialog();
                }

                //图片合成失败
                if (msg.what == 45) {
                    // Sent only by PictureThread's catch block.
                    ToastUtils.show(activity, "分享失败！");
                    cancelDialog();
                }

                //朋友圈，小程序码合成图片
                if (msg.what == 46) {
                    // Same check as message 44, but shares to WechatMoments with the caption as
                    // text.
                    if (!OtherUtils.checkImgDamage(picturePath)) {
                        ArrayList<String> urls = (ArrayList<String>) msg.obj;
                        ShareGoodsDialog.shareDemo(MallGoodsDetailShareActivity.this, WechatMoments.NAME, mEtContent.getText().toString() + "", (ArrayList<String>) msg.obj);
                    } else if (OtherUtils.fileIsExists(picturePath)) {
                        //文件不完整
                        mUrls.clear();
                        //删除本地文件
                        File f = new File(picturePath);
                        f.delete();
                        final String message = picturePath;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("文件下载失败");
                            }
                        });
                    }
                    cancelDialog();
                }
            }

        }
    }

    /**
     * 提交分享记录
     */
    private void submitShareLog() {
        // Posts the share code and goods id to /logs/share_shop_goods; success is ignored and a
        // failure shows its message on the UI thread.
        Map<String, String> params = new HashMap<>();
        params.put("code", SplashActivity.code);
        params.put("goodsId", info.getGoods_id());
        //签名
        params = (BaseMap.getMapAll(params, mMallGoodsDetailShareActivity));
        try {
            String signMd5 = HttpConBase.createSign(params);
            params.put("sign", signMd5);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Callers run this on the normal pool, and the failure toast is posted back to the UI
        // thread.
        HttpSenderPlus.getInstance().doPost(mMallGoodsDetailShareActivity, BaseApplication.getAppurl(), "/logs/share_shop_goods", params,
                new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                    }

                    @Override
                    public void onFail(final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(mMallGoodsDetailShareActivity, msg);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the spinner on each resume, covering a return from the share target, where no
        // result code arrives.
        cancelDialog();
    }
}
