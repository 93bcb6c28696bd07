/*
 * Shows a carousel of BannerInfo slides and turns a tap on a slide into navigation chosen by the
 * slide's type string. Navigation can open an activity, call ShortUrlHelper, launch a mini program
 * through IWXAPI, or send a signed POST whose reply decides the next screen. setData is the entry
 * point: it configures the inner banner, stores the list that page callbacks index into, and
 * resizes this view through getLayoutParams, so it needs a view that already has layout params.
 * The request helpers build a parameter map with code, add BaseMap defaults, then add a sign
 * computed over that map. getTuanYouUrl and getAgainActivityUrl then return to the UI thread
 * through the Activity context before touching views.
 */
package com.talvirio.pdk.view.banner;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.MainActivity;
import com.talvirio.pdk.activity.PddZhiBoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.HomeGoodsCollectionActivity;
import com.talvirio.pdk.activity.home.HomeThemeActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.BindPhoneActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.TipDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.fragment.HomeFragment;
import com.talvirio.pdk.model.BannerInfo;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.banner.callback.BindViewCallBack;
import com.talvirio.pdk.view.banner.callback.CreateViewCaller;
import com.talvirio.pdk.view.banner.callback.OnClickBannerListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 自定义轮播图控件
 */
public class HomeBannerView extends Banner {

    /**
     * Log tag used only by the getTuanYouUrl callbacks.
     */
    private String TAG = "HomeBannerView";
    /**
     * Inner carousel found inside layout_banner; setData configures this instance, not the Banner
     * this class extends.
     */
    private Banner banner = null;
    /**
     * Held as an Activity because the code starts activities with transitions, requests
     * permissions and calls runOnUiThread on it; a non-Activity Context makes the cast throw
     * ClassCastException.
     */
    private Activity context;
    /**
     * Screen size from CommonUtil; only x is read, to derive the slide width.
     */
    private Point screenProperty;
    /**
     * Both stay 0 when screenProperty is null, and bindView then keeps the layout XML sizes. At
     * density 3 on a 1080 px wide screen, bWidth = 1080 - 75 = 1005 and bHeight = 435.
     */
    private int bHeight = 0;
    private int bWidth = 0;
    /**
     * Last page reported by onPageSelected, read by getCurrentPosition; 0 until a page is
     * selected.
     */
    private int bannerPosition;
    /**
     * Optional; while null, page events only update bannerPosition.
     */
    private OnBannerChangeListener listener = null;
    /**
     * Set only by a non-empty setData call; onPageSelected indexes into it.
     */
    private List<BannerInfo> bannerData = null;
    private RequestOptions options = null;
    /**
     * Options applied to every Glide load in bindView, built around the no_pic_banner drawable.
     */
    private RequestOptions requestOptions;

