/*
 * Builds a goods sharing screen from the goods and settings in the launching Intent, fills the
 * price, coupon and label views, and assembles share text from a server template plus optional
 * check lines the user can toggle. Poster images are composed off the main thread by the Runnable
 * inner classes, which read the widths and snapshots of laid-out views, write JPEGs under
 * rootPicturePath and report back to msgHandler by message code: 44 or 46 to share several images,
 * 45 for failure, 100 when the first poster is ready and 101 when the theme poster is ready. The
 * separate anonymous handler saves album images for the save action. mShareType chooses the branch
 * almost everywhere, and "4" takes a mall path whose posters depend on code_url from reqCodeUrl.
 * Fields such as goods_url, code_url, bitmap_End, picturePath and mErweimaHeight are written by
 * background threads and read on the main thread.
 */
package com.talvirio.pdk.activity.wode;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.bean.GoodsShareConfigBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.tencent.qcloud.xiaozhibo.utils.AntiShakeUtils;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.GoodsShareDialog;
import com.talvirio.pdk.dialog.QuanXianDialog;
import com.talvirio.pdk.dialog.SaveImgDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.DetailTotalInfo;
import com.talvirio.pdk.model.ShortUrlInfo;
import com.talvirio.pdk.mvp.view.ChangePosterActivity;
import com.talvirio.pdk.mvp.view.ImagePreviewActivity;
import com.talvirio.pdk.mvp.view.ShareModelEditActivity;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.LabelUtil;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ShareGoodsDialog;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.TimeUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.WXUtils;
import com.talvirio.pdk.utils_erweima.QRCodeUtil;
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.commonlib.dialog.CustomLoadingDialog;
import com.zhouyou.http.EasyHttp;
import com.evdavel.libs.preferences.PreferencesProviderUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Implements GoodsShareDialogListen so that the GoodsShareDialog opened by getRequest can call
 * onButtonOk to run the poster build again, or onButtonCancel to close the open dialogs.
 */
public class ShareNewActivity extends BaseActivity implements GoodsShareDialog.GoodsShareDialogListen {

