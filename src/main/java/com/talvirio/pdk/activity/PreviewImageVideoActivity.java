/*
 * Shows the images and videos of one post in a swipeable full-screen pager with a dot indicator,
 * and saves the current item to the gallery. onCreate reads the post from the launching intent,
 * then builds the pager and the dots. The save button runs getRequest, which posts signed
 * parameters on a pool thread. Depending on the returned share_data and the page's show_type, it
 * then downloads the raw file through FileUtils, saves a bitmap, or draws a share card through
 * BitmapUtisl.getMap1. Results come back through mHandler or the download callbacks, which dismiss
 * the loading dialog and show a toast, while the inner adapter tracks each page's views so videos
 * can be paused and covers restored.
 */
package com.talvirio.pdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.CheckDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.CircleListInfoModel;
import com.talvirio.pdk.model.Circlelist;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.BitmapUtisl;
import com.talvirio.pdk.utils.FileUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ImageSaveUtils;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.PermissionUtils;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.LabelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * Acts as FileUtils' download listener, registered on each save tap, so video and raw-file
 * downloads report back through onFileDownComplete and onFileDownError.
 */
public class PreviewImageVideoActivity extends Activity implements FileUtils.DownloadListener {
    private Button btn_save;
    /**
     * Layouts that are filled with text and then handed to BitmapUtisl.getMap1 to draw a share
     * card: the _mall one for platform_type "3", the other for every other platform.
     */
    private LinearLayout ll_sharepic;
    private LinearLayout ll_sharepic_mall;
    /**
     * Views filled by setTextView and setYouHuiQuanView on the UI thread before a card for a
     * non-"3" platform is drawn.
     */
    private TextView tv_quanhoujia, tv_price, goods_title, tv_youhui_number, tv_pin_number;
    /**
     * Page to open on, from the "imgPosition" extra with default 0; setViewPager indexes
     * goodsInfos with it, so it must be a valid position in the list.
     */
    private int imgPosition;
    private LinearLayout r_indicatorLayout;
    private ImageView iv_goods_type;

    /**
     * The post passed as the serializable "mData" extra; when it is missing, onCreate finishes
     * before touching any view.
     */
    private Circlelist.TuiDataBean mDatas;
    /**
     * Items of the post, one pager page and one dot each; the adapter is given this same list
     * reference, so the activity and the adapter index the same data.
     */
    private List<Circlelist.TuiDataBean.Circles> goodsInfos;
    /**
     * Loading dialog created anew on every save tap; each save path ends by dismissing it, and
     * callbacks null-check it because some can run without a tap having created it.
     */
    private CheckDialog checkDialog;

    private RelativeLayout r_youhuiquan;
    private LinearLayout ll_buy, ll_duo_duo;
    private TextView tv_duo_duo, tv_yuan_price;

    PreviewImageVideoActivity mPreviewImageVideoActivity;
    CustomPagerAdapter customPagerAdapter;
    ViewPager vp_img;
    private int cup;//暂停时当前视频的播放位置
    private ArrayList<Integer> cups;
    /**
     * Page index captured when save is tapped; the empty-share_data branch of getRequest reads
     * show_type through it.
     */
    private int mCurrentItem;

    /**
     * Message codes for mHandler. Only SAVE_GOODS_SUCCESS and SAVE_GOODS_FAIL are acted on, and
     * SAVE_GOODS_SUCCESS is also passed to BitmapUtisl.getMap1 as the code it posts back when a
     * card is drawn.
     */
    private final int DOWNLOADPIC = 0x01;
    private final int SAVE_IMG = 0x2;
    private final int SAVE_FINISHED = 0x3;
    private final int SAVE_GOODS_SUCCESS = 0x4;
    private final int SAVE_GOODS_FAIL = 0x5;
    private List<String> downLoadList;//下载列表
    /**
     * Read from preferences under "short_url_flag", default "0", on each save tap.
     */
    private String mShort_url_flag;