    /**
     * The other two constructors chain here, so the Activity cast and initView run once per
     * instance.
     */
    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Activity) context;
        initView(context);
    }

    /**
     * Replaces the Activity that later intents, dialogs and UI-thread hops use; it must also be an
     * Activity.
     */
    public void setContext(Context context) {
        this.context = (Activity) context;
    }

    public HomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates layout_banner into this view, then reads the screen size once; slides bound later
     * reuse the sizes computed here.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_banner, this);
        banner = (Banner) findViewById(R.id.banner);
        banner.setViewIndex(1);

        screenProperty = CommonUtil.getScreenProperty(getContext());
        if (screenProperty != null) {
            // Slide width is the screen width minus 25dp, e.g. 1080 - 75 = 1005 px at density 3.
            bWidth = screenProperty.x - UIUtil.dip2px(context, 25);
            bHeight = UIUtil.dip2px(context, 145);//轮播图高度
        }
        options = RequestOptionsUtil.getOptions(context, R.mipmap.no_pic_banner, R.mipmap.no_pic_banner,
                new int[]{bWidth, bHeight}, UIUtil.dip2px(context, 3));

        //Glide的一些设置，加载轮播图也用到
        requestOptions = OtherUtils.getOptions1(context.getResources().getDrawable(R.mipmap.no_pic_banner));
    }

    /**
     * The callbacks read this field when they fire, so it can be set before or after setData.
     */
    public void setPageChangeListener(OnBannerChangeListener listener) {
        this.listener = listener;
    }

    //设置数据源
    public void setData(List<BannerInfo> bannerData, Activity activity) {
        // A null or empty list only hides the view; the earlier list, callbacks and size are left
        // as they were.
        if (bannerData != null && bannerData.size() > 0) {
            this.bannerData = bannerData;
            // The inner banner is configured in one chain (view factory, binder, click handler)
            // that ends with execute(bannerData).
            banner.createView(CreateViewCaller.build())
                    .bindView(new BindViewCallBack<View, BannerInfo>() {
                        @Override
                        public void bindView(View t, BannerInfo data, int position) {
                            // Each bind empties the page's FrameLayout and inflates a fresh
                            // view_home_banner, so a reused page never keeps a previous image
                            // view.
                            FrameLayout view = CreateViewCaller.findFrameLayout(t);
                            view.removeAllViews();
                            View banner = LayoutInflater.from(context).inflate(R.layout.view_home_banner, null);
                            view.addView(banner);

                            ImageView imageView = (ImageView) banner.findViewById(R.id.banner_iv);
                            // A zero size means the screen size was unknown, and the XML size of
                            // banner_iv is kept.
                            if (bWidth != 0) {
                                imageView.getLayoutParams().width = bWidth;
                            }
                            if (bHeight != 0) {
                                imageView.getLayoutParams().height = bHeight;
                            }

                            //使用Glide加载图片
                            Glide.with(context)
                                    .load(data.getImage())
                                    .apply(requestOptions)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            imageView.setImageDrawable(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            Glide.with(context).load(data.getImage()).apply(requestOptions).into(imageView);
                                        }
                                    });

                        }
                    })
                    .setOnClickBannerListener(new OnClickBannerListener<FrameLayout, BannerInfo>() {
                        @Override
                        public void onClickBanner(FrameLayout t, BannerInfo info, int position) {
                            // Taps for which OtherUtils.isFastClick() is true are dropped before
                            // any navigation.
                            if (OtherUtils.isFastClick()) return;
                            /**
                             *  type为备注
                             *  1是专题 4是主题
                             */

                            if ("18".equals(info.getType())) {
                                // 跳转到我们的webview控件
                                Intent intent = new Intent(context, WebActivity.class);
                                // Type 18 opens WebActivity with only the URL, using "" when the
                                // URL is null.
                                intent.putExtra("url", info.getUrl() == null ? "" : info.getUrl());
                                context.startActivity(intent);

                            } else if ("17".equals(info.getType())) {
                                // Type 17 goes through handlerAcitivtyType, which either uses the
                                // stored activity URL or fetches a new one.
                                handlerAcitivtyType(info);

                            } else if ("14".equals(info.getType())) {
                                //调用京东跳转
                                ShortUrlHelper.getInstance().toJDPager(context, info.getUrl());

                            } else if (info.getType() != null && info.getType().equals("15")) {
                                // Type 15 opens the collection screen keyed by source_id, with the
                                // slide name as title.
                                Intent intent = new Intent(context, HomeGoodsCollectionActivity.class);
                                intent.putExtra("type", info.getType());
                                intent.putExtra("id", info.getSource_id());
                                intent.putExtra("title", info.getName());
                                context.startActivity(intent);
                                //添加拼多多主题
                            } else if (info.getType() != null && info.getType().equals("4")
                                    && !TextUtils.isEmpty(info.getUrl())
                                    && !TextUtils.isEmpty(info.getThemeId())) {
                                // Type 4 reaches this branch only when both url and themeId are
                                // non-empty; type 4 missing either one falls past the 1/8/9 check
                                // to HomeThemeActivity below. Branch order therefore matters.
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("title", info.getName());
                                intent.putExtra("url", info.getUrl());
                                intent.putExtra("themeId", info.getThemeId());
                                intent.putExtra("theme_type", info.getTheme_type());
                                context.startActivity(intent);

                            } else if (!TextUtils.isEmpty(info.getUrl()) && info.getType() != null && (info.getType().equals("1") || info.getType().equals("8") || info.getType().equals("9"))) {
                                // Types 1, 8 and 9 need a non-empty URL; without one, no branch
                                // matches and the tap does nothing.
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("title", info.getName());
                                intent.putExtra("url", info.getUrl());
                                intent.putExtra("theme_type", info.getTheme_type());
                                context.startActivity(intent);
                            } else if (info.getType() != null && info.getType().equals("4")) {
                                // ad_id is sent as a string by concatenation; a null id becomes
                                // the text "null".
                                Intent intent = new Intent(context, HomeThemeActivity.class);
                                intent.putExtra("ad_id", "" + info.getId());
                                intent.putExtra("theme_type", info.getTheme_type());
                                context.startActivity(intent);
                            } else if (info.getType() != null && (info.getType().equals("5") ||
                                    info.getType().equals("6") ||
                                    info.getType().equals("10") ||
                                    info.getType().equals("16"))) {
                                // checkBannerGoods posts synchronously from its caller, so each
                                // tap on types 5, 6, 10 or 16 starts a new Thread to keep it off
                                // the UI thread.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        checkBannerGoods(info);
                                    }
                                }.start();
                            } else if ("7".equals(info.getType())) {

                                // The URL must be non-empty and must not be the literal text
                                // "null"; otherwise a type 7 tap is ignored.
                                if (!TextUtils.isEmpty(info.getUrl()) && !info.getUrl().equals("null")) {

                                    //检测是否安装拼多多
                                    boolean hasInstalled = AndroidUtils.checkHasInstalledApp(context, "com.valdanor.pinduoduo");
                                    // When the named package is installed, ShortUrlHelper opens
                                    // the detail; otherwise WebActivity opens with the
                                    // to_right/to_left transition.
                                    if (hasInstalled) {
                                        ShortUrlHelper.getInstance().toPddDetail(context, info.getUrl());
                                    } else {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("title", "拼多多");
                                        intent.putExtra("url", info.getUrl() == null ? "" : info.getUrl());
                                        context.startActivity(intent);
                                        context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                    }

                                }
                            } else if ("3".equals(info.getType())) {
                                // 跳转到我们的webview控件
                                Intent intent = new Intent(context, WebActivity.class);
                                // Type 3 matches type 18 apart from the added slide transition.
                                intent.putExtra("url", info.getUrl() == null ? "" : info.getUrl());
                                context.startActivity(intent);
                                context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            } else if ("12".equals(info.getType())) {
                                ((Activity) getContext()).startActivity(new Intent(getContext(), PddZhiBoActivity.class));
                            } else if ("13".equals(info.getType())) {
                                // Type 13 passes the URL as it is, null included.
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", info.getUrl());
                                context.startActivity(intent);
                            } else if (info.getType() != null && info.getType().equals("11")) {
                                // Type 11 fetches its URL from the server before anything opens.
                                getTuanYouUrl(info);
                            } else if (info.getType() != null && info.getType().equals("26")) {
                                // Type 26 needs both userName and pagePath; if either is null, a
                                // toast is shown and nothing is sent. Any type not listed in this
                                // chain, null included, ignores the tap.
                                if (info.getUserName() != null && info.getPagePath() != null) {
                                    //唤醒小程序，传入微信的AppID
                                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = info.getUserName(); // 填小程序原始id
                                    req.path = info.getPagePath();                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                    // Asks for the release build of the mini program.
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                    api.sendReq(req);
                                } else {
                                    ToastUtils.show("缺少username或pagePath");
                                }
                            }
                        }
                    }).execute(bannerData);
            // Each pager event is forwarded to the optional listener, with the stored list or its
            // selected item attached.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (listener != null) {
                        listener.onPageScrolled(bannerData, position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (listener != null) {
                        // The pager position indexes straight into bannerData, so the list must
                        // match the pages the banner shows.
                        listener.onPageSelected(bannerData.get(position), position);
                    }
                    // This runs after the listener call, so getCurrentPosition still returns the
                    // previous page while onPageSelected is being handled.
                    bannerPosition = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (listener != null) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            });
            // Full width and slide height plus 16dp: at density 3 with bHeight 435 this is 435 +
            // 48 = 483 px. getLayoutParams must not be null here.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = bHeight + UIUtil.dip2px(context, 16);
            setLayoutParams(layoutParams);

        } else {
            // GONE also frees the space the banner would take in its parent.
            setVisibility(View.GONE);
        }
    }

    /**
     * Posts to /tuanyou/index on the normal pool and treats the reply body as the page URL.
     * Opening it needs coarse location permission: without it, the code only requests the
     * permission (code 200) and the user has to tap again.
     */
    private void getTuanYouUrl(final BannerInfo info) {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("code", SplashActivity.code);
                //添加默认参数
                map = BaseMap.getMapAll(map, context);
                //生成签名方法
                try {
                    // If signing fails, the stack trace is printed and the request goes out
                    // without a sign.
                    String sign = HttpConBase.createSign(map);
                    map.put("sign", sign);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The sign is computed after code and the defaults are in the map, so any key
                // added after this point is not covered by it.
                HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/tuanyou/index", map, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(final String data) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onSuccessful(),data: " + data);
                        //最终所拼出来的完整版地址
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty reply opens nothing and shows nothing.
                                if (!TextUtils.isEmpty(data)) {

                                    //判断当前应用是否有定位的权限
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        //当权限不足的时候
                                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                                    } else {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("url", data);
                                        intent.putExtra("isTuanyou", true);
                                        // Title and theme extras are optional; the URL and
                                        // isTuanyou flag are always passed.
                                        if (info != null) {
                                            intent.putExtra("title", info.getName());
                                            intent.putExtra("themeId", info.getThemeId());
                                            intent.putExtra("theme_type", info.getTheme_type());
                                        }
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(String msg) {
                        LwzLogUtil.d(TAG, "getTuanYouUrl()-->onFail(),msg: " + msg);
                        // The state is read from the HttpSenderPlus singleton before the hop to
                        // the UI thread. Only "1" leads to the bind-phone dialog; any other
                        // failure is only logged.
                        final String state = HttpSenderPlus.getInstance().getState();
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.equals("1", state)) {
                                    TipDialog tipDialog = new TipDialog(context, R.style.custom_dialog2, "需要验证手机号，请先绑定");
                                    tipDialog.setTitle("绑定手机号");
                                    tipDialog.setTuanYou(true);
                                    // OK opens BindPhoneActivity with the stored nick_name
                                    // (default "") and bind_type "0".
                                    tipDialog.setOnButtonClick(new TipDialog.OnButtonClick() {
                                        @Override
                                        public void OnOKClick() {
                                            Intent intent = new Intent(context, BindPhoneActivity.class);
                                            intent.putExtra("nick_name", SharedPfUtils.getData(context, "nick_name", ""));
                                            intent.putExtra("bind_type", "0");
                                            context.startActivity(intent);
                                            context.overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                        }
                                    });
                                    tipDialog.show();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    //使用setRect画矩形阴影
    public ViewOutlineProvider getShadow(final int controlWidth, final int imgHeight) {
        // Insets the rectangle 12dp on the left and top, puts the right edge 10dp past
        // controlWidth and the bottom 2dp above imgHeight. At density 3 with 1005 and 435 this
        // gives (36, 36, 1035, 429).
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(UIUtil.dip2px(context, 12), UIUtil.dip2px(context, 12), controlWidth + UIUtil.dip2px(context, 10), imgHeight - UIUtil.dip2px(context, 2));
            }
        };
        return viewOutlineProvider;
    }

    /**
     * onPageScrolled receives the whole list, while onPageSelected receives only the item at the
     * selected position.
     */
    public interface OnBannerChangeListener {
        void onPageScrolled(List<BannerInfo> data, int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(BannerInfo data, int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Returns the last selected page, or 0 before any selection.
     */
    public int getCurrentPosition() {
        return bannerPosition;
    }

    //检测商品信息
    public void checkBannerGoods(final BannerInfo info) {
        // Posts the banner id to /checkBannerGoods on the calling thread, so callers must be off
        // the UI thread. A reply type of "1" means taken down; any other reply routes by banner
        // type 5, 6, 10 or 16.
        Map<String, String> map = new HashMap<>();
        map.put("code", SplashActivity.code);
        map.put("id", info.getId());
        //添加默认参数
        map = BaseMap.getMapAll(map, context);
        //生成签名方法
        try {
            String sign = HttpConBase.createSign(map);
            map.put("sign", sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(context, BaseApplication.getAppurl(), "/checkBannerGoods", map, new HttpSenderPlus.HttpCallBack() {


            @Override
            @TargetApi(Build.VERSION_CODES.O)
            public void onSuccessful(String data) {
                try {
                    // optString yields "" for a missing key, so a reply without type counts as
                    // available. Malformed JSON is caught and only printed.
                    if (new JSONObject(data).optString("type").equals("1")) { //type为1已下架，type为0为正常
                        ToastUtils.show("该banner已下架");

                        //下架之后刷新首页
                        if (getContext() instanceof MainActivity) {
                            final MainActivity mainActivity = (MainActivity) HomeBannerView.this.getContext();
                            final HomeFragment fragment = (HomeFragment) mainActivity.mViewPager.getAdapter()
                                    .instantiateItem(mainActivity.mViewPager, 0);
                            //刷新首页
                            fragment.refreshIndex(true);
                        }

                    } else if (info.getType()!=null && info.getType().equals("5")) {
                        //普通商品
                        Intent intent = new Intent(context, GoodsDetails.class);
                        // Concatenation with "" turns a null field into the text "null" rather
                        // than passing null.
                        intent.putExtra("goods_id",""+info.getGoods_id());
                        intent.putExtra("goodsSign",""+info.getGoodsSign());
                        intent.putExtra("zsDuoId",""+info.getZsDuoId());
                        // A theme id switches goods_type to "9"; without one, goods_type is not
                        // sent at all.
                        if(info.getThemeId()!=null){
                            intent.putExtra("theme_id",""+info.getThemeId());
                            intent.putExtra("goods_type","9");
                        }
                        context.startActivity(intent);
                    }else if(info.getType()!=null && info.getType().equals("6")){
                        //淘宝商品
                        Intent intent = new Intent(context, TBDetailActivity.class);
                        // quan_id is passed as returned, without the string conversion the
                        // goods_id gets.
                        intent.putExtra("goods_id",""+info.getGoods_id());
                        intent.putExtra("quan_id",info.getQuanId());
                        intent.putExtra("goods_type","9");
                        context.startActivity(intent);

                    }else if(info.getType()!=null && info.getType().equals("10")){
                        //百货商品
                        Intent intent = new Intent(context, MallGoodsDetailInfoActivity.class);
                        intent.putExtra("goodsId", ""+info.getGoods_id());
                        intent.putExtra("goods_type", "10");
                        context.startActivity(intent);

                    }else if(info.getType()!=null && info.getType().equals("16")){
                        // Type 16 opens the same screen as type 5 but always sends goods_type "9",
                        // intoType 3 and has_coupon.
                        Intent intent = new Intent(context, GoodsDetails.class);
                        intent.putExtra("goods_id",""+info.getGoods_id());
                        intent.putExtra("goodsSign",""+info.getGoodsSign());
                        intent.putExtra("zsDuoId",""+info.getZsDuoId());
                        intent.putExtra("intoType", 3);
                        if( info.getThemeId()!=null){
                            intent.putExtra("theme_id",""+info.getThemeId());
                        }
                        intent.putExtra("goods_type","9");
                        intent.putExtra("has_coupon",info.getHasCoupon());
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so a failed check leaves the tap with no visible effect.
            @Override
            public void onFail(String erron) {

            }
        });
    }

    /**
     * Only activity_type "0" uses the URL stored in the banner; any other value, null included,
     * fetches a URL by activity id.
     */
    private void handlerAcitivtyType(BannerInfo info) {
        String activity_type = info.getActivity_type();
        if ("0".equals(activity_type)) {
            goActivityUrl(info.getActivity_url());

        } else {
            getAgainActivityUrl(info.getActivity_id());
        }

    }

    /**
     * Runs on ThreadUtil's executor, sending a null id as "".
     */
    private void getAgainActivityUrl(final String activity_id) {

        ThreadUtil.INST.excute(() -> {

            Map<String, String> map = new HashMap<>();

            map.put("code", SplashActivity.code);
            map.put("activityId", activity_id == null ? "" : activity_id);
            //添加默认参数
            map = BaseMap.getMapAll(map, HomeBannerView.this.context);
            //生成签名方法
            try {
                String sign = HttpConBase.createSign(map);
                map.put("sign", sign);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(HomeBannerView.this.context, BaseApplication.getAppurl(), "/tb/activityUrl",
                    map, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(final String data) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("HttpSenderPlus", "run: " + data);
                                    // The reply is parsed with fastjson; when parsing gives null,
                                    // nothing opens.
                                    TBActivityUrl jdCategoryEntity = JSON.parseObject(data, TBActivityUrl.class);
                                    if (jdCategoryEntity != null) {
                                        goActivityUrl(jdCategoryEntity.getActivityUrl());
                                    }
                                }
                            });


                        }

                        @Override
                        public void onFail(final String msg) {
                            // The failure message is shown to the user as a toast.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show( msg);
                                }
                            });
                        }
                    });

        });
    }

    // 校验授权的方法
    private void goActivityUrl(String activity_url) {
        // Both values default to "" when not stored. This must run on the UI thread because it may
        // show a dialog; both callers arrive here from the click handler or runOnUiThread.
        String id = SharedPfUtils.getData(context, "relation_id", "");
        String auth_url = SharedPfUtils.getData(context, "auth_url", "");
        //校验授权
        boolean flag = ShortUrlHelper.getInstance().showAccreditDialogByType(context, id, auth_url);
        // Without an authorization only its dialog shows, and toTBDetail does not run.
        if (!flag) {
            //没授权
            return;
        }
        //调用淘宝逆向方法
        ShortUrlHelper.getInstance().toTBDetail(context, activity_url);

    }
}