    @BindView(R.id.iv_share_type)
    ImageView mIvShareType;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_yuan_price1)
    TextView tv_yuan_price1;
    @BindView(R.id.iv_share_type_v2)
    ImageView iv_share_type_v2;
    @BindView(R.id.iv_presale_v2)
    ImageView iv_presale_v2;
    @BindView(R.id.tv_price_v2)
    TextView tv_price_v2;
    @BindView(R.id.tv_yuan_price_v2)
    TextView tv_yuan_price_v2;
    @BindView(R.id.cl_header)
    RelativeLayout cl_header;
    @BindView(R.id.goods_title1)
    TextView goods_title1;
    @BindView(R.id.img_copy)
    ImageView imgCopy;
    @BindView(R.id.iv_show_xiazai)
    ImageView ivShowXiazai;
    @BindView(R.id.iv_show_yaoqingma)
    ImageView ivShowYaoqingma;
    @BindView(R.id.iv_show_yongjin)
    ImageView ivShowYongjin;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_show_yaoqingma_v2)
    ImageView iv_show_yaoqingma_v2;
    @BindView(R.id.ll_show_xiazai)
    LinearLayout llShowXiazai;
    @BindView(R.id.ll_show_yaoqingma)
    LinearLayout llShowYaoqingma;
    @BindView(R.id.ll_show_yongjin)
    LinearLayout llShowYongjin;
    @BindView(R.id.ll_show_yaoqingma_v2)
    LinearLayout ll_show_yaoqingma_v2;
    @BindView(R.id.tv_icon_qhj)
    TextView mTvIconQhj;
    @BindView(R.id.tv_yugu)
    TextView tvYugu;
    @BindView(R.id.tv_icon_qhj_v2)
    TextView tv_icon_qhj_v2;
    /**
     * Views that are not bound by ButterKnife; findViewById fills them and must run before
     * initView, which writes to several of them.
     */
    private LinearLayout ll_sv, ll_copy, ll_sharepic, ll_save_img;
    private LinearLayout ll_weixin, ll_weixin_friend, ll_xiadan, ll_share_mini, ll_taokouling;
    private ImageView iv_presale, mIv_cb, mIv_cb1;
    private TextView et_content, et_content_check;
    private TextView goods_title, tv_pin_number, mYuan_price, tv_price, invite_number_title;
    private TextView mTvDescription;
    private TextView tv_presale_description, invite_number, tv_youhui_number;
    /**
     * Goods id from the "goods_id" extra; it is sent to /qrCodeUrl and put into the query string
     * of the mini program card.
     */
    private String id = "";
    private String goodsSign = "";
    private String zsDuoId = "";
    /**
     * Defaults to "0" when the extra is empty; getRequest overwrites it with "15" for share type
     * "3", and reqCodeUrl puts it at the end of the scene value.
     */
    private String goods_type = "0";
    private String goods_type_prop = "";
    /**
     * For share type "0" the QR content is this link when it is non-empty, otherwise goods_url;
     * other types always encode goods_url.
     */
    private String share_url_qr;
    /**
     * Height of the white band that getSharePicNoErweima reserves where a code image would go, set
     * to the snapshot width / 3.177 before each poster is composed, e.g. a 1000 px wide view gives
     * 314.
     */
    private int mErweimaHeight;
    private CustomLoadingDialog progressDialog;
    /**
     * erweima holds the code image drawn at the bottom of a poster, bitmap_End the last composed
     * share poster that the save handler writes for message -1; all three are recycled in
     * onDestroy.
     */
    private Bitmap erweima, bitmap_End, bitmaplogo;
    private Bitmap noBannerBitmap;
    String picturePath; //分享图片路径
    String rootPicturePath;//图片目录
    /**
     * filePath is fixed once in onCreate, so each QR build overwrites the same file;
     * firstPicturePath and noBannerPath get a new millisecond name before each first poster or
     * theme poster build.
     */
    String filePath, firstPicturePath, noBannerPath;
    /**
     * Image URL of the mini program code. getRequest fills it from the "code_url" key and
     * reqCodeUrl from the "url" key; while it is empty the mall posters and the type "2" save path
     * leave the code area blank.
     */
    String code_url;
    private Bitmap firstBannerBitmap;
    float density;
    /**
     * Files or URLs handed to the picture threads: the new picturePath first when the poster is
     * selected, then each ticked banner URL in list order.
     */
    private List<String> mUrls;
    private List<String> mUrls1;
    /**
     * Short link from the "goods_url" extra; checkGoodsUrl asks for a new one when it is empty or
     * longer than 35 characters, and the poster threads fall back to the decoded mLong_url when it
     * is still empty.
     */
    private String goods_url = "";
    /**
     * Indexes of the ticked banners, rebuilt from pList at the start of every share or save; the
     * save handler compares each message index against its size to decide when saving has
     * finished.
     */
    private List<Integer> position = new ArrayList<Integer>();
    private AutoNewLineLayout all_dingjin;
    private int srceenWidth = 0;
    private String mShareType;
    private String buy_url = "";
    private boolean is_show_order_url = true;    //是否显示分享URL
    /**
     * The five flags from here to is_show_taokouling keep these defaults only until syncServerData
     * copies the server check_config, where "1" means true; each toggle flips one and sends all
     * five back through updateShareCheckConfig.
     */
    private boolean is_show_yongjin = true;     //是否显示赚
    private boolean is_show_xiadan_url = false;  //是否显示购买URL
    private boolean is_show_xiazai = false;   //是否显示下载APP
    private boolean is_show_yaoqingma = false; //是否显示邀请码
    private boolean is_show_taokouling = true; //是否显示淘口令
    private ClipboardManager cmb;
    private DetailTotalInfo info;
    private String recommend_content;
    private String mTao_kou_ling; //淘口令
    /**
     * Subscription of the share config request, cancelled through EasyHttp in onDestroy so the
     * callback does not arrive after the screen is gone.
     */
    private Disposable goodsShareConfig;
    @BindView(R.id.rv_banner)
    RecyclerView rv_banner;
    private BaseQuickAdapter<String, BaseViewHolder> bannerAdapter;
    /**
     * Image URLs shown in rv_banner. initLocalData replaces the list only when it finds at least
     * one image, and onActivityResult can move one entry to the front.
     */
    private ArrayList<String> banners = new ArrayList<>();
    /**
     * Share kind of the last Wechat action, "1" for friends and "2" for moments, used by
     * onButtonOk to choose the target again.
     */
    private String mType;
    private SaveImgDialog saveImgDialog;
    public CustomLoadingDialog mLoadingDialog;
    private String mLong_url;
    private ShortUrlInfo mShortUrlInfo;
    /**
     * From the "intoType" extra; the value 3 is checked before mShareType and picks its own icon
     * and config type "2".
     */
    private int intoType;
    /**
     * When this status is non-empty and not "1", initVisibilityByType hides the buy link row, so
     * resetCheckContent never adds the buy link line.
     */
    private String mShort_url_status;
    private GoodsShareConfigBean mGoodsShareConfigBean;
    private String goods_name;
    private GoodsShareDialog mDialog;
    private int mScreenWidth;
    /**
     * Created in onCreate on the main thread, so the messages the worker threads post to it are
     * handled on the main thread.
     */
    private MyHandler msgHandler;
    private String mIsYuSale;
    private String mDingMoney;
    private String mDingInfo;
    private String mHasVideo;
    private String mVideoUrl;
    private RelativeLayout.LayoutParams params;
    @BindView(R.id.rv_yhq)
    RelativeLayout mRvYhq;
    @BindView(R.id.rv_tishi)
    RelativeLayout mRvTishi;
    @BindView(R.id.ll_tip_top)
    LinearLayout ll_tip_top;
    @BindView(R.id.ll_tip_top_v2)
    LinearLayout ll_tip_top_v2;
    @BindView(R.id.ll_sharepic_mall)
    LinearLayout ll_sharepic_mall;
    private LinearLayout ll_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound by ButterKnife right after setContentView because the later setup steps
        // read them.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        setContentView(R.layout.layout_share);
        ButterKnife.bind(this);
        progressDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
        // The file name is the current time formatted as month, day, hour, minute and second plus
        // ".jpg", under the root given by BitmapUtisl.getFileRoot.
        filePath = BitmapUtisl.getFileRoot(this) + File.separator + TimeUtil.getNowTimeString("MMddHHmmss") + ".jpg";
        // Directory for every composed poster in this screen; onDestroy deletes it as a whole.
        rootPicturePath = BitmapUtisl.createFile(this, File.separator + "picture");
        msgHandler = new MyHandler(this);

        cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        density = metric.density;
        srceenWidth = AndroidUtils.getWidth(this);
        // A square one third of the screen width, e.g. 1080 px wide gives 360 by 360 px after the
        // int cast.
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.334);
        params.height = (int) (srceenWidth * 0.334);

        // Intent data must be read first because mShareType and info decide what reqCodeUrl,
        // initView and initData do, and findViewById must come before initView writes to those
        // views.
        getIntentData();
        findViewById();
        // The mall code image is requested early so that code_url can be ready when onResume
        // builds the first poster about a second later.
        if (TextUtils.equals("4", mShareType)) {
            reqCodeUrl(); //商城直接获取小程序码
        }
        initView();
        initData();
        // The "tanDenglu" flag is stored true by either button of the dialog in
        // showQuanXianDialog, so once that dialog has been answered the sharing SDK is set up here
        // on each later visit; before that, the dialog's OK button does it.
        boolean isTanQuanXian = (boolean) SharedPfUtils.getQuanxianData(this, "tanDenglu", false);
        if (isTanQuanXian) {
            //已弹过授权框时初始化分享SDK
            MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
            MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
                @Override
                public void onComplete(Void aVoid) {

                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Returns the app's own external files directory on Android Q and later, the shared external
     * storage root on older versions, and the system root directory when no external storage is
     * mounted.
     */
    public String getPath(Context context) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        File file;
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = context.getExternalFilesDir(null);
            } else {
                file = Environment.getExternalStorageDirectory();   //获取SD卡根目录
            }
        } else {
            file = Environment.getRootDirectory();   //系统根目录
        }
        return file.toString();
    }

    private void initView() {
        // Nothing is filled in when the Intent carried no "goodsInfo".
        if (info != null) {
            if ("1".equals(mHasVideo)) {
                mRvTishi.setVisibility(View.VISIBLE);
            } else {
                mRvTishi.setVisibility(View.GONE);
            }
            String discount = "0";
            goods_title.setText(info.getGoods_name());
            // A null or empty coupon discount counts as "0"; a value that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            if (info.getCoupon_discount() != null && !info.getCoupon_discount().isEmpty()) {
                discount = info.getCoupon_discount();
            }
            double ds = Double.parseDouble(discount);
            if (ds > 0) {
                tv_youhui_number.setText(OtherUtils.zhuanQianJiage(discount));
                mRvYhq.setVisibility(View.VISIBLE);
                mTvIconQhj.setVisibility(View.VISIBLE);
                tv_icon_qhj_v2.setVisibility(View.VISIBLE);
            } else {
                mTvIconQhj.setVisibility(View.GONE);
                tv_icon_qhj_v2.setVisibility(View.GONE);
                mRvYhq.setVisibility(View.GONE);
            }
            tv_pin_number.setText("销量：" + info.getSold_quantity());
            tv_price.setText("¥" + info.getFinal_price());
            tv_price_v2.setText("¥" + info.getFinal_price());
            if (info.getDuo_jian_flag() != null && "1".equals(info.getDuo_jian_flag())) {
                mTvDescription.setVisibility(View.VISIBLE);
                mTvDescription.setText(info.getDuo_jian_info());
            } else {
                mTvDescription.setVisibility(View.GONE);
            }
            mYuan_price.setText("原价：¥" + info.getPrice());
            tv_yuan_price_v2.setText("原价：¥" + info.getPrice());
            String allNewPrice = info.getAllNewPrice();
            tvYugu.setText("预估赚:¥"+allNewPrice);
            // Presale replaces the coupon icons set above and relabels the original price as
            // presale price; otherwise the icons are shown again only when ds > 0.
            if ("1".equals(mIsYuSale)) {
                iv_presale.setVisibility(View.VISIBLE);
                iv_presale_v2.setVisibility(View.VISIBLE);
                tv_presale_description.setVisibility(View.VISIBLE);
                mTvIconQhj.setVisibility(View.GONE);
                tv_icon_qhj_v2.setVisibility(View.GONE);
                mYuan_price.setText("预售价：¥" + info.getPrice());
                tv_yuan_price_v2.setText("预售价：¥" + info.getPrice());
            } else {
                iv_presale.setVisibility(View.GONE);
                iv_presale_v2.setVisibility(View.GONE);
                tv_presale_description.setVisibility(View.GONE);
                if (ds > 0) {
                    //有优惠券
                    mTvIconQhj.setVisibility(View.VISIBLE);
                    tv_icon_qhj_v2.setVisibility(View.VISIBLE);
                }
                mYuan_price.setText("原价：¥" + info.getPrice());
                tv_yuan_price_v2.setText("原价：¥" + info.getPrice());
            }
            Double advanceMoney = 0.0;
            // A non-empty act promotion price other than "0" or "0.00" is combined with the
            // promotion price through AndroidUtils.add and shown; otherwise only the promotion
            // price is shown.
            if (!TextUtils.isEmpty(info.getAct_promotion_price()) && !info.getAct_promotion_price().equals("0")
                    && !info.getAct_promotion_price().equals("0.00")) {
                if (!TextUtils.isEmpty(info.getAct_promotion_price())) {
                    advanceMoney = AndroidUtils.add(Double.parseDouble(info.getPromotion_price()), Double.parseDouble(info.getAct_promotion_price()));
                    invite_number.setText("¥" + advanceMoney);
                }
            } else {
                invite_number.setText("¥" + info.getPromotion_price());
            }
            //详情的
            goods_title1.setText(info.getGoods_name());
            tv_price1.setText(info.getFinal_price());
            tv_yuan_price1.setText("原价：¥" + info.getPrice());
            // Row visibility must be settled here because resetCheckContent later includes a line
            // only when its row is visible.
            initVisibilityByType();
            //添加标签
            addTags();

            // The mall type shows ll_sharepic_mall, which the mall poster threads snapshot, and
            // hides the v2 tip block and ll_tip that the other types use.
            ll_tip_top.setVisibility(View.VISIBLE);
            mYuan_price.setVisibility(View.GONE);
            tv_yuan_price_v2.setVisibility(View.GONE);
            if (TextUtils.equals("4", mShareType)) {
                ll_tip_top_v2.setVisibility(View.GONE);
                ll_sharepic_mall.setVisibility(View.VISIBLE);
                ll_tip.setVisibility(View.GONE);
            } else {
                ll_tip_top_v2.setVisibility(View.VISIBLE);
                ll_sharepic_mall.setVisibility(View.GONE);
                ll_tip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initData() {
        // checkGoodsUrl starts the short link request first, syncServerData then fetches the share
        // config on its own callback, and initLocalData builds the banner list at once from info.
        checkGoodsUrl();
        syncServerData();
        initLocalData();
    }

    private void checkGoodsUrl() {
        // Mall goods never use a short link, so no request is made for them.
        if (TextUtils.equals("4", mShareType)) {
            return;
        }
        // A link of, for example, 60 characters is replaced through reqShortUrl, which runs on a
        // new thread because it reads the URL and builds a signed request; its callbacks close
        // mLoadingDialog.
        if (TextUtils.isEmpty(goods_url) || goods_url.length() > 35) {
            if (NetJudgeUtils.getNetConnection(this)) {
                mLoadingDialog = new CustomLoadingDialog(this, R.style.CustomDialog);
                mLoadingDialog.show();
                mLoadingDialog.setLoadText("数据加载中");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        reqShortUrl();
                    }
                }).start();
            } else {
                ToastUtils.show("网络异常");
            }
        }
    }

    /**
     * 初始化本地数据，主要为商品banner图
     */
    private void initLocalData() {
        if (info != null) {
            ArrayList<String> banners = new ArrayList<>();
            List<String> goods_gallery_urls = info.getGoods_gallery_urls();//多多
            String goods_gallery_urls_tb = info.getGoods_gallery_urls_tb();//tb
            // Types "0" and "3" read a URL list, "1" and "2" split one comma separated string, and
            // "4" parses goods_image as a JSON array; a JSON error leaves the list empty.
            if ((mShareType.equals("0") || mShareType.equals("3")) && goods_gallery_urls != null) {
                for (int i = 0; i < goods_gallery_urls.size(); i++) {
                    banners.add(info.getGoods_gallery_urls().get(i));
                }
            } else if ((mShareType.equals("1") || mShareType.equals("2")) && goods_gallery_urls_tb != null) {
                String[] split = goods_gallery_urls_tb.split(",");//tb
                for (int i = 0; i < split.length; i++) {
                    banners.add(split[i]);
                }
            } else if (mShareType.equals("4")) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(info.getGoods_image());
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            banners.add(jsonArray.optString(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //设置banner图列表
            if (banners.size() > 0) {
                // The old list, pList and position are cleared together so that every index in
                // pList and position refers to the new banners list.
                this.banners.clear();
                this.pList.clear();
                this.position.clear();
                this.banners = banners;
                InitBannerView();
            }
        }
    }

    private List<Integer> pList = new ArrayList<>();
    private void InitBannerView() {
        // pList gets one 0 per banner, so no banner starts out ticked; it is only appended to
        // here, which is why initLocalData clears it first.
        for (int i = 0; i < banners.size(); i++) {
            pList.add(0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_banner.setLayoutManager(linearLayoutManager);
        bannerAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_horizontal_v2, banners) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                int position = helper.getAdapterPosition();
                ImageView iv_picture = helper.getView(R.id.iv_picture);
                ImageView iv_select = helper.getView(R.id.iv_select);
                Glide.with(mContext).load(item).into(iv_picture);
                helper.addOnClickListener(R.id.iv_select);

                // The tick icon follows pList for this adapter position on every bind, so
                // notifyItemChanged after a toggle is enough to redraw it.
                if (pList.get(position) == 1) {
                    iv_select.setImageResource(R.mipmap.pt_xuanz);
                } else {
                    iv_select.setImageResource(R.mipmap.pt);
                }
                View cl_header = helper.getView(R.id.cl_header);
                // The header view of the item at bitmapPosition is given 0 by 0 layout params, so
                // that item does not show it.
                if (bitmapPosition == position) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
                    cl_header.setLayoutParams(layoutParams);
                }
            }
        };
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an image opens the preview at that index together with the path of the
                // first poster.
                ImagePreviewActivity.startActivity(mContext, banners, position, firstPicturePath);
            }
        });
        bannerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tick button flips between 1 (chosen for sharing) and 0, and only that item
                // is rebound.
                if (pList.get(position) == 1) {
                    //分享选中
                    pList.set(position, 0);
                } else {
                    pList.set(position, 1);
                }
                bannerAdapter.notifyItemChanged(position);
            }
        });
        rv_banner.setAdapter(bannerAdapter);
    }

    /**
     * 获取分享配置
     */
    private void syncServerData() {
        // Maps the screen to the config type: intoType 3 gives "2", share type "0" gives "0", "1"
        // and "2" give "1", "4" gives "3"; updateShareCheckConfig uses the same mapping.
        String type = "";
        if (intoType == 3) {
            type = "2";
        } else if (mShareType.equals("0")) {
            type = "0";
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            type = "1";
        } else if (mShareType.equals("4")) {
            type = "3";
        }
        goodsShareConfig = DataManager.getInstance().goodsShareConfig(type, new CommonCallback<GoodsShareConfigBean>() {
            @Override
            public void onSuccess(GoodsShareConfigBean goodsShareConfigBean) {
                if (goodsShareConfigBean != null) {
                    mGoodsShareConfigBean = goodsShareConfigBean;
                    GoodsShareConfigBean.CheckConfig check_config = goodsShareConfigBean.getCheck_config();
                    // Flags change only when check_config is present. The text is rebuilt first,
                    // then the check icons and then the check lines, which read the new flags.
                    if (check_config != null) {
                        String show_commission = check_config.getShow_commission();
                        String buy_url = check_config.getBuy_url();
                        String download_url = check_config.getDownload_url();
                        String show_code = check_config.getShow_code();
                        String tao_code = check_config.getTao_code();
                        is_show_yongjin = TextUtils.equals(show_commission, "1");
                        is_show_xiadan_url = TextUtils.equals(buy_url, "1");
                        is_show_xiazai = TextUtils.equals(download_url, "1");
                        is_show_yaoqingma = TextUtils.equals(show_code, "1");
                        is_show_taokouling = TextUtils.equals(tao_code, "1");
                        resetShareContent();
                        resetCheckStatus();
                        resetCheckContent();
                    }
                }
            }
        });
    }

    /**
     * 数据重置
     */
    private void resetShareContent() {
        if (mGoodsShareConfigBean != null && info != null) {
            String price = info.getPrice();
            String final_price = info.getFinal_price();
            // Fills the template: {标题} with the goods name, the original price and final price
            // fields, and the recommendation; a null template or name makes String.replace throw.
            String string = mGoodsShareConfigBean.getTemplate();
            String goods_name = info.getGoods_name();
            string = string.replace("{标题}", goods_name);//商品标题
            // The whole original price line is removed when either price is missing or both parse
            // to the same number, e.g. "19.90" and "19.9" both give 19.9 and the line goes.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(final_price)) {
                string = string.replace("【原价】￥{商品原价}\n", "");
            } else {
                double originPrice = Double.parseDouble(price);
                double finalPrice = Double.parseDouble(final_price);
                if (originPrice == finalPrice) {
                    string = string.replace("【原价】￥{商品原价}\n", "");
                }
            }
            string = string.replace("{商品原价}", price == null ? "" : price);//商品原价
            string = string.replace("{券后价}", final_price == null ? "" : final_price);//券后价
            // With no recommendation the label and its field are removed together; otherwise only
            // the field is filled.
            if (TextUtils.isEmpty(recommend_content)) {
                string = string.replace("【推荐语】{推荐语}", "");
            } else {
                string = string.replace("{推荐语}", recommend_content);//推荐语
            }
            et_content.setText(string);
        }
    }

    private void resetCheckContent() {
        if (mGoodsShareConfigBean != null && info != null) {
            String minimum_promotion_price = info.getMinimum_promotion_price();
            String app_download_url = mGoodsShareConfigBean.getApp_download_url();
            StringBuilder stringBuffer = new StringBuilder();
            // Each line is added only when its flag is true and its row is visible. With
            // commission and buy link on, the text is the rebate line, then "\r\n" and the buy
            // link line; with commission off it starts with "\r\n".
            if (is_show_yongjin && llShowYongjin.getVisibility() == View.VISIBLE) {
                stringBuffer.append("【下单返利】下单最低返利");
                stringBuffer.append(minimum_promotion_price);
                stringBuffer.append("元");
            }
            if (is_show_xiadan_url && ll_xiadan.getVisibility() == View.VISIBLE) {
                stringBuffer.append("\r\n【下单链接】");
                stringBuffer.append(goods_url);
            }
            if (is_show_xiazai && llShowXiazai.getVisibility() == View.VISIBLE) {
                stringBuffer.append("\r\n【下载链接】");
                stringBuffer.append(app_download_url);
            }
            // Both invite rows use is_show_yaoqingma, but initVisibilityByType shows at most one
            // of them, so the invite line appears at most once.
            if (is_show_yaoqingma && llShowYaoqingma.getVisibility() == View.VISIBLE) {
                stringBuffer.append("\r\n【邀请码】");
                stringBuffer.append(SplashActivity.code);
            }
            if (is_show_yaoqingma && ll_show_yaoqingma_v2.getVisibility() == View.VISIBLE) {
                stringBuffer.append("\r\n【邀请码】");
                stringBuffer.append(SplashActivity.code);
            }
            if (is_show_taokouling && ll_taokouling.getVisibility() == View.VISIBLE) {
                stringBuffer.append("\r\n");
                stringBuffer.append(mTao_kou_ling);
            }
            String string = stringBuffer.toString();
            et_content_check.setText(string);
        }
    }

    private void resetCheckStatus() {
        // mIv_cb1 shows the buy link flag and mIv_cb the taokouling flag; the invite flag drives
        // both invite icons.
        if (is_show_yongjin) {
            ivShowYongjin.setImageResource(R.mipmap.cb_selected);
        } else {
            ivShowYongjin.setImageResource(R.mipmap.cb);
        }
        if (is_show_xiadan_url) {
            mIv_cb1.setImageResource(R.mipmap.cb_selected);
        } else {
            mIv_cb1.setImageResource(R.mipmap.cb);
        }
        if (is_show_xiazai) {
            ivShowXiazai.setImageResource(R.mipmap.cb_selected);
        } else {
            ivShowXiazai.setImageResource(R.mipmap.cb);
        }
        if (is_show_yaoqingma) {
            ivShowYaoqingma.setImageResource(R.mipmap.cb_selected);
        } else {
            ivShowYaoqingma.setImageResource(R.mipmap.cb);
        }
        if (is_show_yaoqingma) {
            iv_show_yaoqingma_v2.setImageResource(R.mipmap.cb_selected);
        } else {
            iv_show_yaoqingma_v2.setImageResource(R.mipmap.cb);
        }
        if (is_show_taokouling) {
            mIv_cb.setImageResource(R.mipmap.cb_selected);
        } else {
            mIv_cb.setImageResource(R.mipmap.cb);
        }
    }

    private void initVisibilityByType() {
        // The copy icon and the second invite row start hidden and only the "1"/"2" and "4"
        // branches show them again.
        imgCopy.setVisibility(View.GONE);
        ll_show_yaoqingma_v2.setVisibility(View.GONE);
        // intoType 3 is tested before mShareType, so its icon and rows win whatever the share type
        // is.
        if (intoType == 3) {
            mIvShareType.setImageResource(R.mipmap.icon_jindong);
            iv_share_type_v2.setImageResource(R.mipmap.icon_jindong);
            ll_share_mini.setVisibility(View.VISIBLE);
            llShowYongjin.setVisibility(View.VISIBLE);
            ll_xiadan.setVisibility(View.VISIBLE);
            llShowXiazai.setVisibility(View.VISIBLE);
            llShowYaoqingma.setVisibility(View.VISIBLE);
            ll_taokouling.setVisibility(View.GONE);
        } else if (mShareType.equals("0")) {
            mIvShareType.setImageResource(R.mipmap.pdd);
            iv_share_type_v2.setImageResource(R.mipmap.pdd);
            ll_share_mini.setVisibility(View.VISIBLE);
            llShowYongjin.setVisibility(View.VISIBLE);
            ll_xiadan.setVisibility(View.VISIBLE);
            llShowXiazai.setVisibility(View.VISIBLE);
            llShowYaoqingma.setVisibility(View.VISIBLE);
            ll_taokouling.setVisibility(View.GONE);
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            if (mShareType.equals("1")) {
                mIvShareType.setImageResource(R.mipmap.taobao);
                iv_share_type_v2.setImageResource(R.mipmap.taobao);
            } else {
                mIvShareType.setImageResource(R.mipmap.tianmao);
                iv_share_type_v2.setImageResource(R.mipmap.tianmao);
            }
            ll_share_mini.setVisibility(View.GONE);
            llShowYongjin.setVisibility(View.VISIBLE);
            ll_xiadan.setVisibility(View.VISIBLE);
            llShowXiazai.setVisibility(View.VISIBLE);
            llShowYaoqingma.setVisibility(View.VISIBLE);
            ll_taokouling.setVisibility(View.VISIBLE);
            imgCopy.setVisibility(View.VISIBLE);
        } else if (mShareType.equals("4")) {
            mIvShareType.setImageResource(R.mipmap.icon_ziying);
            iv_share_type_v2.setImageResource(R.mipmap.icon_ziying);
            ll_share_mini.setVisibility(View.VISIBLE);
            llShowYongjin.setVisibility(View.VISIBLE);
            ll_xiadan.setVisibility(View.GONE);
            llShowXiazai.setVisibility(View.VISIBLE);
            llShowYaoqingma.setVisibility(View.GONE);
            ll_show_yaoqingma_v2.setVisibility(View.VISIBLE);
            ll_taokouling.setVisibility(View.GONE);
        }
        // Runs last so a bad short link status hides the buy link row even for types that showed
        // it above.
        if (!TextUtils.isEmpty(mShort_url_status) && !"1".equals(mShort_url_status)) {
            ll_xiadan.setVisibility(View.GONE);
        }
    }

    private void findViewById() {
        // ll_cb is the taokouling row and ll_cb1 the buy link row, matching the cases in
        // onViewClicked.
        ll_taokouling = findViewById(R.id.ll_cb);
        mIv_cb = findViewById(R.id.iv_cb);
        ll_xiadan = findViewById(R.id.ll_cb1);
        mIv_cb1 = findViewById(R.id.iv_cb1);
        goods_title = findViewById(R.id.goods_title);
        tv_pin_number = findViewById(R.id.tv_pin_number);
        tv_youhui_number = findViewById(R.id.tv_youhui_number);
        et_content = findViewById(R.id.et_content);
        et_content_check = findViewById(R.id.et_content_check);
        ll_sv = findViewById(R.id.ll_sv);
        ll_sharepic = findViewById(R.id.ll_sharepic);
        tv_price = findViewById(R.id.tv_price);
        mTvDescription = findViewById(R.id.tv_description);
        mYuan_price = findViewById(R.id.tv_yuan_price);
        invite_number = findViewById(R.id.invite_number);
        invite_number_title = findViewById(R.id.invite_number_title);
        ll_copy = findViewById(R.id.ll_copy);
        ll_save_img = findViewById(R.id.ll_save_img);
        iv_presale = findViewById(R.id.iv_presale);
        tv_presale_description = findViewById(R.id.tv_presale_description);
        ll_weixin = findViewById(R.id.ll_weixin);
        ll_weixin_friend = findViewById(R.id.ll_weixin_friend);
        ll_share_mini = findViewById(R.id.ll_share_mini);
        ll_tip = findViewById(R.id.ll_tip);
    }

    // 小程序卡片分享
    private void onClickXiaoChengXu() {
        // Logs the share first: share type "0" and "1"/"2" through their log posts, the mall type
        // through submitShareLog on the pool thread.
        if (mShareType.equals("0")) {
            share_pdd_goods("1");
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            share_tb_goods("1");
        } else if (TextUtils.equals("4", mShareType)) {
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    submitShareLog();
                }
            });
        }
        // Card type in the query: share type "3" gives "15", "4" gives "12", "0" gives "1" and any
        // other gives "0".
        String type = "0";
        if (TextUtils.equals("3", mShareType)) {
            type = "15";
        } else if (TextUtils.equals("4", mShareType)) {
            type = "12";
        } else if (TextUtils.equals("0", mShareType)) {
            type = "1";
        }
        // The card needs at least one banner because the first banner is its image; the query
        // carries the invite code, type, goods ids, goods type and goods_url as page_path.
        if (banners != null && banners.size() > 0) {
            String outType = "real_code=" + SplashActivity.code + "&type=" + type + "&goods_id=" + id + "&goods_sign="
                    + goodsSign + "&zs_duo_id=" + zsDuoId + "&goods_type=" + goods_type + "&page_path=" + goods_url
                    + "&goods_type_prop=" + goods_type_prop;
            if (TextUtils.equals("4", mShareType)) {
                WXUtils.getInstence().shareMiNiCard3("最低折扣价￥" + info.getFinal_price() + "  " + info.getGoods_name(), "", banners.get(0), outType);
            } else {
                WXUtils.getInstence().shareMiNiCard2("最低折扣价￥" + info.getFinal_price() + "  " + info.getGoods_name(), "", banners.get(0), outType);
            }
        }
    }

    private void onClickXiaDan() {
        // Each toggle follows the same order: flip the flag, redraw the icons, rebuild the check
        // lines, then send all five flags to the server.
        is_show_xiadan_url = !is_show_xiadan_url;
        resetCheckStatus();
        resetCheckContent();
        updateShareCheckConfig();
    }

    private void onClickTaoKouling() {
        is_show_taokouling = !is_show_taokouling;
        resetCheckStatus();
        resetCheckContent();
        updateShareCheckConfig();
    }

    private void onClickBack() {
        finish();
        // Clears the "short_url" value that getIntentData stored; the hardware back key in
        // onKeyDown finishes without clearing it.
        SharedPfUtils.saveStringData(this, "short_url", "");
        overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
    }

    // 微信朋友圈分享
    private void onClickWeiXinFriend() {
        // Stops when Wechat is not installed; otherwise the share is logged and the text is copied
        // before any image work starts.
        if (!OtherUtils.isWeixinAvilible(this)) {
            ToastUtils.show("请安装微信");
            return;
        }
        if (mShareType.equals("0")) {
            share_pdd_goods("1");
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            share_tb_goods("1");
        }

        // Only shows a toast; the method still copies the text and then reports the same case
        // again below when building the list.
        if (isNeedPic()) {
            ToastUtils.show("至少选择一张图片！");
        }
        OtherUtils.copyToBoard1(et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim(), this, "复制成功");
        if (ll_sv.getVisibility() == View.VISIBLE) {
            mType = "2";
            if (NetJudgeUtils.getNetConnection(this)) {
                // With the poster selected and banners 0 and 2 ticked, mUrls becomes [picturePath,
                // url0, url2]; three entries make the thread send message 46 to share several
                // images to moments.
                position.clear();
                for (int i = 0; i < pList.size(); i++) {
                    if (pList.get(i) == 1) {
                        position.add(i);
                    }
                }
                if (position.size() == 0 && !isSelectPoster) {
                    ToastUtils.show("至少选择一张图片！");
                } else {
                    // picturePath is set here, before the thread starts, because the thread writes
                    // the poster to this path and mUrls already names it.
                    picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                    mUrls = new ArrayList<>();
                    mUrls.clear();
                    if (isSelectPoster) {
                        mUrls.add(picturePath);
                    }
                    for (int i = 0; i < position.size(); i++) {
                        mUrls.add(banners.get(position.get(i)));

                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // The mall type uses MallPictureThread, which snapshots ll_sharepic_mall and
                    // draws code_url; the others use PictureThread with a QR image.
                    if (TextUtils.equals(mShareType, "4")) {
                        ThreadPollFactory.getNormalPool().execute(new MallPictureThread(mUrls, bitmapPosition, "2"));
                    } else {
                        ThreadPollFactory.getNormalPool().execute(new PictureThread(mUrls, bitmapPosition, "2"));
                    }
                }
            } else {
                ToastUtils.show("网络未连接！");
            }
        } else {
            ToastUtils.show("分享图片失败！");
        }
    }

    // 微信分享
    private void onClickWeixin() {
        // Same flow as onClickWeiXinFriend with mType and thread type "1", which shares to Wechat
        // friends without the text.
        if (!OtherUtils.isWeixinAvilible(this)) {
            ToastUtils.show("请安装微信");
        } else {
            if (mShareType.equals("0")) {
                share_pdd_goods("1");
            } else if (mShareType.equals("1") || mShareType.equals("2")) {
                share_tb_goods("1");
            } else if (TextUtils.equals("4", mShareType)) {
                ThreadPollFactory.getNormalPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        submitShareLog();
                    }
                });
            }
            if (isNeedPic()) {
                ToastUtils.show("至少选择一张图片！");
            }
            OtherUtils.copyToBoard1(et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim(), this, "复制成功");
            if (ll_sv.getVisibility() == View.VISIBLE) {
                if (NetJudgeUtils.getNetConnection(this)) {
                    mType = "1";
                    position.clear();
                    for (int i = 0; i < pList.size(); i++) {
                        if (pList.get(i) == 1) {
                            position.add(i);
                        }
                    }
                    if (position.size() == 0 && !isSelectPoster) {
                        ToastUtils.show("至少选择一张图片！");
                    } else {
                        picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                        mUrls = new ArrayList<>();
                        mUrls.clear();
                        if (isSelectPoster) {
                            mUrls.add(picturePath);
                        }
                        for (int i = 0; i < position.size(); i++) {
                            mUrls.add(banners.get(position.get(i)));

                        }
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        if (TextUtils.equals(mShareType, "4")) {
                            ThreadPollFactory.getNormalPool().execute(new MallPictureThread(mUrls, bitmapPosition, "1"));
                        } else {
                            ThreadPollFactory.getNormalPool().execute(new PictureThread(mUrls, bitmapPosition, "1"));
                        }
                    }
                } else {
                    ToastUtils.show("网络未连接！");
                }
            }
        }
    }

    private void createFirstBitmap() {
        LwzLogUtil.d(TAG, "createFirstBitmap()");
        // Builds the poster only while the share layout is visible and the network is up;
        // firstPicturePath gets a new name each time so an older file is not overwritten.
        if (ll_sv.getVisibility() == View.VISIBLE) {
            if (!NetJudgeUtils.getNetConnection(this)) {
                ToastUtils.show("网络未连接！");
            } else {
                firstPicturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                if (TextUtils.equals("4", mShareType)) {
                    ThreadPollFactory.getNormalPool().execute(new MallFirstPictureThread());
                } else {
                    ThreadPollFactory.getNormalPool().execute(new FirstPictureThread());
                }
            }
        }
    }

    /**
     * 生成不带商品图的海报，用于更换海报主题
     */
    private void createNoLogoBitmap() {
        // Builds the poster without the goods image into noBannerPath; message 101 from the thread
        // opens ChangePosterActivity.
        if (ll_sv.getVisibility() == View.VISIBLE) {
            if (!NetJudgeUtils.getNetConnection(this)) {
                ToastUtils.show("网络未连接！");
            } else {
                noBannerPath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                if (TextUtils.equals("4", mShareType)) {
                    ThreadPollFactory.getNormalPool().execute(new MallNoLogoPictureThread());
                } else {
                    ThreadPollFactory.getNormalPool().execute(new NoLogoPictureThread());
                }
            }
        }
    }

    private void onClickCopyText() {
        // Both texts are joined with "\r\n", so with both empty the result is "\r\n", which trims
        // to empty and gives the empty copy toast.
        String mStrContent = et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim();
        if (TextUtils.isEmpty(mStrContent.trim())) {
            ToastUtils.show("文案不能为空!");
        } else {
            OtherUtils.copyToBoard1(mStrContent, this, "复制成功");
        }
        if (mShareType.equals("0")) {
            share_pdd_goods("1");
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            share_tb_goods("1");
        }
    }

    private void onClickSaveImage() {
        // A second tap while the save dialog is open does nothing.
        if (saveImgDialog != null) {
            if (saveImgDialog.isShowing()) {
                return;
            }
        }
        if (isNeedPic()) {
            ToastUtils.show("至少选择一张图片！");
        }
        saveImgDialog = new SaveImgDialog(this, R.style.shareDialog);
        // The dialog cannot be cancelled by the user; the save handler finishes it after the last
        // image has been saved.
        saveImgDialog.setCancelable(false);
        saveImgDialog.show();
        if (mShareType.equals("0")) {
            share_pdd_goods("1");
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            share_tb_goods("1");
        }
        OtherUtils.copyToBoard1(et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim(), this, "复制成功");
        saveImgDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // setShareView touches views, so it runs here on the main thread before the work moves to
        // the single pool.
        setShareView();
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                if (ll_sv.getVisibility() == View.VISIBLE) {
                    if (NetJudgeUtils.getNetConnection(ShareNewActivity.this)) {
                        mType = "1";
                        position.clear();
                        for (int i = 0; i < pList.size(); i++) {
                            if (pList.get(i) == 1) {
                                position.add(i);
                            }
                        }
                        // Nothing is saved when no banner is ticked and the poster is not
                        // selected.
                        if (position.size() == 0 && !isSelectPoster) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveImgDialog != null)
                                        saveImgDialog.dismiss();
                                    ToastUtils.show("至少选择一张图片！");

                                }
                            });
                        } else {
                            picturePath = rootPicturePath + File.separator + System.currentTimeMillis() + ".jpg";
                            mUrls = new ArrayList<>();
                            mUrls.clear();
                            // The poster is composed and saved before the banners, whatever
                            // isSelectPoster is, and sends message -1 to the save handler.
                            if (TextUtils.equals("4", mShareType)) {
                                getSaveImgsFirstMall("1");
                            } else {
                                getSaveImgsFirst("1");
                            }
                            for (int i = 0; i < position.size(); i++) {
                                try {
                                    // The downloads are spaced by a 300 ms pause. The handler
                                    // saves the bitmap carried by each message.
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mUrls.add(banners.get(position.get(i)));

                                Log.e("zzpimg", "开始下载第" + i + "张图");
                                // Each banner bitmap goes in the message itself, so the handler
                                // saves that bitmap even though bitmaplogo is overwritten by the
                                // next loop turn.
                                bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position.get(i)));
                                Message m = new Message();
                                m.what = i;
                                m.obj = bitmaplogo;
                                handler.sendMessage(m);
                            }

                        }
                    } else {
                        ToastUtils.show( "网络未连接！");
                    }
                } else {
                    ToastUtils.show( "保存图片失败！");
                }
            }
        });
    }

    private int bitmapPosition = 0;
    /**
     * Saves each finished image to the album on the main thread. what == -1 means the composed
     * poster in bitmap_End. Any other what is a banner index, and the bitmap saved is the one
     * carried in msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == -1) {
                ImageSaveUtils.saveImageToPhotos(ShareNewActivity.this, bitmap_End);
            } else {
                Log.e("zzpimg", "第" + msg.what + "张图开始保存");
                ImageSaveUtils.saveImageToPhotos(ShareNewActivity.this, (Bitmap) msg.obj);
            }
            // Ends the save dialog once the handled index reaches the last index of the picked
            // banners. With no banner picked, position is empty, so the poster's
            // -1 meets size - 1 = -1 at once. With three banners picked, message 2 ends it.
            if (msg.what >= position.size() - 1) {
                if (saveImgDialog != null) {
                    saveImgDialog.setPreFinish();
                    saveImgDialog.canGo(true);
                }
            }
        }
    };

    private void getIntentData() {
        // Empty string extras fall back to "0" for goods type, goods type prop and presale, and to
        // "" for the links and texts; the other extras stay null when absent.
        Intent intent = getIntent();
        id = intent.getStringExtra("goods_id");
        goodsSign = intent.getStringExtra("goodsSign");
        zsDuoId = intent.getStringExtra("zsDuoId");
        goods_type = TextUtils.isEmpty(intent.getStringExtra("goods_type")) ? "0" : intent.getStringExtra("goods_type");
        goods_type_prop = TextUtils.isEmpty(intent.getStringExtra("goods_type_prop")) ? "0" : intent.getStringExtra("goods_type_prop");
        goods_url = TextUtils.isEmpty(intent.getStringExtra("goods_url")) ? "" : intent.getStringExtra("goods_url");//短链
        share_url_qr = TextUtils.isEmpty(intent.getStringExtra("share_url_qr")) ? "" : intent.getStringExtra("share_url_qr");//拼多多二维码链接
        buy_url = TextUtils.isEmpty(intent.getStringExtra("buy_url")) ? "" : intent.getStringExtra("buy_url");
        // The short link is also stored under "short_url", which onClickBack clears again.
        SharedPfUtils.saveStringData(this, "short_url", goods_url);//存入本地
        mLong_url = intent.getStringExtra("long_url");
        mTao_kou_ling = intent.getStringExtra("tao_kou_ling");
        mShort_url_status = intent.getStringExtra("short_url_status");
        goods_name = intent.getStringExtra("goods_name");
        mIsYuSale = TextUtils.isEmpty(intent.getStringExtra("is_yu_sale")) ? "0" : intent.getStringExtra("is_yu_sale");
        mDingMoney = TextUtils.isEmpty(intent.getStringExtra("ding_money")) ? "" : intent.getStringExtra("ding_money");
        mDingInfo = TextUtils.isEmpty(intent.getStringExtra("ding_info")) ? "" : intent.getStringExtra("ding_info");
        mHasVideo = TextUtils.isEmpty(intent.getStringExtra("has_video")) ? "" : intent.getStringExtra("has_video");
        mVideoUrl = TextUtils.isEmpty(intent.getStringExtra("video_url")) ? "" : intent.getStringExtra("video_url");
        intoType = intent.getIntExtra("intoType", 0);
        recommend_content = intent.getStringExtra("recommend_content");
        mShareType = intent.getStringExtra("share_type");//0是拼多多，1是淘宝，2是天猫
        info = (DetailTotalInfo) intent.getSerializableExtra("goodsInfo");
    }

    private void reqShortUrl() {
        // 生成短链接
        String url = mLong_url == null ? "" : Base64.encodeToString(URLDecoder.decode(mLong_url).getBytes(), Base64.DEFAULT);
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> values = new HashMap<>();
            values.put("url", url);
            values.put("code", SplashActivity.code);
            // The sign is computed over the map after getMapAll has added its fields and is put in
            // last, so it does not cover itself.
            values = BaseMap.getMapAll(values, this);
            try {
                values.put("sign", HttpConBase.createSign(values));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/createShortUrl", values, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    mShortUrlInfo = JSON.parseObject(data, ShortUrlInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // The returned short link is used when non-empty; the decoded long
                            // link is used only when goods_url is still empty, so an existing long
                            // goods_url stays.
                            if (!TextUtils.isEmpty(mShortUrlInfo.getShort_url())) {
                                goods_url = mShortUrlInfo.getShort_url();
                            }
                            if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
                                goods_url = URLDecoder.decode(mLong_url);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String error_msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            ToastUtils.show(error_msg);
                            if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
                                goods_url = URLDecoder.decode(mLong_url);
                            }
                        }
                    });
                }
            });
        }
    }

    // 分享
    public void getRequest() {
        // Share type "3" changes goods_type itself to "15", so later uses of goods_type see that
        // value too.
        if (TextUtils.equals("3", mShareType)) {
            goods_type = "15";
        }
        Map<String, String> values = new HashMap<>();
        values.put("goods_id", String.valueOf(id));
        values.put("goodsSign", goodsSign);
        values.put("zsDuoId", zsDuoId);
        values.put("code", SplashActivity.code);
        values.put("goods_type", goods_type);
        values.put("goods_type_prop", goods_type_prop);
        values.put("bu_type", info.getBu_type() == null ? "0" : info.getBu_type());
        values = BaseMap.getMapAll(values, ShareNewActivity.this);
        try {
            values.put("sign", HttpConBase.createSign(values));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(ShareNewActivity.this, BaseApplication.getAppurl(), "/qrCodeUrl", values, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    // getString throws when the key is absent; the exception is caught and
                    // code_url keeps its old value.
                    code_url = jsonObject.getString("code_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no code URL the GoodsShareDialog offers a retry through onButtonOk;
                        // with one, the moments picture thread starts at once.
                        if (TextUtils.isEmpty(code_url)) {
                            mDialog = new GoodsShareDialog(ShareNewActivity.this, R.style.shareDialog);
                            mDialog.show();
                            mDialog.setListen(ShareNewActivity.this);
                        } else {
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                            if (TextUtils.equals(mShareType, "4")) {
                                ThreadPollFactory.getNormalPool().execute(new MallPictureThread(mUrls, bitmapPosition, "2"));
                            } else {
                                ThreadPollFactory.getNormalPool().execute(new PictureThread(mUrls, bitmapPosition, "2"));
                            }
                        }

                    }
                });
            }

            @Override
            public void onFail(String error_msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(error_msg);
                    }
                });
            }
        });

    }

    private Bitmap getSharePic(Bitmap mMap1, Bitmap mMap2, Bitmap logomap, String tishi) {

        Bitmap retuBitmap = null;
        // The poster stacks the goods image (height 0 when mMap1 is null), the snapshot mMap2 and
        // the code image, plus 29 dp and 10 px; with density 3 and heights 1000, 400 and 314 the
        // canvas is 1080 wide by 1811 high on a 1080 px screen.
        int height = 0;
        try {
            if (mMap1 != null) {
                height = mMap1.getHeight();
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(
                    R.color.hongbaoleft));

            Bitmap zhiwenmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_zhiwen);
            // The text size is the icon_zhiwen width / 5.25, e.g. 210 px gives 40.
            float fontsize = (float) (zhiwenmap.getWidth() / 5.25);
            paint.setTextSize(fontsize);
            paint.setAntiAlias(true);
            retuBitmap = Bitmap.createBitmap(
                    mScreenWidth,
                    mMap2.getHeight() + height + logomap.getHeight()
                            + (int) (29 * density) + 10, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(retuBitmap);
            canvas.drawColor(Color.WHITE);
            if (mMap1 != null) {
                Bitmap map1_2 = BitmapUtisl.getbitmap(mMap1, mScreenWidth, mMap1.getHeight());
                canvas.drawBitmap(map1_2, 0, 0, paint);
                // Each translate moves the origin below the part just drawn by its height plus 5
                // dp; the save and restore right after it cancel each other, so the shift stays
                // for the next part.
                canvas.translate(5 * density, height + 5 * density);
                canvas.save();
                canvas.restore();
            }

            Bitmap map2_2 = BitmapUtisl.getbitmap(mMap2, mScreenWidth, mMap2.getHeight());
            canvas.drawBitmap(map2_2, 0, 0, paint);
            canvas.translate(5 * density, map2_2.getHeight() + 5 * density);
            canvas.save();
            canvas.restore();

            canvas.drawBitmap(logomap, logomap.getWidth() / 7,
                    logomap.getWidth() / 8, paint);

            canvas.translate(zhiwenmap.getWidth() / 2,
                    zhiwenmap.getHeight() / 5 + 5 * density);
            canvas.drawBitmap(zhiwenmap,
                    (float) (logomap.getWidth() + zhiwenmap.getWidth() * 0.9),
                    logomap.getWidth() / 10, paint);

            canvas.translate(5 * density, zhiwenmap.getHeight() / 2 + 5
                    * density);
            // The hint text starts 1.1 times the code image height from the left; its y offset
            // subtracts the icon shift added by the translate above.
            canvas.drawText(tishi, logomap.getHeight() * 1.1f,
                    (float) (logomap.getHeight() / 1.2 - (zhiwenmap.getHeight() / 2 + 5
                            * density)), paint);
            canvas.save();

        } catch (Exception e) {
            e.printStackTrace();
            retuBitmap = null;
        }
        return retuBitmap;

    }

    /**
     * Same layout as getSharePic; the only difference is the hint text x position, 1.3 instead of
     * 1.1 times the code image height.
     */
    private Bitmap getShareWeixinPic(Bitmap mMap1, Bitmap mMap2,
                                     Bitmap logomap, String tishi) {

        Bitmap retuBitmap = null;
        int height = 0;
        try {
            if (mMap1 != null) {
                height = mMap1.getHeight();
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(
                    R.color.hongbaoleft));

            Bitmap zhiwenmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_zhiwen);
            float fontsize = (float) (zhiwenmap.getWidth() / 5.25);
            paint.setTextSize(fontsize);
            paint.setAntiAlias(true);
            retuBitmap = Bitmap.createBitmap(
                    mScreenWidth,
                    mMap2.getHeight() + height + logomap.getHeight()
                            + (int) (29 * density) + 10, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(retuBitmap);
            canvas.drawColor(Color.WHITE);
            if (mMap1 != null) {
                Bitmap map1_2 = BitmapUtisl.getbitmap(mMap1, mScreenWidth, mMap1.getHeight());
                canvas.drawBitmap(map1_2, 0, 0, paint);
                canvas.translate(5 * density, height + 5 * density);
                canvas.save();
                canvas.restore();
            }

            Bitmap map2_2 = BitmapUtisl.getbitmap(mMap2, mScreenWidth, mMap2.getHeight());
            canvas.drawBitmap(map2_2, 0, 0, paint);
            canvas.translate(5 * density, map2_2.getHeight() + 5 * density);
            canvas.save();
            canvas.restore();

            canvas.drawBitmap(logomap, logomap.getWidth() / 7,
                    logomap.getWidth() / 8, paint);

            canvas.translate(zhiwenmap.getWidth() / 2,
                    zhiwenmap.getHeight() / 5 + 5 * density);
            canvas.drawBitmap(zhiwenmap,
                    (float) (logomap.getWidth() + zhiwenmap.getWidth() * 0.9),
                    logomap.getWidth() / 10, paint);

            canvas.translate(5 * density, zhiwenmap.getHeight() / 2 + 5
                    * density);
            canvas.drawText(tishi, (float) (logomap.getHeight() * 1.3),
                    (float) (logomap.getHeight() / 1.2 - (zhiwenmap.getHeight() / 2 + 5
                            * density)), paint);
            canvas.save();

        } catch (Exception e) {
            e.printStackTrace();
            retuBitmap = null;
        }
        return retuBitmap;

    }

    /**
     * 分享图片
     *
     * @param mMap1       商品图片
     * @param mMap2       优惠劵图片
     * @param erweimabmap 二维码图片
     * @param tishi       图片下面文字1
     * @param tishi1      图片下面文字2
     */
    private Bitmap getShareWeixinPicByTb(Bitmap mMap1, Bitmap mMap2,
                                         Bitmap erweimabmap, String tishi, String tishi1) {

        Bitmap retuBitmap = null;
        int height = 0;
        try {
            if (mMap1 != null) {
                height = mMap1.getHeight();
            }

            Paint paint = new Paint();
            paint.setColor(getResources().getColor(
                    R.color.hongbaoleft));

            Bitmap bitmap31 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.share_tip1);
            Bitmap bitmap32 = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.share_tip2);
            // The text size follows the share_tip1 width / 9.75, e.g. 390 px gives 40.
            float fontsize = (float) (bitmap31.getWidth() / 9.75);

            paint.setTextSize(fontsize);
            paint.setAntiAlias(true);
            retuBitmap = Bitmap.createBitmap(
                    mScreenWidth,
                    mMap2.getHeight() + height + erweimabmap.getHeight()
                            + (int) (29 * density) + 10, Bitmap.Config.RGB_565);

            Canvas canvas = new Canvas(retuBitmap);
            canvas.drawColor(Color.WHITE);
            if (mMap1 != null) {
                Bitmap map1_2 = BitmapUtisl.getbitmap(mMap1, mScreenWidth, mMap1.getHeight());
                canvas.drawBitmap(map1_2, 0, 0, paint);
                canvas.translate(5 * density, height + 5 * density);
                canvas.save();
                canvas.restore();
            }
            Bitmap map2_2 = BitmapUtisl.getbitmap(mMap2, mScreenWidth, mMap2.getHeight());
            canvas.drawBitmap(map2_2, 0, 0, paint);

            canvas.translate(5 * density, map2_2.getHeight() + 5 * density);
            canvas.save();
            canvas.restore();
            canvas.drawBitmap(erweimabmap, erweimabmap.getWidth() / 7,
                    erweimabmap.getWidth() / 8, paint);

            canvas.drawText(tishi, (float) (erweimabmap.getHeight() * 1.6),
                    erweimabmap.getHeight() / 3,
                    paint);

            canvas.drawText(tishi1, (float) (erweimabmap.getHeight() * 1.4),
                    erweimabmap.getHeight() / 8 + erweimabmap.getWidth() / 3,
                    paint);
            canvas.translate((float) (erweimabmap.getHeight() * 1.2),
                    erweimabmap.getHeight() / 4 + erweimabmap.getWidth() / 3);
            canvas.save();
            canvas.restore();
            // share_tip1 is scaled to 0.95 of the code width and 3/7 of its height, with integer
            // division first: a 314 px code gives 298.3 by 132 (44 * 3).
            bitmap31 = BitmapUtisl.getbitmap(bitmap31, erweimabmap.getWidth() * 0.95f,
                    (erweimabmap.getHeight() / 7) * 3);
            canvas.drawBitmap(bitmap31, 0, 0, paint);

            canvas.translate(bitmap31.getWidth(), 0);
            canvas.save();
            canvas.restore();

            // share_tip2 takes 0.85 of the scaled share_tip1 width and the same height, drawn
            // right after it because of the translate by its width.
            bitmap32 = BitmapUtisl.getbitmap(bitmap32, bitmap31.getWidth() * 0.85f, bitmap31.getHeight());
            canvas.drawBitmap(bitmap32, 0, 0, paint);

            canvas.save();

        } catch (Exception e) {
            e.printStackTrace();
            retuBitmap = null;
        }
        return retuBitmap;

    }

    /**
     * Draws only the goods image and the snapshot; the band of mErweimaHeight below them stays
     * white, so the canvas is as tall as a poster with a code image.
     */
    private Bitmap getSharePicNoErweima(Bitmap mMap1, Bitmap mMap2,
                                        Bitmap logomap) {

        Bitmap retuBitmap = null;
        int height = 0;
        try {
            if (mMap1 != null) {
                height = mMap1.getHeight();
            }
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(
                    R.color.hongbaoleft));

            Bitmap zhiwenmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_zhiwen);
            float fontsize = (float) (zhiwenmap.getWidth() / 5.25);
            paint.setTextSize(fontsize);
            paint.setAntiAlias(true);
            retuBitmap = Bitmap.createBitmap(
                    mScreenWidth,
                    mMap2.getHeight() + height + mErweimaHeight
                            + (int) (29 * density) + 10, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(retuBitmap);
            canvas.drawColor(Color.WHITE);
            if (mMap1 != null) {
                Bitmap map1_2 = BitmapUtisl.getbitmap(mMap1, mScreenWidth, mMap1.getHeight());
                canvas.drawBitmap(map1_2, 0, 0, paint);
                canvas.translate(5 * density, height + 5 * density);
                canvas.save();
                canvas.restore();
            }

            Bitmap map2_2 = BitmapUtisl.getbitmap(mMap2, mScreenWidth, mMap2.getHeight());
            canvas.drawBitmap(map2_2, 0, 0, paint);
            canvas.translate(5 * density, map2_2.getHeight() + 5 * density);
            canvas.save();


        } catch (Exception e) {
            e.printStackTrace();
            retuBitmap = null;
        }
        return retuBitmap;

    }

    @Override
    public void onButtonOk() {
        Log.e("tagrun: ", "1");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (TextUtils.equals("4", mShareType)) {
            ThreadPollFactory.getNormalPool().execute(new MallPictureThread(mUrls1, bitmapPosition, mType));
        } else {
            ThreadPollFactory.getNormalPool().execute(new PictureThread(mUrls1, bitmapPosition, mType));
        }
    }

    @Override
    public void onButtonCancel() {
        cancelDialog();
    }

    private boolean isSelectPoster = true;

    @OnClick({R.id.ll_back, R.id.ll_copy, R.id.ll_cb, R.id.ll_cb1, R.id.ll_save_img,
            R.id.ll_weixin, R.id.ll_weixin_friend, R.id.iv_select, R.id.iv_picture,
            R.id.ll_share_mini, R.id.btn_update_theme, R.id.img_edit, R.id.img_copy, R.id.ll_show_yaoqingma,
            R.id.ll_show_xiazai, R.id.ll_show_yongjin, R.id.ll_show_yaoqingma_v2})
    public void onViewClicked(View view) {
        // Taps that AntiShakeUtils reports as invalid are dropped before any flag is read.
        if (!AntiShakeUtils.isInvalidClick(view)) {
            boolean isTanQuanXian = (boolean) SharedPfUtils.getQuanxianData(this, "tanDenglu", false);
            boolean isJuQuanXian = (boolean) SharedPfUtils.getQuanxianData(this, "tanDengluJu", false);
            switch (view.getId()) {
                case R.id.ll_back:
                    onClickBack();
                    break;
                case R.id.ll_copy:
                    onClickCopyText();
                    break;
                case R.id.ll_cb:
                    onClickTaoKouling();
                    break;
                case R.id.ll_cb1:
                    onClickXiaDan();
                    break;
                case R.id.ll_save_img:
                    onClickSaveImage();
                    break;
                case R.id.ll_weixin:
                    // When the permission dialog has never been answered it is shown with 0, 1 or
                    // 2 so its OK button can resume this exact action; after an answer,
                    // whenRefused decides whether the action is blocked.
                    if (!isTanQuanXian && !isJuQuanXian) {
                        showQuanXianDialog(0);
                    } else {
                        if (OtherUtils.whenRefused(this, "tanDengluJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                            return;
                        }
                        onClickWeixin();
                    }
                    break;
                case R.id.ll_weixin_friend:
                    if (!isTanQuanXian && !isJuQuanXian) {
                        showQuanXianDialog(1);
                    } else {
                        if (OtherUtils.whenRefused(this, "tanDengluJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                            return;
                        }
                        onClickWeiXinFriend();
                    }
                    break;
                case R.id.iv_select:
                    // Toggles whether the composed poster is part of the shared images and updates
                    // its tick icon.
                    isSelectPoster = !isSelectPoster;
                    if (isSelectPoster) {
                        iv_select.setImageResource(R.mipmap.pt_xuanz);
                        if (bitmapPosition > pList.size()) {
                            pList.set(bitmapPosition, 1);
                        }
                    } else {
                        iv_select.setImageResource(R.mipmap.pt);
                        if (bitmapPosition > pList.size()) {
                            pList.set(bitmapPosition, 0);
                        }
                    }
                    break;
                case R.id.iv_picture:
                    ImagePreviewActivity.startActivity(mContext, banners, 0, firstPicturePath);
                    break;
                case R.id.ll_share_mini:
                    if (!isTanQuanXian && !isJuQuanXian) {
                        showQuanXianDialog(2);
                    } else {
                        if (OtherUtils.whenRefused(this, "tanDengluJu", "您已拒绝授权，如需分享，请卸载重装app再试")) {
                            return;
                        }
                        onClickXiaoChengXu();
                    }
                    break;
                case R.id.btn_update_theme:
                    createNoLogoBitmap();
                    break;
                case R.id.img_edit:
                    // Opens the template editor with request code 100; onActivityResult then
                    // reloads the config so the edited template is used.
                    if (mGoodsShareConfigBean != null)
                        ShareModelEditActivity.startActivity(this, 100, mGoodsShareConfigBean);
                    break;
                case R.id.img_copy:
                    OtherUtils.copyToBoard1(mTao_kou_ling, this, "复制成功");
                    break;
                case R.id.ll_show_yongjin:
                    onClickYongJin();
                    break;
                case R.id.ll_show_xiazai:
                    onClickXiaZai();
                    break;
                case R.id.ll_show_yaoqingma:
                // Both invite rows toggle the same flag.
                case R.id.ll_show_yaoqingma_v2:
                    onClickYaoQingMa();
                    break;
            }
        }
    }

    private void onClickYongJin() {
        is_show_yongjin = !is_show_yongjin;
        resetCheckStatus();
        resetCheckContent();
        updateShareCheckConfig();
    }

    private void onClickXiaZai() {
        is_show_xiazai = !is_show_xiazai;
        resetCheckStatus();
        resetCheckContent();
        updateShareCheckConfig();
    }

    private void onClickYaoQingMa() {
        is_show_yaoqingma = !is_show_yaoqingma;
        resetCheckStatus();
        resetCheckContent();
        updateShareCheckConfig();
    }

    private void updateShareCheckConfig() {
        String type = "";
        if (intoType == 3) {
            type = "2";
        } else if (mShareType.equals("0")) {
            type = "0";
        } else if (mShareType.equals("1") || mShareType.equals("2")) {
            type = "1";
        } else if (mShareType.equals("4")) {
            type = "3";
        }
        String show_commission = "";
        String buy_url = "";
        String download_url = "";
        String show_code = "";
        String tao_code = "";
        // Each flag becomes "1" or "0", the same encoding syncServerData reads back; the response
        // is ignored.
        if (is_show_yongjin)
            show_commission = "1";
        else
            show_commission = "0";
        if (is_show_xiadan_url)
            buy_url = "1";
        else
            buy_url = "0";
        if (is_show_xiazai)
            download_url = "1";
        else
            download_url = "0";
        if (is_show_yaoqingma)
            show_code = "1";
        else
            show_code = "0";
        if (is_show_taokouling)
            tao_code = "1";
        else
            tao_code = "0";
        DataManager.getInstance().updateShareCheckConfig(type, show_commission, buy_url, download_url,
                show_code, tao_code, new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    private void setShareView() {
        // Hides the second original price view when a price is missing or both prices are equal,
        // so the snapshot of the share layout has no redundant price.
        if (info != null && tv_yuan_price_v2 != null) {
            String price = info.getPrice();
            String final_price = info.getFinal_price();
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(final_price)) {
                tv_yuan_price_v2.setVisibility(View.GONE);
            } else {
                double originPrice = Double.parseDouble(price);
                double finalPrice = Double.parseDouble(final_price);
                if (originPrice == finalPrice) {
                    tv_yuan_price_v2.setVisibility(View.GONE);
                } else {
                    tv_yuan_price_v2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void cancelDialog() {
        // Closes the retry dialog and the progress dialog; it is called on resume and after each
        // share message.
        if (null != mDialog) {
            mDialog.dismiss();
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent status bar bit and leaves the other window flags
        // alone.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onResume() {
        LwzLogUtil.d(TAG, "onResume()");
        // The "isFinishShare" value under "def" is false between onResume and onPause and true
        // after pause.
        PreferencesProviderUtils.putBoolean(getApplicationContext(), "def", "isFinishShare", false);
        super.onResume();
        MobclickAgent.onPageStart("ShareNewActivity");
        MobclickAgent.onResume(this);
        // Any dialog left open by the share flow is closed when the user comes back to this
        // screen.
        cancelDialog();
        // Only the first poster is built here, one second after resume so the share layout has a
        // width; once firstBannerBitmap exists, later resumes skip it.
        if (firstBannerBitmap == null) {
            //等待布局完成后再生成首图海报
            msgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    createFirstBitmap();
                }
            }, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShareNewActivity");
        MobclickAgent.onPause(this);
        PreferencesProviderUtils.putBoolean(getApplicationContext(), "def", "isFinishShare", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending config request before the bitmaps are recycled and the picture
        // directory is removed.
        EasyHttp.cancelSubscription(goodsShareConfig);
        if (erweima != null && !erweima.isRecycled()) {
            erweima.recycle();
            erweima = null;
        }
        if (bitmap_End != null && !bitmap_End.isRecycled()) {
            bitmap_End.recycle();
            bitmap_End = null;
        }
        if (bitmaplogo != null && !bitmaplogo.isRecycled()) {
            bitmaplogo.recycle();
            bitmaplogo = null;
        }
        if (noBannerBitmap != null && !noBannerBitmap.isRecycled()) {
            noBannerBitmap.recycle();
            noBannerBitmap = null;
        }
        //删除生成的图片目录
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(rootPicturePath);
                    FileUtils.deleteDir(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen; repeats from a held key go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 生成海报并保存到相册
     */
    private void getSaveImgsFirst(String type) {
        // Runs on the save thread. The QR image is width / 3.1 square (a 1000 px view gives 322),
        // while the code_url image is scaled to width / 3.177 (314).
        mScreenWidth = AndroidUtils.getWidth(this);
        if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
            goods_url = URLDecoder.decode(mLong_url);
        }
        boolean erweima_tag;
        if (mShareType.equals("0")) {
            erweima_tag = QRCodeUtil.createQRImage(TextUtils.isEmpty(share_url_qr) ? goods_url : share_url_qr, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
        } else {
            erweima_tag = QRCodeUtil.createQRImage(goods_url, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
        }
        if (erweima_tag) {
            Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(bitmapPosition));
            Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
            float sacle = 0.934f;
            bitmaplogo = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
            mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
            if (mShareType.equals("0") || mShareType.equals("3")) {
                // The code_url branches apply only when type is "2"; with the "1" that
                // onClickSaveImage passes, types "0" and "3" always draw the QR image from
                // filePath.
                if (!TextUtils.isEmpty(code_url) && "2".equals(type)) {
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    erweima = BitmapUtisl.getbitmap(erweima,
                            (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    bitmap_End = getSharePic(bitmaplogo, youhuiquan, erweima, tishi);
                } else if (TextUtils.isEmpty(code_url) && "2".equals(type)) {
                    bitmap_End = getSharePicNoErweima(bitmaplogo, youhuiquan, erweima);
                } else {
                    erweima = BitmapFactory.decodeFile(filePath);
                    String tishi = "长按识别二维码购买";
                    bitmap_End = getShareWeixinPic(bitmaplogo, youhuiquan, erweima, tishi);
                }
            } else {
                if (TextUtils.isEmpty(goods_url)) {
                    bitmap_End = getSharePicNoErweima(bitmaplogo, youhuiquan, erweima);
                } else {
                    erweima = BitmapFactory.decodeFile(filePath);
                    String tishi = "长按识别二维码";
                    String tishi1 = "若无法识别 请按下图操作";
                    bitmap_End = getShareWeixinPicByTb(bitmaplogo, youhuiquan, erweima, tishi, tishi1);
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(picturePath);
                bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                // Message -1 tells the save handler to store bitmap_End; the 500 ms pause follows
                // before the banner loop starts.
                Message m = new Message();
                m.what = -1;
                handler.sendMessage(m);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成商城海报并保存到相册
     */
    private void getSaveImgsFirstMall(String type) {
        mScreenWidth = AndroidUtils.getWidth(this);
        Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(bitmapPosition));
        Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
        float sacle = 0.934f;
        Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
        mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
        // Mall posters have no QR file: the code image comes from code_url, and without it the
        // code area stays blank.
        if (!TextUtils.isEmpty(code_url)) {
            erweima = BitmapUtisl.returnBitmap(code_url);
            erweima = BitmapUtisl.getbitmap(erweima,
                    (int) (ll_sharepic.getWidth() / 3.177), (int) (ll_sharepic.getWidth() / 3.177));
            String tishi = "长按识别图中小程序码购买";
            bitmap_End = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);
        } else {
            bitmap_End = getSharePicNoErweima(bitmaplogo_scale, youhuiquan, erweima);
        }
        try {
            FileOutputStream fos = new FileOutputStream(picturePath);
            bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            Message m = new Message();
            m.what = -1;
            handler.sendMessage(m);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void addTags() {
        if (info != null) {
            all_dingjin = findViewById(R.id.all_dingjin);
            if (all_dingjin != null) {
                // Old labels are removed first, and new ones are added only when duo_jian_flag is
                // "0".
                all_dingjin.removeAllViews();
            }
            if ("0".equals(info.getDuo_jian_flag())) {
                LabelUtil.getInstance().addAutoLineLabel(this, all_dingjin, mIsYuSale, mDingMoney, mDingInfo, info.getPlay_info());
            }
        }
    }

    /**
     * Builds the share poster for the non-mall types and hands it to Wechat: either directly
     * through shareGoods or as a file list through msgHandler.
     */
    class PictureThread implements Runnable {
        List<String> urls;
        int position;
        String type;

        public PictureThread(List<String> urls, int position, String type) {
            this.urls = urls;
            this.position = position;
            this.type = type;
            // The constructor runs on the creating thread, the main thread at every shown call
            // site, so setShareView can touch views before run starts on the pool.
            setShareView();
        }

        @Override
        public void run() {
            try {
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
                    goods_url = URLDecoder.decode(mLong_url);
                }
                boolean erweima_tag;
                if (mShareType.equals("0")) {
                    erweima_tag = QRCodeUtil.createQRImage(TextUtils.isEmpty(share_url_qr) ? goods_url : share_url_qr, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                } else {
                    erweima_tag = QRCodeUtil.createQRImage(goods_url, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                }

                if (erweima_tag) {
                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position));
                    Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    Float sacle = 0.934f;
                    bitmaplogo = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                    mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                    if (mShareType.equals("0") || mShareType.equals("3")) {
                        erweima = BitmapFactory.decodeFile(filePath);
                        String tishi = "长按识别二维码购买";
                        bitmap_End = getShareWeixinPic(bitmaplogo, youhuiquan, erweima, tishi);
                    } else {
                        if (TextUtils.isEmpty(goods_url)) {
                            bitmap_End = getSharePicNoErweima(bitmaplogo, youhuiquan, erweima);
                        } else {
                            erweima = BitmapFactory.decodeFile(filePath);
                            String tishi = "长按识别二维码";
                            String tishi1 = "若无法识别 请按下图操作";
                            bitmap_End = getShareWeixinPicByTb(bitmaplogo, youhuiquan, erweima, tishi, tishi1);
                        }
                    }
                    BufferedOutputStream bos = new BufferedOutputStream(
                            new FileOutputStream(picturePath));
                    bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 把位图的压缩信息写入到一个指定的输出流中
                    bos.flush();
                    bos.close();
                    try {
                        // Waits 800 ms when several images are shared and 500 ms for a single one
                        // before passing the result on.
                        if (urls.size() > 1) {
                            Thread.sleep(800);
                        } else {
                            Thread.sleep(500);
                        }

                        // Type "1" goes to Wechat friends and any other value to moments; more
                        // than one entry is sent as message 44 or 46 with the list, and a single
                        // entry shares bitmap_End directly from this thread.
                        if (type.equals("1")) {
                            if (urls.size() > 1) {
                                Message msg = Message.obtain();
                                msg.obj = urls;
                                msg.what = 44;
                                msgHandler.sendMessage(msg);
                            } else {
                                shareGoods(bitmap_End, type);

                            }
                        } else {
                            if (urls.size() > 1) {
                                Message msg = Message.obtain();
                                msg.obj = urls;
                                msg.what = 46;
                                msgHandler.sendMessage(msg);
                            } else {
                                shareGoods(bitmap_End, type);

                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                } else {
                    // A failed QR build and any exception both send 45, which shows the failure
                    // toast and closes the dialogs.
                    msgHandler.sendEmptyMessage(45);
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgHandler.sendEmptyMessage(45);
            }
        }
    }

    /**
     * Mall version of PictureThread: no QR file, the snapshot of ll_sharepic_mall and code_url as
     * the code image.
     */
    class MallPictureThread implements Runnable {
        List<String> urls;
        int position;
        String type;

        public MallPictureThread(List<String> urls, int position, String type) {
            this.urls = urls;
            this.position = position;
            this.type = type;
        }

        @Override
        public void run() {
            try {
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(position));
                Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic_mall);
                Float sacle = 0.934f;
                Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic_mall.getWidth(), ll_sharepic_mall.getWidth() * sacle);
                mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                if (!TextUtils.isEmpty(code_url)) {
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    erweima = BitmapUtisl.getbitmap(erweima,
                            (int) (ll_sharepic_mall.getWidth() / 3.177), (int) (ll_sharepic_mall.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    bitmap_End = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);

                } else {
                    bitmap_End = getSharePicNoErweima(bitmaplogo_scale, youhuiquan, erweima);
                }
                FileOutputStream fos = new FileOutputStream(picturePath);
                bitmap_End.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (type.equals("1")) {
                    if (urls.size() > 1) {
                        Message msg = Message.obtain();
                        msg.obj = urls;
                        msg.what = 44;
                        msgHandler.sendMessage(msg);
                    } else {
                        // A single entry passes the literal type "1" or "2" to shareGoods instead
                        // of this.type.
                        shareGoods(bitmap_End, "1");
                    }
                } else {
                    if (urls.size() > 1) {
                        Message msg = Message.obtain();
                        msg.obj = urls;
                        msg.what = 46;
                        msgHandler.sendMessage(msg);
                    } else {
                        shareGoods(bitmap_End, "2");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                msgHandler.sendEmptyMessage(45);
            }
        }
    }

    /**
     * 无图分享
     */
    class NoLogoPictureThread implements Runnable {
        public NoLogoPictureThread() {
            setShareView();
        }

        @Override
        public void run() {
            try {
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
                    goods_url = URLDecoder.decode(mLong_url);
                }
                boolean erweima_tag = false;
                if (mShareType.equals("0")) {
                    erweima_tag = QRCodeUtil.createQRImage(TextUtils.isEmpty(share_url_qr) ? goods_url : share_url_qr, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                } else {
                    erweima_tag = QRCodeUtil.createQRImage(goods_url, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                }

                if (erweima_tag) {
                    Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                    if (mShareType.equals("0") || mShareType.equals("3")) {
                        erweima = BitmapFactory.decodeFile(filePath);
                        String tishi = "长按识别二维码购买";
                        noBannerBitmap = getShareWeixinPic(null, youhuiquan, erweima, tishi);
                    } else {
                        if (TextUtils.isEmpty(goods_url)) {
                            noBannerBitmap = getSharePicNoErweima(null, youhuiquan, erweima);
                        } else {
                            erweima = BitmapFactory.decodeFile(filePath);
                            String tishi = "长按识别二维码";
                            String tishi1 = "若无法识别 请按下图操作";
                            noBannerBitmap = getShareWeixinPicByTb(null, youhuiquan, erweima, tishi, tishi1);
                        }
                    }
                    FileOutputStream fos = new FileOutputStream(noBannerPath);
                    noBannerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    // Message 101 opens ChangePosterActivity with noBannerPath; when the QR build
                    // fails no message is sent.
                    msgHandler.sendEmptyMessage(101);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtil.showToast( "海报创建异常！");
            }
        }
    }

    /**
     * 定制首图
     */
    class FirstPictureThread implements Runnable {
        public FirstPictureThread() {
            setShareView();
        }

        @Override
        public void run() {
            try {
                LwzLogUtil.d(TAG, "run(),创建海报");
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                if (TextUtils.isEmpty(goods_url) && !TextUtils.isEmpty(mLong_url)) {
                    goods_url = URLDecoder.decode(mLong_url);
                }
                boolean erweima_tag = false;
                if (mShareType.equals("0")) {
                    erweima_tag = QRCodeUtil.createQRImage(TextUtils.isEmpty(share_url_qr) ? goods_url : share_url_qr, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                } else {
                    erweima_tag = QRCodeUtil.createQRImage(goods_url, (int) (ll_sharepic.getWidth() / 3.1), (int) (ll_sharepic.getWidth() / 3.1), filePath);
                }

                if (erweima_tag) {
                    Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(bitmapPosition));
                    int width = ll_sharepic.getWidth();
                    LwzLogUtil.d(TAG, "FirstPictureThread,ll_sharepic width:" + width);
                    Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic);
                    Float sacle = 0.934f;
                    bitmaplogo = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic.getWidth(), ll_sharepic.getWidth() * sacle);
                    mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                    if (mShareType.equals("0") || mShareType.equals("3")) {
                        erweima = BitmapFactory.decodeFile(filePath);
                        String tishi = "长按识别二维码购买";
                        firstBannerBitmap = getShareWeixinPic(bitmaplogo, youhuiquan, erweima, tishi);
                    } else {
                        if (TextUtils.isEmpty(goods_url)) {
                            firstBannerBitmap = getSharePicNoErweima(bitmaplogo, youhuiquan, erweima);
                        } else {
                            erweima = BitmapFactory.decodeFile(filePath);
                            String tishi = "长按识别二维码";
                            String tishi1 = "若无法识别 请按下图操作";
                            firstBannerBitmap = getShareWeixinPicByTb(bitmaplogo, youhuiquan, erweima, tishi, tishi1);
                        }
                    }
                    FileOutputStream fos = new FileOutputStream(firstPicturePath);
                    firstBannerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    // Message 100 shows firstBannerBitmap in iv_picture; an exception is only
                    // logged, so the header keeps its previous state.
                    msgHandler.sendEmptyMessage(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LwzLogUtil.d(TAG, "FirstPictureThread,海报创建失败");
            }
        }
    }

    /**
     * 商城首图
     */
    class MallFirstPictureThread implements Runnable {
        public MallFirstPictureThread() {
        }

        @Override
        public void run() {
            try {
                LwzLogUtil.d(TAG, "MallFirstPictureThread,run(),创建海报");
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                Bitmap bitmaplogo = BitmapUtisl.returnBitmap(banners.get(bitmapPosition));
                // When the mall layout has no size yet, the thread waits 200 ms once and then
                // continues either way.
                if (ll_sharepic_mall.getWidth() <= 0 || ll_sharepic_mall.getHeight() <= 0) {
                    Thread.sleep(200);
                }
                Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic_mall);
                Float sacle = 0.934f;
                Bitmap bitmaplogo_scale = BitmapUtisl.getbitmap(bitmaplogo, ll_sharepic_mall.getWidth(), ll_sharepic_mall.getWidth() * sacle);
                mErweimaHeight = (int) (ll_sharepic.getWidth() / 3.177);
                if (!TextUtils.isEmpty(code_url)) {
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    erweima = BitmapUtisl.getbitmap(erweima,
                            (int) (ll_sharepic_mall.getWidth() / 3.177), (int) (ll_sharepic_mall.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    firstBannerBitmap = getSharePic(bitmaplogo_scale, youhuiquan, erweima, tishi);

                } else {
                    firstBannerBitmap = getSharePicNoErweima(bitmaplogo_scale, youhuiquan, erweima);
                }

                FileOutputStream fos = new FileOutputStream(firstPicturePath);
                firstBannerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                msgHandler.sendEmptyMessage(100);
            } catch (Exception e) {
                e.printStackTrace();
                LwzLogUtil.d(TAG, "FirstPictureThread,海报创建失败");
            }
        }
    }

    /**
     * 商城快速换主题
     */
    class MallNoLogoPictureThread implements Runnable {
        public MallNoLogoPictureThread() {
        }

        @Override
        public void run() {
            try {
                LwzLogUtil.d(TAG, "MallNoLogoPictureThread,run(),创建海报");
                mScreenWidth = AndroidUtils.getWidth(ShareNewActivity.this);
                Bitmap youhuiquan = OtherUtils.loadBitmapFromView(ll_sharepic_mall);
                if (!TextUtils.isEmpty(code_url)) {
                    erweima = BitmapUtisl.returnBitmap(code_url);
                    erweima = BitmapUtisl.getbitmap(erweima,
                            (int) (ll_sharepic_mall.getWidth() / 3.177), (int) (ll_sharepic_mall.getWidth() / 3.177));
                    String tishi = "长按识别图中小程序码购买";
                    noBannerBitmap = getSharePic(null, youhuiquan, erweima, tishi);

                } else {
                    noBannerBitmap = getSharePicNoErweima(null, youhuiquan, erweima);
                }
                FileOutputStream fos = new FileOutputStream(noBannerPath);
                noBannerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                msgHandler.sendEmptyMessage(101);
            } catch (Exception e) {
                e.printStackTrace();
                LwzLogUtil.d(TAG, "FirstPictureThread,海报创建失败");
            }
        }
    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished screen alive.
     */
    private class MyHandler extends Handler {

        private WeakReference<ShareNewActivity> mWeakReference = null;

        MyHandler(ShareNewActivity activity) {
            mWeakReference = new WeakReference<ShareNewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These two views are hidden on every message, before the activity state is checked.
            invite_number_title.setVisibility(View.GONE);
            invite_number.setVisibility(View.GONE);
            ShareNewActivity mainActivity = mWeakReference.get();
            if (mainActivity != null) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone;
                // both branches handle the messages the same way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mainActivity != null && !mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
                        if (msg.what == 2) {
                            ToastUtils.show(mainActivity, "网络异常");
                        }
                        if (msg.what == 3) {
                        }
                        if (msg.what == 44) {
                            // When checkImgDamage reports a problem with the poster file, an
                            // existing file is deleted, mUrls is cleared and a toast is shown;
                            // otherwise the list is shared to Wechat friends with no text.
                            if (OtherUtils.checkImgDamage(picturePath)) {
                                if (OtherUtils.fileIsExists(picturePath)) {
                                    mUrls.clear();
                                    File f = new File(picturePath);
                                    f.delete();
                                    String info = picturePath;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("文件下载失败");
                                        }
                                    });
                                }
                            } else {
                                ShareGoodsDialog.shareDemo(ShareNewActivity.this, Wechat.NAME, "", (ArrayList<String>) msg.obj);
                            }
                            cancelDialog();
                        }
                        if (msg.what == 45) {
                            ToastUtils.show(mainActivity, "分享失败！");
                            cancelDialog();
                        }
                        if (msg.what == 46) {
                            // Same check as message 44, but the share goes to moments together
                            // with the joined share text and check lines.
                            if (OtherUtils.checkImgDamage(picturePath)) {
                                if (OtherUtils.fileIsExists(picturePath)) {
                                    mUrls.clear();
                                    File f = new File(picturePath);
                                    f.delete();
                                    String info = picturePath;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("文件下载失败");
                                        }
                                    });
                                }
                            } else {
                                ArrayList<String> obj = (ArrayList<String>) msg.obj;
                                String s = et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim();
                                ShareGoodsDialog.shareDemo(ShareNewActivity.this, WechatMoments.NAME, s + "", (ArrayList<String>) msg.obj);
                                }
                            cancelDialog();
                        }
                        if (msg.what == 100) {
                            // Shows the first poster decoded as RGB_565 by Glide, or hides the
                            // header when there is none.
                            if(firstBannerBitmap==null) {
                                cl_header.setVisibility(View.GONE);
                            }else {
                                cl_header.setVisibility(View.VISIBLE);
                                RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
                                Glide.with(mContext)
                                        .asBitmap()
                                        .apply(requestOptions)
                                        .load(firstBannerBitmap)
                                        .into(iv_picture);
                            }
                        }

                        if (msg.what == 101) {
                            if (noBannerBitmap != null)
                                ChangePosterActivity.startActivity(ShareNewActivity.this, 101, banners, noBannerPath);
                            else {
                                LwzLogUtil.d(TAG, "noBannerBitmap is null");
                                ToastUtils.show("海报创建异常");
                            }
                        }
                    }
                } else {
                    if (mainActivity != null && !mainActivity.isFinishing()) {
                        if (msg.what == 2) {
                            ToastUtils.show(mainActivity, "网络异常");
                        }
                        if (msg.what == 3) {
                        }
                        if (msg.what == 44) {
                            if (OtherUtils.checkImgDamage(picturePath)) {
                                if (OtherUtils.fileIsExists(picturePath)) {
                                    mUrls.clear();
                                    File f = new File(picturePath);
                                    f.delete();
                                    String info = picturePath;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show( "文件下载失败");
                                        }
                                    });
                                }

                            } else {
                                ShareGoodsDialog.shareDemo(ShareNewActivity.this, Wechat.NAME, "", (ArrayList<String>) msg.obj);
                            }

                            cancelDialog();

                        }
                        if (msg.what == 45) {
                            ToastUtils.show(mainActivity, "分享失败！");

                            cancelDialog();
                        }
                        if (msg.what == 46) {
                            if (OtherUtils.checkImgDamage(picturePath)) {
                                if (OtherUtils.fileIsExists(picturePath)) {
                                    mUrls.clear();
                                    File f = new File(picturePath);
                                    f.delete();
                                    String info = picturePath;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show("文件下载失败");
                                        }
                                    });
                                }

                            } else {
                                ArrayList<String> obj = (ArrayList<String>) msg.obj;
                                String s = et_content.getText().toString().trim() + "\r\n" + et_content_check.getText().toString().trim();
                                ShareGoodsDialog.shareDemo(ShareNewActivity.this, WechatMoments.NAME, s + "", (ArrayList<String>) msg.obj);
                            }

                            cancelDialog();
                        }
                        if (msg.what == 100) {
                            if(firstBannerBitmap==null) {
                                cl_header.setVisibility(View.GONE);
                            }else {
                                cl_header.setVisibility(View.VISIBLE);
                                RequestOptions requestOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565);
                                Glide.with(mContext)
                                        .asBitmap()
                                        .apply(requestOptions)
                                        .load(firstBannerBitmap)
                                        .into(iv_picture);
                            }
                        }

                        if (msg.what == 101) {
                            if (noBannerBitmap != null)
                                ChangePosterActivity.startActivity(ShareNewActivity.this, 101, banners, noBannerPath);
                            else {
                                LwzLogUtil.d(TAG, "noBannerBitmap is null");
                                ToastUtils.show("海报创建异常");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 returns from the template editor; on success the config is fetched again so
        // the edited template is filled in.
        if (requestCode == 100) {
            if(resultCode==RESULT_OK&&data!=null) {
                syncServerData();
            }
        }else if(requestCode == 101){
            if(resultCode == RESULT_OK && data != null){
                int index = data.getIntExtra("index",0);
                // Moves the chosen banner to the front: with banners [a, b, c] and index 2 the
                // list becomes [c, a, b]; index 0 or out of range keeps the order. All ticks are
                // reset because the indexes moved.
                if(index>0 && index<banners.size()){
                    String string = banners.get(index);
                    banners.remove(index);
                    banners.add(0, string);
                    for (int i=0;i<pList.size();i++){
                        pList.set(i,0);
                    }
                }
                bannerAdapter.notifyDataSetChanged();
                // The first poster is rebuilt so it uses the banner now at bitmapPosition.
                createFirstBitmap();
            }
        }
    }

    private void shareGoods(Bitmap bitmap, String type) {
        String shareType = "";
        if (type.equals("1")) {
            // Type "1" prepares the SDK for Wechat friends and any other value for moments, then
            // the bitmap is shared as image data.
            ShareGoodsDialog.settingShareSDK(true, Wechat.NAME,"3","3");
        } else {
            ShareGoodsDialog.settingShareSDK(true, WechatMoments.NAME,"4","4");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        if (type.equals("1")) {
            shareType = Wechat.NAME;
        } else {
            shareType = WechatMoments.NAME;
        }
        Platform plat = ShareSDK.getPlatform(shareType);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share sets the application wide success flag; errors and
                // cancels are ignored.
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

    public boolean isNeedPic(){
        // True when no banner is ticked and the poster is not selected, the same test the share
        // and save paths use before building images.
        List<Integer> list=new ArrayList<>();
        for (int i = 0; i < pList.size(); i++) {
            if (pList.get(i) == 1) {
                list.add(i);
            }
        }
        return list.size()==0&&!isSelectPoster;
    }


    //上报拼多多商品分享记录
    private void share_pdd_goods(String type) {
        // Runs on a new thread and posts goodsId, type and code, signed over all fields; the
        // response is ignored.
        final Thread t = new Thread() {
            @Override
            public void run() {
                HashMap<String, String> values = new HashMap<>();
                values.put("goodsId", "" + info.getGoods_id());
                values.put("type", type);
                values.put("code", SplashActivity.code);
                HashMap<String, String> hMap = (HashMap<String, String>) BaseMap.getMapAll(values, ShareNewActivity.this);
                try {
                    hMap.put("sign", HttpConBase.createSign(hMap));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(ShareNewActivity.this, BaseApplication.getAppurl(), "/logs/share_pdd_goods", hMap, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                    }

                    @Override
                    public void onFail(String error_msg) {

                    }
                });

            }
        };
        t.start();
    }

    //上报淘宝、天猫商品分享记录
    private void share_tb_goods(String type) {
        // Same as share_pdd_goods but posted to the share_tb_goods log path.
        final Thread t = new Thread() {
            @Override
            public void run() {
                HashMap<String, String> values = new HashMap<>();
                values.put("goodsId", "" + info.getGoods_id());
                values.put("type", type);
                values.put("code", SplashActivity.code);
                HashMap<String, String> hMap = (HashMap<String, String>) BaseMap.getMapAll(values, ShareNewActivity.this);
                try {
                    hMap.put("sign", HttpConBase.createSign(hMap));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(ShareNewActivity.this, BaseApplication.getAppurl(), "/logs/share_tb_goods", hMap, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {

                    }

                    @Override
                    public void onFail(String error_msg) {

                    }
                });

            }
        };
        t.start();
    }

    /**
     * Called from a pool thread; only a failure is shown, as a toast on the main thread.
     */
    private void submitShareLog() {
        Map<String, String> values = new HashMap<>();
        values.put("code", SplashActivity.code);
        values.put("goodsId", info.getGoods_id());
        values = BaseMap.getMapAll(values, mContext);
        try {
            values.put("sign", HttpConBase.createSign(values));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/logs/share_shop_goods", values, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {

            }

            @Override
            public void onFail(String error_msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(mContext, error_msg);
                    }
                });
            }
        });
    }

    private void reqCodeUrl() {
        // 获取access_token
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> values1 = new HashMap<>();
                values1.put("miniType", "0");//非商城为0
                if (TextUtils.equals("4", mShareType)) {
                    values1.put("miniType", "1");//商城为1
                }
                values1 = BaseMap.getMapAll(values1, ShareNewActivity.this);
                try {
                    values1.put("sign", HttpConBase.createSign(values1));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(ShareNewActivity.this, BaseApplication.getAppurl(), "/getAccessToken", values1, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String responses) {
                        String mToken = responses;
                        //获取access_token 成功
                        Map<String, String> values = new HashMap<>();
                        // The scene joins the invite code, 12, the goods id and goods_type with #
                        // separators; the token is URL-encoded before it is signed.
                        values.put("scene", SplashActivity.code + "#12#" + info.getGoods_id() + "########" + goods_type);
                        values.put("path", "page/index/index");
                        values.put("access_token", URLEncoder.encode(mToken));
                        values.put("code", SplashActivity.code);
                        values = BaseMap.getMapAll(values, ShareNewActivity.this);
                        try {
                            values.put("sign", HttpConBase.createSign(values));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        HttpSenderPlus.getInstance().doPost(ShareNewActivity.this, BaseApplication.getAppurl(), "/mall/shareGoods", values, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                try {
                                    JSONObject json = new JSONObject(data);
                                    // code_url is written on the callback thread; when the token
                                    // request fails nothing is shown and code_url stays empty.
                                    code_url = json.optString("url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail(String error_msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(error_msg);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFail(String error_msg) {

                    }
                });
            }
        });
    }

    /**
     * 未弹过授权框时弹出，同意后继续对应的分享操作
     */
    private boolean showQuanXianDialog(int type) {
        boolean isTanQuanXian = (boolean) SharedPfUtils.getQuanxianData(this, "tanDenglu", false);
        // The dialog is shown only while "tanDenglu" is false; otherwise nothing happens and false
        // is returned.
        if (!isTanQuanXian) {
            QuanXianDialog quanXianDialog = new QuanXianDialog(this, R.style.custom_dialog2, "");
            quanXianDialog.setContent("为了进行微信登录和分享，我们获取以下内容：");
            quanXianDialog.setTipText("网络信息、唯一设备识别码、应用列表、基站信息、地理位置、设备MAC地址");
            quanXianDialog.show();
            quanXianDialog.setOnButtonClick(new QuanXianDialog.OnButtonClick() {
                @Override
                public void OnOKClick() {
                    // Accepting stores the flag, reports the grant and starts the SDK before the
                    // pending action runs, so the share can use it at once.
                    SharedPfUtils.saveQuanxianData(ShareNewActivity.this, "tanDenglu", true);
                    MobSDK.submitPolicyGrantResult(true, null);
                    MobSDK.init(ShareNewActivity.this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                    switch (type) {
                        case 0:
                            onClickWeixin();
                            break;
                        case 1:
                            onClickWeiXinFriend();
                            break;
                        case 2:
                            onClickXiaoChengXu();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void OnCanncelClick() {
                    // Declining stores both flags, so later share taps skip this dialog and go
                    // through whenRefused with "tanDengluJu".
                    SharedPfUtils.saveQuanxianData(ShareNewActivity.this, "tanDenglu", true);
                    SharedPfUtils.saveQuanxianData(ShareNewActivity.this, "tanDengluJu", true);
                }
            });
            return true;
        }
        return false;
    }
}