    private String mId;
    /**
     * Caller-chosen mode from the "type" extra, default 0. It matters only when share_data comes
     * back empty: 1 adds a sold-out toast, and 2 lets image items fall back to downloading their
     * raw image URL.
     */
    private int type;
    /**
     * Set to "4" by saveImageToClick for show_type 4. The next SAVE_GOODS_SUCCESS is then consumed
     * without toast or dismissal, leaving the dialog up for the video download that follows, and
     * the handler resets it.
     */
    private String mIsClickType;
    /**
     * Re-read in the request worker; saveImageToClick uses "0" to pick the full buy_url, and any
     * other value to pick the short one.
     */
    private String mFlagShowUrl;//是否显示短链接标识
    /**
     * Created on the main thread, so messages sent from pool threads by saveVI or by BitmapUtisl
     * are handled where dialog and toast calls can run.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_GOODS_SUCCESS:
                    //保存图片成功
                    if ("4".equals(mIsClickType)) {
                        mIsClickType = "";
                    } else {
                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                        ToastUtils.show("图片已保存");
                    }
                    break;
                case SAVE_GOODS_FAIL:
                    //保存图片失败
                    if (checkDialog != null) {
                        checkDialog.dismiss();
                    }
                    ToastUtils.show("图片保存失败");
                    break;
                case SAVE_IMG:
                    break;
            }
        }
    };


    /**
     * Order matters here. The text views used by setTextView are found first. setViewPager needs
     * goodsInfos and btn_save, addIndicatorLayout needs r_indicatorLayout, and setCurrentItem must
     * come after the adapter is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above, content is drawn behind a transparent status bar, with a stable
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        setContentView(R.layout.activity_preview_image_video);
        mPreviewImageVideoActivity = this;
        downLoadList = new ArrayList();
        Intent it = getIntent();
        mDatas = (Circlelist.TuiDataBean) it.getSerializableExtra("mData");
        imgPosition = it.getIntExtra("imgPosition", 0);
        mId = it.getStringExtra("id");
        type = it.getIntExtra("type", 0);
        // Without the post there is nothing to show, so the screen closes at once and return keeps
        // the rest of onCreate from dereferencing null.
        if (mDatas == null) {
            finish();
            return;
        }
        goodsInfos = mDatas.getGoods_info();

        btn_save = findViewById(R.id.btn_save);
        ll_sharepic = findViewById(R.id.ll_sharepic);
        ll_sharepic_mall = findViewById(R.id.ll_sharepic_mall);
        tv_quanhoujia = findViewById(R.id.tv_quanhoujia);
        tv_yuan_price = findViewById(R.id.tv_yuan_price);
        iv_goods_type = findViewById(R.id.iv_goods_type);

        tv_price = findViewById(R.id.tv_price);
        goods_title = findViewById(R.id.goods_title);
        tv_youhui_number = findViewById(R.id.tv_youhui_number);
        r_youhuiquan = findViewById(R.id.r_youhuiquan);
        ll_duo_duo = findViewById(R.id.ll_duo_duo);
        tv_duo_duo = findViewById(R.id.tv_duo_duo);
        tv_pin_number = findViewById(R.id.tv_pin_number);

        setViewPager();
        r_indicatorLayout = findViewById(R.id.r_indicatorLayout);
        addIndicatorLayout();

        // When imgPosition is not 0, this fires onPageSelected. That moves the highlight off the
        // first dot, which addIndicatorLayout lights by default; for 0 no callback fires and the
        // defaults already match.
        vp_img.setCurrentItem(imgPosition);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog per tap, and the listener is registered again so downloads
                // started by this save report to this activity.
                checkDialog = new CheckDialog(mPreviewImageVideoActivity, R.style.custom_dialog2);
                FileUtils.setDownloadListener(PreviewImageVideoActivity.this);
                mCurrentItem = vp_img.getCurrentItem();
                mShort_url_flag = SharedPfUtils.getData(PreviewImageVideoActivity.this, "short_url_flag", "0");
                getRequest();
            }
        });
        findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * FileUtils.clear runs after teardown, pairing with the setDownloadListener call made on each
     * save tap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtils.clear();
    }

    /**
     * Expects checkDialog to exist, as the save click creates it first. With no network it only
     * toasts; otherwise it shows a non-cancelable loading dialog and runs the request on a pool
     * thread so the network call stays off the UI thread. The response then picks the save path.
     */
    public void getRequest() {

        if (!NetWork.isNetworkAvalible(mPreviewImageVideoActivity)) {
            ToastUtils.show("网络异常");
            return;
        } else {
            checkDialog.setLoadingStr("正在保存到相册...");
            if (!checkDialog.isShowing()) {
                checkDialog.show();
            }
            checkDialog.setCancelable(false);
            ThreadPollFactory.getNormalPool().execute(new Runnable() {
                @Override
                public void run() {
                    downLoadList.clear();
                    // This copy of the flag, not mShort_url_flag, decides in saveImageToClick
                    // between the full and the short buy URL.
                    mFlagShowUrl = SharedPfUtils.getData(PreviewImageVideoActivity.this, "short_url_flag", "0");
                    Map<String, String> params = new HashMap<>();
                    params.put("id", mDatas.getId());
                    params.put("code", OtherUtils.getMyCode(mPreviewImageVideoActivity));
                    params.put("short_url_flag", mFlagShowUrl);
                    // position_no and scene come from the page shown when the worker runs. scene
                    // joins the splash code, the literal 12 and the goods id with '#', so code ab
                    // and goods id 77 give ab#12#77.
                    params.put("position_no", mDatas.getGoods_info().get(vp_img.getCurrentItem()).getPosition_no());
                    params.put("scene", SplashActivity.code + "#12#" + mDatas.getGoods_info().get(vp_img.getCurrentItem()).getGoods_id());
                    // Common parameters are merged before createSign, so the signature is computed
                    // over the full map before it is added under "sign".
                    params = BaseMap.getMapAll(params, mPreviewImageVideoActivity);
                    try {
                        String sign = HttpConBase.createSign(params);
                        params.put("sign", sign);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    HttpSenderPlus.getInstance().doPost(mPreviewImageVideoActivity, BaseApplication.getAppurl(), "/newPushCircleSaveMaterial",
                            params, new HttpSenderPlus.HttpCallBack() {
                                @Override
                                public void onSuccessful(String string) {
                                    // share_data stays empty when the body is not JSON or lacks
                                    // the key. A JSON array value is read back as its text, so an
                                    // empty array arrives as "[]" and also takes the empty branch.
                                    String share_data = "";
                                    try {
                                        share_data = new JSONObject(string).getString("share_data");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // With no share data there is nothing to draw. Video items
                                    // (show_type 3 or 4), and image items when type is 2, fall
                                    // back to downloading the page's raw file URL; every other
                                    // case just closes the dialog.
                                    if (share_data.equals("") || share_data.isEmpty() || share_data.equals("[]")) {
                                        // The sold-out toast is posted to the UI thread, because
                                        // this callback's thread is not assumed to be the main
                                        // one.
                                        if (type == 1) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.show(mPreviewImageVideoActivity, "该商品已售罄，请查看其他商品");
                                                }
                                            });
                                        }
                                        // Reset to exactly one URL below, so a download started
                                        // here never picks up entries from an earlier save.
                                        if (downLoadList != null) {
                                            downLoadList.clear();
                                        } else {
                                            downLoadList = new ArrayList<>();
                                        }

                                        // Video items queue their video_url; image items queue
                                        // image_url only when type is 2.
                                        if (goodsInfos.get(mCurrentItem).getShow_type().equals("3") || goodsInfos.get(mCurrentItem).getShow_type().equals("4")) {
                                            downLoadList.add(goodsInfos.get(vp_img.getCurrentItem()).getVideo_url());
                                        } else {
                                            if (type == 2) {
                                                downLoadList.add(goodsInfos.get(vp_img.getCurrentItem()).getImage_url());
                                            } else {
                                                if (checkDialog != null) {
                                                    checkDialog.dismiss();
                                                }
                                            }
                                        }
                                        // Same split as above: non-video items outside type 2 stop
                                        // here, and everything else is downloaded.
                                        if (type != 2 && !goodsInfos.get(mCurrentItem).getShow_type().equals("3") && !goodsInfos.get(mCurrentItem).getShow_type().equals("4")) {
                                            if (checkDialog != null) {
                                                checkDialog.dismiss();
                                            }
                                        } else {
                                            // start_multi runs only when isGrantExternalRW returns
                                            // true. The 1 is the request code handled in
                                            // onRequestPermissionsResult, which dismisses the
                                            // dialog.
                                            if (PermissionUtils.isGrantExternalRW(mPreviewImageVideoActivity, 1)) {
                                                FileUtils.start_multi(downLoadList);
                                            }
                                        }

                                    } else {
                                        if (PermissionUtils.isGrantExternalRW(mPreviewImageVideoActivity, 1)) {
                                            // The whole response body is passed on; saveVI parses
                                            // it again into CircleListInfoModel.
                                            saveVI(string);
                                        }

                                    }

                                }

                                @Override
                                public void onFail(final String msg) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(msg);
                                            if (checkDialog != null) {
                                                checkDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            });
                }
            });

        }

    }

    /**
     * Runs on the thread that delivered the response and branches on the current page's show_type,
     * using the first share_data entry. 1 fetches the returned image as a bitmap and saves it; 2
     * draws a share card; 3 downloads the page's video; 4 draws a card from the video cover and
     * then downloads the video.
     */
    private void saveVI(String mData) {
        CircleListInfoModel modelList = JSON.parseObject(mData, CircleListInfoModel.class);
        // Only the first entry is used; the caller already checked that share_data is not empty or
        // "[]".
        final CircleListInfoModel.ShareDataBean mModel = modelList.getShare_data().get(0);
        if (goodsInfos.get(vp_img.getCurrentItem()).getShow_type().equals("1")) {
            // A null bitmap becomes SAVE_GOODS_FAIL. Otherwise the gallery write is posted to the
            // UI thread and SAVE_GOODS_SUCCESS is chosen as soon as the bitmap is non-null.
            final Bitmap bitmaplogo1 = BitmapUtisl.returnBitmap(mModel.getImage_url());
            Message m = new Message();
            m.obj = bitmaplogo1;

            if (bitmaplogo1 == null) {
                m.what = SAVE_GOODS_FAIL;
            } else {
                m.what = SAVE_GOODS_SUCCESS;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageSaveUtils.saveImageToPhotos(PreviewImageVideoActivity.this, bitmaplogo1);
                    }
                });
            }
            mHandler.sendMessage(m);
        } else if (goodsInfos.get(vp_img.getCurrentItem()).getShow_type().equals("2")) {
            saveImageToClick(mModel, "2");
        } else if (goodsInfos.get(vp_img.getCurrentItem()).getShow_type().equals("3")) {
            //保存视频
            downLoadList.clear();
            downLoadList.add(goodsInfos.get(vp_img.getCurrentItem()).getVideo_url());
            // The URL counts as invalid when it is null, empty or the literal text "null"; then
            // the dialog closes with a toast and no download starts.
            if (goodsInfos.get(vp_img.getCurrentItem()).getVideo_url() == null || goodsInfos.get(vp_img.getCurrentItem()).getVideo_url().equals("")
                    || goodsInfos.get(vp_img.getCurrentItem()).getVideo_url().equals("null")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("视频地址无效");
                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                    }
                });

            } else {
                FileUtils.start_multi(downLoadList);
            }
        } else if (goodsInfos.get(vp_img.getCurrentItem()).getShow_type().equals("4")) {
            //1、保存图片带有二维码的
            saveImageToClick(mModel, "4");

            //2、视频下载
            FileUtils.start_multi(downLoadList);
        }
    }

    /**
     * Fills one of the two share layouts on the UI thread, sleeps 100 ms after posting that work,
     * chooses the buy link, and has BitmapUtisl.getMap1 draw and report with SAVE_GOODS_SUCCESS.
     * It also reloads downLoadList with the page's video URL, which saveVI downloads afterwards
     * for show_type 4. The type parameter is the show_type and hides the field of the same name.
     */
    private void saveImageToClick(final CircleListInfoModel.ShareDataBean mModel, final String type) {
        downLoadList.clear();
        downLoadList.add(goodsInfos.get(vp_img.getCurrentItem()).getVideo_url());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Platform "3" fills ll_sharepic_mall through its own view ids. Any other platform
                // fills the ll_sharepic views through setYouHuiQuanView and setTextView.
                if (mModel.getPlatform_type().equals("3")) {

                    //自营品牌
                    ImageView iv_goods_type = ll_sharepic_mall.findViewById(R.id.iv_goods_type_mall);
                    iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
                    TextView tv_price = ll_sharepic_mall.findViewById(R.id.tv_price_mall);
                    tv_price.setText(mModel.getFinal_price());
                    TextView goods_title = ll_sharepic_mall.findViewById(R.id.goods_title_mall);
                    goods_title.setText(mModel.getGoods_name());
                    TextView tv_yuan_price = ll_sharepic_mall.findViewById(R.id.tv_yuan_price_mall);
                    tv_yuan_price.setText("原价：¥" + mModel.getPrice());
                } else {
                    //其他平台
                    setYouHuiQuanView(mModel);
                    // For example, final price 9.9, coupon 5 and sold 120 show ¥9.9, 5元 and
                    // 销量：120, and the platform type picks the icon.
                    setTextView('¥' + mModel.getFinal_price(), mModel.getGoods_name(),
                            mModel.getCoupon_discount() + "元", "销量：" + mModel.getSold_quantity(), mModel.getPlatform_type(),
                            mModel.getPrice());

                }
            }
        });
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String real_url = "";
        // Platform "0" always links to buy_url. Other platforms use buy_url when the flag is "0"
        // and short_buy_url otherwise.
        if (mModel.getPlatform_type().equals("0")) {
            real_url = mModel.getBuy_url();
        } else {
            if ("0".equals(mFlagShowUrl)) {
                real_url = mModel.getBuy_url();
            } else {
                real_url = mModel.getShort_buy_url();
            }

        }
        // Show_type 2 draws the card over the product image. Show_type 4 draws it over the video
        // cover and sets mIsClickType, so the handler leaves the dialog open for the download.
        if ("2".equals(type)) {
            if (mModel.getPlatform_type().equals("3")) {
                BitmapUtisl.getMap1(this, ll_sharepic_mall, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, real_url, mModel.getCode_url(), mModel.getPlatform_type(), mModel);
            } else {
                BitmapUtisl.getMap1(this, ll_sharepic, mModel.getImage_url(), mHandler, SAVE_GOODS_SUCCESS, real_url, mModel.getCode_url(), mModel.getPlatform_type(), mModel);
            }
        } else if ("4".equals(type)) {
            mIsClickType = "4";
            if (mModel.getPlatform_type().equals("3")) {
                BitmapUtisl.getMap1(this, ll_sharepic_mall, mModel.getVideo_image_url(), mHandler, SAVE_GOODS_SUCCESS, real_url, mModel.getCode_url(), mModel.getPlatform_type(), mModel);
            } else {
                BitmapUtisl.getMap1(this, ll_sharepic, mModel.getVideo_image_url(), mHandler, SAVE_GOODS_SUCCESS, real_url, mModel.getCode_url(), mModel.getPlatform_type(), mModel);
            }

        }

    }


    /**
     * Shows the coupon block, original price and after-coupon label only when coupon_discount
     * parses to a positive number; empty, zero or negative hides them. A non-empty value must be
     * numeric, since Float.valueOf throws NumberFormatException otherwise.
     */
    public void setYouHuiQuanView(CircleListInfoModel.ShareDataBean mModel) {

        String youhui_number = mModel.getCoupon_discount();
        if (TextUtils.isEmpty(youhui_number)) {
            r_youhuiquan.setVisibility(View.GONE);
            // The original price uses INVISIBLE, so it keeps its space in the layout, while the
            // coupon views use GONE and collapse.
            tv_yuan_price.setVisibility(View.INVISIBLE);
            tv_quanhoujia.setVisibility(View.GONE);
        } else {
            float quan = Float.valueOf(youhui_number);
            if (quan <= 0) {
                r_youhuiquan.setVisibility(View.GONE);
                tv_yuan_price.setVisibility(View.INVISIBLE);
                tv_quanhoujia.setVisibility(View.GONE);
            } else {
                tv_yuan_price.setVisibility(View.VISIBLE);
                r_youhuiquan.setVisibility(View.VISIBLE);
                tv_quanhoujia.setVisibility(View.VISIBLE);
            }

        }
        // The multi-discount row is shown for any flag other than null or "0", with empty text
        // when its info is null.
        if (mModel.getDuo_jian_flag() != null && !mModel.getDuo_jian_flag().equals("0")) {
            ll_duo_duo.setVisibility(View.VISIBLE);
            tv_duo_duo.setText(mModel.getDuo_jian_info() == null ? "" : mModel.getDuo_jian_info());
        } else {
            ll_duo_duo.setVisibility(View.GONE);
        }

    }


    /**
     * Sets the price, title, coupon and sales texts, then the platform icon for source types "0"
     * to "4". A null type returns before the icon and original price are set. An unknown type
     * leaves the previous icon but still sets the price, for example "原价：¥29".
     */
    public void setTextView(String price, String goods_title, String youhui_number, String pin_number, String source_type_all, String yuan_price) {
        tv_price.setText(price);
        this.goods_title.setText(goods_title);
        tv_youhui_number.setText(youhui_number);
        tv_pin_number.setText(pin_number);

        if (source_type_all == null) {
            return;
        }
        if (source_type_all.equals("0")) {
            iv_goods_type.setBackgroundResource(R.mipmap.pdd);
        } else if (source_type_all.equals("1")) {
            iv_goods_type.setBackgroundResource(R.mipmap.icon_taobao);
        } else if (source_type_all.equals("2")) {
            iv_goods_type.setBackgroundResource(R.mipmap.tianmao);
        } else if (source_type_all.equals("3")) {
            iv_goods_type.setBackgroundResource(R.mipmap.self_icon);
        } else if (source_type_all.equals("4")) {
            iv_goods_type.setBackgroundResource(R.mipmap.icon_jindong);
        }
        tv_yuan_price.setText("原价：¥" + yuan_price);
    }

    /**
     * 保存当前页的图片到相册
     */
    private void saveQRImage() {
        Circlelist.TuiDataBean.Circles goodsInfo = goodsInfos.get(vp_img.getCurrentItem());
        goodsInfo.getImage_url();
        checkDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        ThreadPollFactory.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                Circlelist.TuiDataBean.Circles goodsInfo = goodsInfos.get(vp_img.getCurrentItem());
                String url = goodsInfo.getImage_url();
                if (goodsInfo.getShow_type().equals("1") || goodsInfo.getShow_type().equals("2")) {
                    url = goodsInfo.getImage_url();
                } else {
                    if (goodsInfo.getShow_type().equals("3") || goodsInfo.getShow_type().equals("4")) {
                        url = goodsInfo.getVideo_url();
                    }
                }

                if (url != null && url.length() > 0) {
                    Bitmap bmp = BitmapUtisl.returnBitmap(url);
                    File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File file = new File(appDir, fileName);
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        try {
                            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        //通知系统相册刷新
                        Uri localUri = Uri.fromFile(file);
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        sendBroadcast(localIntent);
                        //需在主线程中显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mPreviewImageVideoActivity, "图片已保存", Toast.LENGTH_SHORT).show();
                                if (checkDialog != null) {
                                    checkDialog.dismiss();
                                }
                            }
                        });

                    } catch (IOException e) {
                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mPreviewImageVideoActivity, "图片保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (checkDialog != null) {
                                checkDialog.dismiss();
                            }
                            Toast.makeText(mPreviewImageVideoActivity, "图片保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });

    }

    /**
     * Opens the detail screen for the item's platform_type: "0" and "4" share GoodsDetails, "1"
     * and "2" share TBDetailActivity, and "3" uses the mall screen. A statue of "2", or any other
     * platform, only shows the sold-out toast.
     */
    private void jumpGoodsInfo(Circlelist.TuiDataBean.Circles info) {
        Class<?> cl;
        if (info.getStatue().equals("2")) {
            ToastUtils.show("该商品已售罄，请查看其他商品");
        } else {
            if (info.getPlatform_type().equals("0")) {
                cl = GoodsDetails.class;
            } else if (info.getPlatform_type().equals("1")) {
                cl = TBDetailActivity.class;
            } else if (info.getPlatform_type().equals("2")) {
                cl = TBDetailActivity.class;
            } else if (info.getPlatform_type().equals("3")) {
                cl = MallGoodsDetailInfoActivity.class;
            } else if (info.getPlatform_type().equals("4")) {
                cl = GoodsDetails.class;
            } else {
                ToastUtils.show("该商品已售罄，请查看其他商品");
                return;
            }
            Intent intent = new Intent(mPreviewImageVideoActivity, cl);
            // intoType is 3 for platform "4" and stays 0 for all others.
            int intotype = 0;
            // The goods id is sent under both goods_id and goodsId. The "" + prefix turns a null
            // value into the text "null" rather than a null extra.
            intent.putExtra("goods_id", "" + info.getGoods_id());
            intent.putExtra("goodsSign", "" + info.getGoodsSign());
            intent.putExtra("zsDuoId", "" + info.getZsDuoId());
            intent.putExtra("goodsId", "" + info.getGoods_id());
            intent.putExtra("goods_type", "12");
            // goods_type_prop comes from this screen's "id" extra for platform "3" and from the
            // item's detail_id otherwise, empty when null.
            if (info.getPlatform_type().equals("3")) {
                intent.putExtra("goods_type_prop", mId == null ? "" : mId);
            } else {
                intent.putExtra("goods_type_prop", info.getDetail_id() == null ? "" : info.getDetail_id());
            }
            // quan_id and goods_thumbnail_url are passed as they are, so a null value arrives as a
            // null extra.
            intent.putExtra("quan_id", info.getQuan_id());
            intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
            if (info.getPlatform_type().equals("4")) {
                intotype = 3;
            }
            intent.putExtra("intoType", intotype);
            intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
            intent.putExtra("theme_id", info.getTheme_id() == null ? "" : info.getTheme_id().toString());
            startActivity(intent);
        }
    }


    /**
     * 图片预览Viewpager
     */
    private void setViewPager() {
        vp_img = findViewById(R.id.vp_img);
        vp_img.setOffscreenPageLimit(2);
        customPagerAdapter = new CustomPagerAdapter(this, goodsInfos);
        vp_img.setAdapter(customPagerAdapter);

        vp_img.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorColor(position);
                // Show_type "3" and "4" are the video items everywhere in this screen, so the
                // button reads save video for them and save image otherwise.
                if (goodsInfos.get(position).getShow_type().equals("3") || goodsInfos.get(position).getShow_type().equals("4")) {
                    btn_save.setText("保存视频");
                } else {
                    btn_save.setText("保存图片");
                }
                customPagerAdapter.setVideoPause();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the first label from imgPosition, because the page-change callback has not fired
        // yet at this point.
        if (goodsInfos.get(imgPosition).getShow_type().equals("3") || goodsInfos.get(imgPosition).getShow_type().equals("4")) {
            btn_save.setText("保存视频");
        } else {
            btn_save.setText("保存图片");

        }
    }

    /**
     * 设置指示灯色
     *
     * @param position
     */
    private void setIndicatorColor(int position) {

        if (r_indicatorLayout == null || r_indicatorLayout.getChildAt(position) == null
                || !(r_indicatorLayout.getChildAt(position) instanceof ImageView)) {
            return;
        }
        for (int i = 0; i < r_indicatorLayout.getChildCount(); i++) {
            ImageView child = (ImageView) r_indicatorLayout.getChildAt(i);
            if (i == position) {
                child.setBackgroundResource(R.drawable.shape_vp_indicator_c);
            } else {
                child.setBackgroundResource(R.drawable.shape_vp_indicator);
            }
        }
    }

    /**
     * 添加指示灯
     */
    private void addIndicatorLayout() {
        for (int i = 0; i < goodsInfos.size(); i++) {
            ImageView indicator = new ImageView(this);
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.shape_vp_indicator_c);
            } else {
                indicator.setBackgroundResource(R.drawable.shape_vp_indicator);
            }
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(UiUtil.dip2px(this, 10), UiUtil.dip2px(this, 10));
            lp.rightMargin = UiUtil.dip2px(this, 10);
            indicator.setLayoutParams(lp);
            r_indicatorLayout.addView(indicator);
        }
    }

    /**
     * FileUtils calls this when a download ends. The scan broadcast makes the file appear in the
     * gallery, and the dialog and toast go through runOnUiThread so the callback works from any
     * thread.
     */
    @Override
    public void onFileDownComplete(String filePath) {
        //通知系统相册刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri fileUri = Uri.fromFile(new File(filePath));
        intent.setData(fileUri);
        sendBroadcast(intent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (checkDialog != null) {
                    checkDialog.dismiss();
                }
                ToastUtils.show("保存成功");
            }
        });

    }

    @Override
    public void onFileDownError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (checkDialog != null) {
                    checkDialog.dismiss();
                }
                ToastUtils.show("下载视频失败");

            }
        });
    }


    /**
     * Each page inflates view_vp_item, which holds a square media area with a VideoView, a cover
     * image, a play button and a goods strip. The views are recorded by position in maps, so the
     * activity can pause all videos and restore the current page's cover.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        /**
         * Goods strip of the page instantiated most recently; setGoodsInfo reads this field, so it
         * must run right after the field is assigned in instantiateItem.
         */
        LinearLayout ll_preview_goods_view;
        /**
         * Cover image and play button of each instantiated page, keyed by position, read by
         * setView in onResume.
         */
        HashMap<Integer, ImageView> imBg;
        HashMap<Integer, ImageView> imPlay;
        private Context mContext;
        private List<Circlelist.TuiDataBean.Circles> list;
        /**
         * VideoView of every instantiated page, including image pages where it is hidden; onPause
         * and onResume look up the current page here.
         */
        private HashMap<Integer, VideoView> videoViewHashMap;
        /**
         * Play buttons of video pages only, so setVideoPause shows a button again only where one
         * belongs.
         */
        private HashMap<Integer, ImageView> videoPlayHashMap;

        public CustomPagerAdapter(Context context, List<Circlelist.TuiDataBean.Circles> list) {
            mContext = context;
            this.list = list;
            imBg = new HashMap<>();
            imPlay = new HashMap<>();
            videoViewHashMap = new HashMap<>();
            videoPlayHashMap = new HashMap<>();
        }

        public HashMap<Integer, VideoView> getVideoViewHashMap() {
            return videoViewHashMap;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(mContext, R.layout.view_vp_item, null);
            final ImageView imageView = view.findViewById(R.id.image_view);
            //设置动态布局大小
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams vpLp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            vpLp.addRule(RelativeLayout.CENTER_IN_PARENT);

            final ImageView iv_play = view.findViewById(R.id.iv_play);
            RelativeLayout r_play = view.findViewById(R.id.r_play);
            final VideoView video_play_view = view.findViewById(R.id.video_play_view);
            RelativeLayout r_all = view.findViewById(R.id.r_all);

            videoViewHashMap.put(position, video_play_view);
            imBg.put(position, imageView);
            imPlay.put(position, iv_play);
            r_play.setLayoutParams(vpLp);
            RelativeLayout.LayoutParams videoLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            videoLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            video_play_view.setLayoutParams(videoLp);
            //因为一个viewpager里面有商品的布局 和视频的布局
            ll_preview_goods_view = view.findViewById(R.id.ll_preview_goods_view);

            // Video items show the VideoView and the play button, with the video cover loaded into
            // the image; image items hide both and load image_url instead.
            if (list.get(position).getShow_type().equals("3") || list.get(position).getShow_type().equals("4")) {
                video_play_view.setVisibility(View.VISIBLE);
                iv_play.setVisibility(View.VISIBLE);
                videoPlayHashMap.put(position, iv_play);
                // Setting the URI only prepares the source; playback starts when the play button
                // calls videoPlay.
                if (list.get(position).getVideo_url() != null) {
                    video_play_view.setVideoURI(Uri.parse(list.get(position).getVideo_url().toString()));
                }
                if (list.get(position).getVideo_image_url() != null) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic))
                            .load(list.get(position).getVideo_image_url())
                            .into(imageView);
                }
            } else {
                video_play_view.setVisibility(View.GONE);
                iv_play.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                if (list.get(position).getImage_url() != null) {
                    Glide.with(mContext)
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.mipmap.no_pic)
                                    .error(R.mipmap.no_pic))
                            .load(list.get(position).getImage_url())
                            .into(imageView);
                }
            }
            // When a video ends, the cover and play button return and the VideoView is hidden,
            // ready for another play tap.
            video_play_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //视频播放完成监听
                    imageView.setVisibility(View.VISIBLE);
                    iv_play.setVisibility(View.VISIBLE);
                    video_play_view.setVisibility(View.GONE);
                }
            });
            // A tap on a playing video, or on the page area below, pauses it and shows the play
            // button again; taps on image pages do nothing.
            video_play_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getShow_type().equals("3") || list.get(position).getShow_type().equals("4")) {
                        if (video_play_view.isPlaying()) {
                            videoStop(video_play_view, iv_play);
                        }
                    }
                }
            });
            r_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(position).getShow_type().equals("3") || list.get(position).getShow_type().equals("4")) {
                        if (video_play_view.isPlaying()) {
                            videoStop(video_play_view, iv_play);
                        }
                    }
                }
            });
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlay(video_play_view, iv_play, imageView);
                }
            });
            // ll_buy is an activity field that each new page overwrites. Its click opens the item
            // of the page shown at tap time, not the page that created the listener.
            ll_buy = ll_preview_goods_view.findViewById(R.id.ll_buy);
            ll_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpGoodsInfo(goodsInfos.get(vp_img.getCurrentItem()));
                }
            });

            // goodsInfos is the same list the adapter holds, so position indexes the same item
            // either way.
            setGoodsInfo(goodsInfos.get(position));

            // The inflated root is returned as the page key; isViewFromObject matches it by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public VideoView getVideoItem(Integer position) {
            return videoViewHashMap.get(position);
        }

        /**
         * Pauses every recorded VideoView and shows its play button again. Positions that never
         * held a video have no play-button entry and are skipped for that step.
         */
        public void setVideoPause() {
            //遍历存放所有的视频播放viewItem
            for (Integer i : videoViewHashMap.keySet()) {
                if (videoViewHashMap.get(i) != null) {
                    videoViewHashMap.get(i).pause();
                }
                if (videoPlayHashMap.get(i) != null) {
                    videoPlayHashMap.get(i).setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Pausing keeps the current frame and position; only the play button is brought back, and
         * the cover stays hidden.
         */
        private void videoStop(VideoView video_play_view, ImageView iv_play) {
            video_play_view.pause();
            iv_play.setVisibility(View.VISIBLE);
        }

        /**
         * Shows and starts the video, then hides the play button and the cover. The error listener
         * returns false, which lets VideoView go on with its own error handling.
         */
        private void videoPlay(VideoView video_play_view, ImageView iv_play, ImageView imageView) {
            video_play_view.setVisibility(View.VISIBLE);
            video_play_view.start();
            iv_play.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            video_play_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.e("zzp", "onError: ");
                    Log.e("zzp", "onError: ");
                    Log.e("zzp", "onError: ");
                    return false;
                }
            });
        }

        /**
         * Hides the goods strip for show_type "1" and "3" and shows it for the rest. It then sets
         * the platform icon, thumbnail, title, prices and labels, copying the three flags into a
         * new GoodsInfo because LabelView takes that type.
         */
        private void setGoodsInfo(Circlelist.TuiDataBean.Circles goodsInfo) {
            if (goodsInfo.getShow_type().equals("1") || goodsInfo.getShow_type().equals("3")) {
                ll_preview_goods_view.setVisibility(View.GONE);
            } else {
                ll_preview_goods_view.setVisibility(View.VISIBLE);
            }
            ImageView im_goods_img = ll_preview_goods_view.findViewById(R.id.im_goods_img);
            TextView tv_goods_title = ll_preview_goods_view.findViewById(R.id.tv_goods_title);
            LabelView v_lable = ll_preview_goods_view.findViewById(R.id.v_lable);
            v_lable.setTextSp(8f);
            TextView tv_final_price = ll_preview_goods_view.findViewById(R.id.tv_final_price);
            TextView tv_money = ll_preview_goods_view.findViewById(R.id.tv_money);
            ImageView im_platform_type = ll_preview_goods_view.findViewById(R.id.im_platform_type);
            if (goodsInfo.getPlatform_type().equals("0")) {
                im_platform_type.setBackgroundResource(R.mipmap.pdd);
            } else if (goodsInfo.getPlatform_type().equals("1")) {
                im_platform_type.setBackgroundResource(R.mipmap.taobao);
            } else if (goodsInfo.getPlatform_type().equals("2")) {
                im_platform_type.setBackgroundResource(R.mipmap.tianmao);
            } else if (goodsInfo.getPlatform_type().equals("3")) {
                im_platform_type.setBackgroundResource(R.mipmap.self_icon);
            } else if (goodsInfo.getPlatform_type().equals("4")) {
                im_platform_type.setBackgroundResource(R.mipmap.icon_jindong);
            }
            Glide.with(mPreviewImageVideoActivity)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.mipmap.no_pic)
                            .error(R.mipmap.no_pic))
                    .load(goodsInfo.getGoods_thumbnail_url())
                    .into(im_goods_img);
            tv_goods_title.setText(goodsInfo.getGoods_name());
            GoodsInfo goodsInfo1 = new GoodsInfo();
            goodsInfo1.setDing_bu_flag(goodsInfo.getDing_bu_flag());
            goodsInfo1.setYong_bu_flag(goodsInfo.getYong_bu_flag());
            goodsInfo1.setHongbao_flag(goodsInfo.getHongbao_flag());
            v_lable.setGoodsInfo(goodsInfo1);
            // For example, final price 19.9 and money 2 show 券后￥19.9 and 赚￥2.
            tv_final_price.setText("券后￥" + goodsInfo.getFinal_price());
            tv_money.setText("赚￥" + goodsInfo.getMoney());
        }

        //恢复当前页的封面图和播放按钮显示
        public void setView() {
            // Requires imPlay and imBg entries for the current page, which instantiateItem
            // creates. It shows the play button only for video items, always shows the cover, and
            // reloads video_image_url into it when present.
            if (list.get(vp_img.getCurrentItem()).getShow_type().equals("3") || list.get(vp_img.getCurrentItem()).getShow_type().equals("4")) {
                imPlay.get(vp_img.getCurrentItem()).setVisibility(View.VISIBLE);
            } else {
                imPlay.get(vp_img.getCurrentItem()).setVisibility(View.GONE);
            }
            imBg.get(vp_img.getCurrentItem()).setVisibility(View.VISIBLE);
            if (goodsInfos.get(vp_img.getCurrentItem()).getVideo_image_url() != null) {
                Glide.with(PreviewImageVideoActivity.this)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic))
                        .load(goodsInfos.get(vp_img.getCurrentItem()).getVideo_image_url())
                        .into(imBg.get(vp_img.getCurrentItem()));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customPagerAdapter != null) {
            customPagerAdapter.setVideoPause();
            cup = customPagerAdapter.getVideoItem(vp_img.getCurrentItem()).getCurrentPosition();
            cups = new ArrayList<>();
            //遍历所有的视频播放时间
            for (int i = 0; i < customPagerAdapter.getVideoViewHashMap().size(); i++) {
                if (customPagerAdapter.getVideoItem(i) != null) {
                    cups.add(customPagerAdapter.getVideoItem(i).getCurrentPosition());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (customPagerAdapter != null) {
            if (customPagerAdapter.getVideoItem(vp_img.getCurrentItem()) != null) {
                customPagerAdapter.setView();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (checkDialog != null) {
            checkDialog.dismiss();
        }
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        //有访问权限
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (checkDialog != null) {
                                checkDialog.dismiss();
                            }
                            Toast.makeText(mPreviewImageVideoActivity, "您拒绝了储存权限，无法保存图片", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                }


        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public class ImageBean {

        private String imageUrl;
        private boolean isVideo;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isVideo() {
            return isVideo;
        }

        public void setVideo(boolean video) {
            isVideo = video;
        }
    }
}
