/*
 * Shows one mall product: the goods id and context come from the launching intent, and the detail
 * is fetched from /mall/goods_detail on a new thread each time the screen resumes. The parsed
 * MallGoodsDetailInfo is then rendered as banner, prices, service tags, flash-sale bar, text
 * sections, detail images, address and favourite state. Buying goes through a SKU dialog that
 * stores its choice in goods_skus and buyCount. That choice is checked with /mall/verifyGoods
 * before the order confirmation screen opens. Scrolling drives a fading title bar and a two-tab
 * indicator whose position is kept in menuState and clickState. Network callbacks post their view
 * changes with runOnUiThread, and only the first successful load reports the browsing task and
 * polls for a reward reminder.
 */
package com.talvirio.pdk.SelfMall.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.imsdk.TIMManager;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Dialog.MallLabsDialog;
import com.talvirio.pdk.SelfMall.Dialog.MallSKUChooseDialog;
import com.talvirio.pdk.SelfMall.Model.MallAddressInfo;
import com.talvirio.pdk.SelfMall.Model.MallGoodsDetailInfo;
import com.talvirio.pdk.SelfMall.View.ResizableImageView;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.dialog.QYGuiZeDialog;
import com.talvirio.pdk.dialog.RewardReminderDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.DetailTotalInfo;
import com.talvirio.pdk.model.MallGoodsDetailInfoMessage;
import com.talvirio.pdk.model.RewardReminderModel;
import com.talvirio.pdk.model.ShouCangInfo;
import com.talvirio.pdk.scrollpager.weight.ObservableScrollView1;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.PicassoUtils;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.banner.GlideImageLoader;
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.pdk.view.ClickToast;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.countdown.MyCountDown1;
import com.talvirio.pdk.view.countdown.OnCountDownTimerListener;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import rx.com.httpsender.HttpSenderPlus;

//商品详情
public class MallGoodsDetailInfoActivity extends Activity implements RewardReminderDialog.RewardReminderDialogListener {

    private TextView tv_price_new, tv_price_old, tv_goods_name, tv_goods_recommand, tv_address, tv_goods_remark;

    /**
     * Last parsed detail response: null until the first /mall/goods_detail success, then replaced
     * by each later one. The share and forward clicks and verifyGoods test it for null before use;
     * initGoodsDetail and the favourite code assume it is set.
     */
    private MallGoodsDetailInfo mallGoodsDetailInfo;

    private MyBanner bannerView;

    /**
     * r_back is shown while the page is near the top and r_fake_title fades in as it scrolls.
     * rl_hasgood and rl_no_good are swapped between the normal page and the unavailable-goods
     * page.
     */
    private RelativeLayout r_banner, r_back, r_fake_back, r_fake_title, r_fake_title_center, r_into_address, rl_no_good, rl_hasgood, rl_nogood_back;
    private LinearLayout r_kefu, ll_detail_imgs, ll_goods_sku_images, ll_goods_package, ll_goods_price_remark, ll_menu_left, ll_menu_right, ll_goods_package_title, ll_goods_sku_title,
            ll_goods_price_remark_title,home_zi_nowefi, home_fragment_tv_retro, l_top_text;
    private AutoNewLineLayout ll_labs;
    private ObservableScrollView1 s_all;
    private View v_bottom_line;
    /**
     * tv_sp is the anchor for the right tab: the scroll listener and the right tab click both
     * measure its on-screen top against a 70 dp offset.
     */
    private TextView menu_left, menu_right, tv_promotion_price, tv_price_zimai, tv_sp, tv_tm_flag;
    /**
     * All seven values come from intent extras. goods_type, goods_type_prop, theme_id and
     * changci_id are sent with the detail request, with null replaced by "0" for goods_type and by
     * "" for the others. changci_id and playUrl are passed on unchanged to the order confirmation
     * screen.
     */
    private String goodsId, theme_id, goods_type, goods_type_prop, mChangci_id, playUrl, mCome_live;
    /**
     * 0 while the indicator line sits under the left tab and 1 under the right one. Callers
     * compare against it first, so BLmove only animates when the tab actually changes.
     */
    private int menuState = 0;
    /**
     * Set by a tab click and cleared only in BLmove's onAnimationEnd. While it is true, the scroll
     * listener does not switch tabs, so the smooth scroll started by the click cannot move the
     * line a second time.
     */
    private boolean clickState = false;
    private ImageView btn_buy, tv_getshare, iv_shoucang, iv_zhuanfa;
    /**
     * Request code shared by the address chooser and the order confirmation screen;
     * onActivityResult does not check it.
     */
    private final int DETAIL_ADRRES = 200;
    private MallAddressInfo mallAddressInfo;
    /**
     * Created only by a tap on the favourite button; until then showOrCloseLoading and the dismiss
     * calls do nothing.
     */
    private LoadingDialog loadingDialog;
    private LinearLayout ll_shoucang;
    /**
     * Starts as the detail's address_id and is replaced by the id of an address picked in the
     * chooser. It is sent to the order screen as addressId.
     */
    private String defaultAddressId;
    /**
     * When true, no detail request is made and only the unavailable-goods layout is shown.
     */
    private boolean xiajia;
    private Button btn_nogood_back;
    /**
     * Built on the first buy tap and reused for later taps; onPause drops it, so the next dialog
     * after a pause is built from the detail loaded at that time.
     */
    private MallSKUChooseDialog mallSKUChooseDialog;
    private RewardReminderModel mRewardReminderModel;
    private TextView invite_number;
    private boolean needbackIndex = false, canToSure = true;
    /**
     * Quantity chosen in the SKU dialog, passed as buyCount to the order screen; onPause sets it
     * back to 1.
     */
    private int buyCount = 1;
    @BindView(R.id.iv_begin_play)
    ImageView ivBeginPlay;
    @BindView(R.id.ll_timer_limit)
    LinearLayout llTimer;

    @BindView(R.id.ll_qiang_bg)
    LinearLayout llQiangBg;

    @BindView(R.id.my_count_down)
    MyCountDown1 myCountDown;

    @BindView(R.id.ll_buy_date1)
    LinearLayout llBuyDate1;

    @BindView(R.id.ll_buy_date2)
    LinearLayout llBuyDate2;

    @BindView(R.id.tv_limit_num)
    TextView tvLimitNum;

    @BindView(R.id.tv_time_today_tomorow)
    TextView tvTimeTodayTomorow;

    @BindView(R.id.ll_buy_normal)
    LinearLayout llBuyNormal;

    @BindView(R.id.ll_buy_limit)
    LinearLayout llBuyLimit;

    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;

    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;

    /**
     * SKU chosen in the dialog. verifyGoods reads its image, prices, id and name, so it must be
     * set before that call; it is null before the first choice and after onPause.
     */
    private MallGoodsDetailInfo.Goods_skus goods_skus;
    /**
     * Self reference used as the Context and the activity argument inside the many anonymous
     * listeners and callbacks.
     */
    private MallGoodsDetailInfoActivity mMallGoodsDetailInfoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_goods_info);
        // Binding must come before the first use of the @BindView fields such as ivBeginPlay just
        // below.
        ButterKnife.bind(this);
        mMallGoodsDetailInfoActivity = this;
        ImmersionBar.with(mMallGoodsDetailInfoActivity).statusBarDarkFont(false).init();
        // Registers this screen in the application's mall activity list, which the no-goods back
        // button walks later.
        BaseApplication.getBaseApplication().addMallActivity(this);
        Intent it = getIntent();
        // The extra names read here must match the ones used by every screen that starts this one.
        goodsId = it.getStringExtra("goodsId");
        theme_id = it.getStringExtra("theme_id");
        xiajia = it.getBooleanExtra("xiajia", false);
        // finish() only asks for the activity to close; the rest of onCreate still runs with
        // goodsId null.
        if (goodsId == null) finish();
        goods_type = getIntent().getStringExtra("goods_type");
        goods_type_prop = getIntent().getStringExtra("goods_type_prop");
        mChangci_id = getIntent().getStringExtra("changci_id");
        playUrl = getIntent().getStringExtra("playUrl");
        needbackIndex = it.getBooleanExtra("needbackIndex", false);
        mCome_live = it.getStringExtra("come_live");

        if ("1".equals(mCome_live)) {
            ivBeginPlay.setVisibility(View.GONE);
        } else if ("2".equals(mCome_live)) {
            ivBeginPlay.setVisibility(View.GONE);
        } else {
            if (mChangci_id == null) {
                ivBeginPlay.setVisibility(View.GONE);
            } else {
                ivBeginPlay.setVisibility(View.GONE);
            }
        }

        // Plain findViewById lookups for every view not bound by ButterKnife; r_fake_back and
        // r_back are looked up further down, next to their click listener.
        tv_price_new = (TextView) findViewById(R.id.tv_price_new);
        tv_price_old = (TextView) findViewById(R.id.tv_price_old);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_recommand = (TextView) findViewById(R.id.tv_goods_recommand);
        ll_labs = (AutoNewLineLayout) findViewById(R.id.ll_labs);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_goods_remark = (TextView) findViewById(R.id.tv_goods_remark);
        ll_detail_imgs = (LinearLayout) findViewById(R.id.ll_detail_imgs);
        ll_goods_sku_images = (LinearLayout) findViewById(R.id.ll_goods_sku_images);
        ll_goods_package = (LinearLayout) findViewById(R.id.ll_goods_package);
        ll_goods_price_remark = (LinearLayout) findViewById(R.id.ll_goods_price_remark);
        r_kefu = (LinearLayout) findViewById(R.id.r_kefu);
        s_all = (ObservableScrollView1) findViewById(R.id.s_all);
        r_fake_title = (RelativeLayout) findViewById(R.id.r_fake_title);
        v_bottom_line = findViewById(R.id.v_bottom_line);
        ll_menu_left = (LinearLayout) findViewById(R.id.ll_menu_left);
        ll_menu_right = (LinearLayout) findViewById(R.id.ll_menu_right);
        menu_left = (TextView) findViewById(R.id.menu_left);
        menu_right = (TextView) findViewById(R.id.menu_right);
        r_fake_title_center = (RelativeLayout) findViewById(R.id.r_fake_title_center);
        tv_sp = (TextView) findViewById(R.id.tv_sp);
        r_into_address = (RelativeLayout) findViewById(R.id.r_into_address);
        btn_buy = (ImageView) findViewById(R.id.btn_buy);
        tv_getshare = (ImageView) findViewById(R.id.tv_getshare);
        rl_no_good = (RelativeLayout) findViewById(R.id.rl_no_good);
        rl_hasgood = (RelativeLayout) findViewById(R.id.rl_hasgood);
        btn_nogood_back = (Button) findViewById(R.id.btn_nogood_back);
        rl_nogood_back = (RelativeLayout) findViewById(R.id.rl_nogood_back);
        iv_shoucang = (ImageView) findViewById(R.id.iv_shoucang);
        ll_goods_package_title = (LinearLayout) findViewById(R.id.ll_goods_package_title);
        ll_goods_sku_title = (LinearLayout) findViewById(R.id.ll_goods_sku_title);
        ll_goods_price_remark_title = (LinearLayout) findViewById(R.id.ll_goods_price_remark_title);
        r_banner = (RelativeLayout) findViewById(R.id.r_banner);
        home_zi_nowefi = (LinearLayout) findViewById(R.id.home_zi_nowefi);
        home_fragment_tv_retro = (LinearLayout) findViewById(R.id.home_fragment_tv_retro);
        tv_promotion_price = (TextView) findViewById(R.id.tv_promotion_price);
        tv_price_zimai = (TextView) findViewById(R.id.tv_price_zimai);
        iv_zhuanfa = (ImageView) findViewById(R.id.iv_zhuanfa);
        tv_tm_flag = (TextView) findViewById(R.id.tv_tm_flag);
        ll_shoucang = (LinearLayout) findViewById(R.id.ll_shoucang);

        //米信已登录时才显示转发
        if (BaseApplication.isMiXin() && TIMManager.getInstance().getLoginUser() != null) {
            iv_zhuanfa.setVisibility(View.VISIBLE);
        } else {
            iv_zhuanfa.setVisibility(View.GONE);
        }
        //转发按钮点击事件
        iv_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击转发的时候需要设置卡片类型
                if (mallGoodsDetailInfo == null) {
                    return;
                }
                // These setters change the shared detail object itself, so the card fields stay
                // set on it afterwards.
                mallGoodsDetailInfo.setSource_type("3");
                mallGoodsDetailInfo.setGoods_open_from(goods_type);
                mallGoodsDetailInfo.setGoods_type_prop(goods_type_prop);

                MallGoodsDetailInfoMessage goodsInfoMessage = new MallGoodsDetailInfoMessage();
                goodsInfoMessage.setType("2");
                goodsInfoMessage.setGoods(mallGoodsDetailInfo);
                String jsonInfo = JSON.toJSON(goodsInfoMessage).toString();
                String encode = Base64.encodeToString(jsonInfo.getBytes(), Base64.NO_WRAP);
                encode.replaceAll("\r\n", "");
            }
        });


        //点击重试按钮发起请求
        home_fragment_tv_retro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through getHttpData, which checks the network again and swaps the
                // no-network layout back out.
                getHttpData();
            }
        });

        //动态确认底下蓝条的位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initBottomLine();
            }
        }, 300);

        r_fake_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivBeginPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!OtherUtils.isFastClick())
                    beginLiving();
            }
        });

        s_all.setOnScrollViewListener(new ObservableScrollView1.OnScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The header span is 391 dp, and pbp = (t + 16 dp) / 371 dp. At density 1, t = 0
                // gives about 0.04, so the back button shows and the title is transparent. pbp
                // passes 0.2 at about t = 59 and 0.8 at about t = 281.
                float widSum = UiUtil.dip2px(375) + UiUtil.dip2px(16);
                float pbp = (t + UiUtil.dip2px(16)) / (widSum - UiUtil.dip2px(20));
                float f = (widSum - t + UiUtil.dip2px(16)) / (widSum - UiUtil.dip2px(20));
                // The round back button disappears once pbp exceeds 0.2, exactly where the fake
                // title bar starts to fade in.
                if (pbp > 0.2f) {
                    r_back.setAlpha(0f);
                } else {
                    r_back.setAlpha(1f);
                }
                // Below 0.2 the title is hidden with light status bar icons, and above 0.8 it is
                // opaque with dark icons. In between, alpha equals pbp, for example 0.5 at t = 170
                // (density 1), and the status bar style is left as it was.
                if (pbp <= 0.2f) {
                    r_fake_title.setAlpha(0f);
                    ImmersionBar.with(mMallGoodsDetailInfoActivity).statusBarDarkFont(false).init();
                } else if (pbp > 0.8f) {
                    r_fake_title.setAlpha(1f);
                    ImmersionBar.with(mMallGoodsDetailInfoActivity).statusBarDarkFont(true).init();
                } else {
                    r_fake_title.setAlpha(pbp);
                }
                // The indicator follows the scroll only when no tab click is in progress. It moves
                // to the right tab once tv_sp's top is at or above 70 dp from the top of the
                // screen, and back when it is below.
                if (!clickState) {
                    int[] local = new int[2];
                    tv_sp.getLocationOnScreen(local);
                    Log.e("zzp", "y: " + t + "，local" + (local[1] - UiUtil.dip2px(70)));
                    if (local[1] - UiUtil.dip2px(70) <= 0) {
                        if (menuState != 1) {
                            // The line slides by exactly the left tab's width, from under the left
                            // tab to under the right one; the reverse call below slides it back.
                            BLmove(0, ll_menu_left.getWidth());
                            menuState = 1;
                        }
                    } else {
                        if (menuState != 0) {
                            BLmove(ll_menu_left.getWidth(), 0);
                            menuState = 0;
                        }
                    }
                }
            }
        });

        r_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResources().getString(R.string.kefu);
            }
        });
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick1 filters repeated taps so the dialog is not opened twice in a row.
                if (OtherUtils.isFastClick1()) {
                    return;
                }

                if (mallSKUChooseDialog == null) {
                    // The dialog takes the detail as it is at the first tap, which may still be
                    // null if no load has finished.
                    mallSKUChooseDialog = new MallSKUChooseDialog(mMallGoodsDetailInfoActivity, R.style.bottomDialog, mallGoodsDetailInfo);
                    mallSKUChooseDialog.setOnSkuChoosedCallBack(new MallSKUChooseDialog.OnSkuChoosedCallBack() {
                        @Override
                        public void onSure(MallGoodsDetailInfo.Goods_skus goods_skus,int num) {
                            // The chosen SKU and count are stored before the thread starts,
                            // because verifyGoods reads them from the fields.
                            mMallGoodsDetailInfoActivity.buyCount = num;
                            MallGoodsDetailInfoActivity.this.goods_skus = goods_skus;
                            // verifyGoods builds and sends a network request, so it runs on a new
                            // thread rather than on the dialog's click thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    verifyGoods();
                                }
                            }.start();
                        }
                    });
                }

                mallSKUChooseDialog.show();

                //设置弹框大小
                Window window = mallSKUChooseDialog.getWindow();
                //底部显示
                window.setGravity(Gravity.BOTTOM);
                //动画
                window.setWindowAnimations(R.style.main_menu_animStyle);

                //设置窗体大小
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }


        });
        tv_getshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded detail. ShareNewActivity receives the id, type, name,
                // recommendation text and the DetailTotalInfo summary, with goods_type_prop always
                // sent empty and share_type "4".
                Intent intent = new Intent();
                intent.setClass(mMallGoodsDetailInfoActivity, ShareNewActivity.class);
                if (mallGoodsDetailInfo != null) {
                    intent.putExtra("goods_id", mallGoodsDetailInfo.getGoods_id());
                    intent.putExtra("goods_type", mallGoodsDetailInfo.getGoods_type());
                    intent.putExtra("goods_type_prop", "");
                    intent.putExtra("goodsInfo", creatTotalInfo());
                    intent.putExtra("share_type", "4");
                    intent.putExtra("goods_name", mallGoodsDetailInfo.getGoods_name());
                    intent.putExtra("recommend_content", mallGoodsDetailInfo.getGoods_recommand());

                    startActivity(intent);
                } else {
                    ToastUtils.show("数据加载中，请稍后");
                }
            }
        });
        // One listener closes the screen from the round back button, the fake title's back button
        // and the no-goods page's back area.
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        r_fake_back = (RelativeLayout) findViewById(R.id.r_fake_back);
        r_fake_back.setOnClickListener(backClick);
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(backClick);
        rl_nogood_back.setOnClickListener(backClick);
        btn_nogood_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every registered order detail, my-order and goods detail screen through
                // the application and flags needtoIndex. After the loop it saves needreflash in
                // shared preferences.
                List<Activity> mallList = BaseApplication.getMallList();
                for (int i = 0; i < mallList.size(); i++) {
                    if (mallList.get(i) instanceof MallOrderDetailAcitvity ||
                            mallList.get(i) instanceof SelfMallMyOrderActivity ||
                            mallList.get(i) instanceof MallGoodsDetailInfoActivity) {
                        BaseApplication.getBaseApplication().removeActivity(mallList.get(i));
                    }
                    SharedPfUtils.saveData(mMallGoodsDetailInfoActivity, "needtoIndex", true);
                    finish();
                }
                SharedPfUtils.saveData(mMallGoodsDetailInfoActivity, "needreflash", true);
            }
        });

        // Taken-down goods get the unavailable layout at once; getGoodsInfo repeats this on every
        // resume instead of requesting data.
        if (xiajia) {
            rl_hasgood.setVisibility(View.GONE);
            rl_no_good.setVisibility(View.VISIBLE);
            ivBeginPlay.setVisibility(View.GONE);
        }
    }

    /**
     * 创建DetailTotalInfo
     *
     * @return
     */
    private DetailTotalInfo creatTotalInfo() {
        // Copies the detail into the summary object the share screen expects; callers must ensure
        // mallGoodsDetailInfo is loaded. Both promotion_price and allNewPrice are filled from the
        // before-activity promotion price.
        DetailTotalInfo detailTotalInfo = new DetailTotalInfo();
        detailTotalInfo.setGoods_id(mallGoodsDetailInfo.getGoods_id());
        detailTotalInfo.setGoods_name(mallGoodsDetailInfo.getGoods_name());
        detailTotalInfo.setGoods_image(mallGoodsDetailInfo.getGoods_image());
        detailTotalInfo.setFinal_price(mallGoodsDetailInfo.getGoods_price_new());
        detailTotalInfo.setPrice(mallGoodsDetailInfo.getGoods_price_old());
        detailTotalInfo.setSold_quantity(mallGoodsDetailInfo.getSold_quantity());
        detailTotalInfo.setPromotion_price(mallGoodsDetailInfo.getPromotion_price_active_before());
        detailTotalInfo.setAllNewPrice(mallGoodsDetailInfo.getPromotion_price_active_before());
        detailTotalInfo.setMinimum_promotion_price(mallGoodsDetailInfo.getMinimum_promotion_price());
        return detailTotalInfo;
    }

    //绘制底下蓝色的线
    private void initBottomLine() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) r_fake_title_center.getLayoutParams();
        // Integer division centers the line under the left tab: a 180 px tab and a 40 px line give
        // x = 90 - 20 = 70.
        v_bottom_line.setX(ll_menu_left.getWidth() / 2 - v_bottom_line.getLayoutParams().width / 2);
        menu_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickState is raised before scrolling so the scroll listener does not move the
                // line again while the smooth scroll runs.
                clickState = true;
                if (menuState != 0) {
                    BLmove(ll_menu_left.getWidth(), 0);
                }
                menuState = 0;
                // The left tab always scrolls back to the very top, even when the indicator is
                // already there and no animation is started.
                s_all.smoothScrollTo(0, 0);
            }
        });
        menu_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickState = true;
                if (menuState != 1) {
                    BLmove(0, ll_menu_left.getWidth());
                }
                int[] local = new int[2];
                tv_sp.getLocationOnScreen(local);
                Log.e("zzp", "getScrollY: " + s_all.getScrollY());
                menuState = 1;
                // The target puts tv_sp exactly 70 dp below the screen top, the same threshold the
                // scroll listener uses. For example, scrollY 100, tv_sp at 900 px and 70 dp = 210
                // px give a target of 790.
                s_all.smoothScrollTo(0, s_all.getScrollY() + local[1] - UiUtil.dip2px(70));
            }
        });

    }

    //验证商品状态是否正确
    private void verifyGoods() {
        // Runs on the thread started by the SKU dialog callback. With no detail loaded it only
        // dismisses a loading dialog and sends nothing.
        if (mallGoodsDetailInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } else {
            Map<String, String> mapall = new HashMap<String, String>();
            mapall.put("code", SplashActivity.code);
            mapall.put("goods_id", mallGoodsDetailInfo.getGoods_id());
            mapall.put("goods_name", mallGoodsDetailInfo.getGoods_name());
            try {
                // The JSONArray is built only as a format check. goods_image is set from the SKU
                // image when the detail's goods_image parses, and left out of the request when it
                // does not.
                new JSONArray(mallGoodsDetailInfo.getGoods_image());
                mapall.put("goods_image", goods_skus.getSku_image());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Prices, id and name come from the chosen SKU, so goods_skus must be non-null here;
            // onSure sets it before starting this thread.
            mapall.put("goods_price_old", goods_skus.getSku_price());
            mapall.put("goods_price_new", goods_skus.getSku_final_price());
            // The price is scaled to cents and then rounded. For example, "12.34" gives "1234". A
            // tui_price that is not numeric is sent as "0".
            mapall.put("tui_price", OtherUtils.isNumeric(mallGoodsDetailInfo.getTui_price()) ? Math.round(Double.parseDouble(mallGoodsDetailInfo.getTui_price()) * 100) + "" : "0");
            mapall.put("tui_flag", mallGoodsDetailInfo.getTui_flag());

            mapall.put("sku_id", goods_skus.getSku_id());
            mapall.put("sku_name", goods_skus.getSku_name());


            // getMapAll is applied before the signature, so sign is computed last, over the full
            // parameter set that is sent.
            mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
            try {
                mapall.put("sign", HttpConBase.createSign(mapall));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/mall/verifyGoods", mapall, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A verified SKU opens the order confirmation screen with the detail,
                            // the SKU, the count and the address id. The SKU dialog is then
                            // dismissed, on the UI thread because the callback may not run there.
                            Intent intent = new Intent();
                            intent.setClass(MallGoodsDetailInfoActivity.this, MallOrderSureActivity.class);
                            if (mallGoodsDetailInfo != null) {
                                intent.putExtra("info", mallGoodsDetailInfo);
                            }
                            if (goods_skus != null) {
                                intent.putExtra("goods_skus", goods_skus);
                            }
                            intent.putExtra("goods_type", goods_type);
                            intent.putExtra("addressId", defaultAddressId);
                            intent.putExtra("goodsId", goodsId);
                            intent.putExtra("changci_id", mChangci_id);
                            intent.putExtra("playUrl", playUrl);
                            intent.putExtra("buyCount", buyCount);
                            startActivityForResult(intent, DETAIL_ADRRES);
                            canToSure = true;
                            if (mallSKUChooseDialog != null) {
                                mallSKUChooseDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null)
                                loadingDialog.dismiss();
                            // A state of "1" from the sender switches to the unavailable-goods
                            // page. Any other failure reloads the detail, so prices and stock are
                            // refreshed, and shows the server message.
                            if (HttpSenderPlus.getInstance().getState().equals("1")) {
                                rl_no_good.setVisibility(View.VISIBLE);
                                ivBeginPlay.setVisibility(View.GONE);
                                rl_hasgood.setVisibility(View.GONE);
                            } else {
                                getHttpData();
                                ToastUtils.show(mMallGoodsDetailInfoActivity, msg);
                            }
                            canToSure = true;
                        }
                    });
                }
            });
        }
    }


    /**
     * Sends goods_id with goods_type "3" to /live/goodsDetailLiveShow from a new thread. Unlike
     * the other requests, the map is signed without going through BaseMap.getMapAll. A success
     * changes nothing on screen; a failure shows the message.
     */
    private void beginLiving() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> mapall = new HashMap<String, String>();
                mapall.put("code", SplashActivity.code);
                mapall.put("goods_id", goodsId);
                mapall.put("goods_type", "3");
                try {
                    mapall.put("sign", HttpConBase.createSign(mapall));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(MallGoodsDetailInfoActivity.this, BaseApplication.getAppurl(), "/live/goodsDetailLiveShow", mapall, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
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
        }).start();
    }

    /**
     * Animates only the drawing of the line, x to x1 px horizontally over 400 ms with a slight
     * overshoot. fillAfter keeps it drawn at the end, while its layout x stays where
     * initBottomLine put it, so each move starts from 0 or from the tab width.
     */
    private void BLmove(int x, int x1) {
        TranslateAnimation translateAnimation = new TranslateAnimation(x, x1, 0, 0);
        translateAnimation.setDuration(400);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new OvershootInterpolator(1f));
        v_bottom_line.startAnimation(translateAnimation);
        // The listener is attached right after starting; onAnimationEnd still fires for this run
        // and is the only place clickState is cleared.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clickState = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 联网请求商品信息;
     */
    private void getGoodsInfo() {
        // Runs on the thread started by getHttpData. For taken-down goods it only posts the
        // unavailable layout, with null checks on views that are still null if onCreate stopped
        // before binding them.
        if (xiajia) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rl_hasgood != null) {
                        rl_hasgood.setVisibility(View.GONE);
                    }
                    if (rl_no_good != null) {
                        rl_no_good.setVisibility(View.VISIBLE);
                    }
                    if (ivBeginPlay != null)
                        ivBeginPlay.setVisibility(View.GONE);
                }
            });
        } else {
            Map<String, String> mapall = new HashMap<String, String>();
            mapall.put("code", SplashActivity.code);
            mapall.put("goods_id", goodsId);
            // Missing optional extras are sent as empty strings, and a missing goods_type as "0",
            // so every key is always present in the signed map.
            mapall.put("theme_id", theme_id == null ? "" : theme_id);
            mapall.put("changci_id", mChangci_id == null ? "" : mChangci_id);
            mapall.put("goods_type", goods_type == null ? "0" : goods_type);
            mapall.put("goods_type_prop", goods_type_prop == null ? "" : goods_type_prop);


            mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
            try {
                mapall.put("sign", HttpConBase.createSign(mapall));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/mall/goods_detail", mapall, new HttpSenderPlus.HttpCallBack() {
                @Override
                public void onSuccessful(String data) {
                    // The response is parsed on the callback thread. Views are only touched inside
                    // the posted runnable. Only the first load counts towards the browsing task.
                    final boolean firstShown = mallGoodsDetailInfo == null;
                    mallGoodsDetailInfo = JSON.parseObject(data, MallGoodsDetailInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl_hasgood.setVisibility(View.VISIBLE);
                            rl_no_good.setVisibility(View.GONE);
                            ivBeginPlay.setVisibility(View.GONE);
                            if ("1".equals(mCome_live)) {
                                ivBeginPlay.setVisibility(View.GONE);
                            } else {
                                if (mChangci_id == null) {
                                    ivBeginPlay.setVisibility(View.GONE);
                                } else {
                                    ivBeginPlay.setVisibility(View.GONE);
                                }
                            }
                            // The detail views are filled first, then the raw response is handed
                            // to addHuoyueView, and then the flash-sale bar is set from the same
                            // parsed detail.
                            initGoodsDetail();
                            OtherUtils.addHuoyueView(mMallGoodsDetailInfoActivity, data);
                            initQiangGou();
                            if (firstShown) {
                                getBrowseGoods();
                            }
                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A state of "98" from the sender means the goods cannot be shown and
                            // the unavailable layout replaces the page; other failures only show a
                            // message.
                            if (HttpSenderPlus.getInstance().getState().equals("98")) {
                                rl_hasgood.setVisibility(View.GONE);
                                rl_no_good.setVisibility(View.VISIBLE);
                                ivBeginPlay.setVisibility(View.GONE);
                            } else {
                                ToastUtils.show(mMallGoodsDetailInfoActivity, msg);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * 判断抢购罩子的显示与隐藏
     */
    private void initQiangGou() {
        // The flash-sale bar shows only when is_show_qiang is "1". button_type "1" is a running
        // sale with stock left and a countdown, and "2" and "3" are upcoming sales today or
        // tomorrow. Any other button_type leaves the bar's inner views as they were, while a null
        // one throws in the switch.
        if (mallGoodsDetailInfo != null) {
            String isShowQiang = mallGoodsDetailInfo.getIs_show_qiang();
            String buttonType = mallGoodsDetailInfo.getButton_type();
            if (TextUtils.equals("1", isShowQiang)) {
                llTimer.setVisibility(View.VISIBLE);

                switch (buttonType) {
                    case "1":
                        llQiangBg.setBackgroundColor(getResources().getColor(R.color.color3fc6f8));
                        // A null remaining count shows "0". Otherwise the text reads "仅剩" + count
                        // + "件", for example "仅剩5件".
                        tvLimitNum.setText(mallGoodsDetailInfo.getYu() == null ? "0" : "仅剩" + mallGoodsDetailInfo.getYu() + "件");
                        llBuyDate1.setVisibility(View.GONE);
                        llBuyDate2.setVisibility(View.VISIBLE);
                        // time is in seconds and the countdown takes milliseconds, so "90" gives
                        // 90000. A non-integer time makes parseInt throw.
                        int time = Integer.parseInt(mallGoodsDetailInfo.getTime());
                        myCountDown.setDownTime(time * 1000,null);
                        initTime();
                        llBuyNormal.setVisibility(View.VISIBLE);
                        llBuyLimit.setVisibility(View.GONE);
                        break;
                    case "2":
                        llQiangBg.setBackgroundColor(getResources().getColor(R.color.color4eba00));
                        tvLimitNum.setText(mallGoodsDetailInfo.getZong() == null ? "0" : "限量" + mallGoodsDetailInfo.getZong() + "件");
                        llBuyDate1.setVisibility(View.VISIBLE);
                        tvTimeTodayTomorow.setText("今日");
                        // date is expected as "HH:mm": "10:30" shows 10 and 30. A value without a
                        // colon makes date[1] throw.
                        String[] date = mallGoodsDetailInfo.getDate().split(":");
                        tvTimeHour.setText(date[0]);
                        tvTimeMinute.setText(date[1]);
                        llBuyDate2.setVisibility(View.GONE);

                        llBuyNormal.setVisibility(View.GONE);
                        llBuyLimit.setVisibility(View.VISIBLE);
                        // For upcoming sales the normal buy button is hidden and the limit button
                        // is shown but disabled until the sale starts.
                        llBuyLimit.setEnabled(false);

                        break;
                    case "3":
                        llQiangBg.setBackgroundColor(getResources().getColor(R.color.color4eba00));
                        tvLimitNum.setText(mallGoodsDetailInfo.getZong() == null ? "0" : "限量" + mallGoodsDetailInfo.getZong() + "件");
                        llBuyDate1.setVisibility(View.VISIBLE);
                        tvTimeTodayTomorow.setText("明日");
                        String[] date1 = mallGoodsDetailInfo.getDate().split(":");
                        tvTimeHour.setText(date1[0]);
                        tvTimeMinute.setText(date1[1]);
                        llBuyDate2.setVisibility(View.GONE);
                        llBuyNormal.setVisibility(View.GONE);
                        llBuyLimit.setVisibility(View.VISIBLE);
                        llBuyLimit.setEnabled(false);
                        break;
                }
            } else {
                llTimer.setVisibility(View.GONE);
            }
        }
    }

    private void initTime() {
        // When the countdown ends the sale bar hides, the normal buy button returns and the detail
        // is reloaded, so the next button_type from the server takes over.
        myCountDown.setDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onFinish() {
                llTimer.setVisibility(View.GONE);
                llBuyLimit.setVisibility(View.GONE);
                llBuyNormal.setVisibility(View.VISIBLE);
                getHttpData();
            }
        });
        myCountDown.startDownTimer();
    }

    /**
     * 加载商品详情数据
     */
    private void initGoodsDetail() {
        // Runs on the UI thread after every successful load and rebuilds each section, so it must
        // replace earlier content rather than append to it.
        initBannerView();
        tv_price_new.setText(mallGoodsDetailInfo.getGoods_price_new());
        tv_price_old.setText("原价：￥" + mallGoodsDetailInfo.getGoods_price_old());
        tv_goods_name.setText(mallGoodsDetailInfo.getGoods_name());
        tv_goods_recommand.setText(mallGoodsDetailInfo.getGoods_recommand());
        tv_promotion_price.setText(mallGoodsDetailInfo.getPromotion_price_active_before() + "元");
        tv_price_zimai.setText(mallGoodsDetailInfo.getPromotion_price());
        tv_goods_name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AndroidUtils.copyToBoard(tv_goods_name.getText().toString(), mMallGoodsDetailInfoActivity, "商品标题复制成功");
                return false;
            }
        });
        String promotion_price = mallGoodsDetailInfo.getPromotion_price();
        // Both the BigDecimal constructor and parseFloat need promotion_price to be non-null and
        // numeric.
        BigDecimal decimal = new BigDecimal(mallGoodsDetailInfo.getPromotion_price());
        if(Float.parseFloat(mallGoodsDetailInfo.getPromotion_price())>100){
            // Rounding half up, prices above 100 lose their
            // decimals: "123.50" shows "124" and "123.49" shows "123". Exactly "100.00" is not
            // above 100 and keeps its decimals. A non-numeric promotion_price throws in the
            // BigDecimal constructor before this check is reached.
            promotion_price = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        }
        tv_price_zimai.setText(promotion_price);

        // A non-null, non-empty fav_id means the goods are in the favourites; addMallFav and
        // delMallFav keep it in sync after each toggle.
        if (mallGoodsDetailInfo.getFav_id() != null && !mallGoodsDetailInfo.getFav_id().isEmpty() && !mallGoodsDetailInfo.getFav_id().equals("")) {
            setFavImage(true);//已收藏
        } else {
            setFavImage(false);//未收藏
        }
        initLabs();
        // A missing or empty address shows a grey prompt instead of the dark address text.
        if (mallGoodsDetailInfo.getAddress() != null && mallGoodsDetailInfo.getAddress().length() > 0) {
            tv_address.setText(mallGoodsDetailInfo.getAddress());
            tv_address.setTextColor(Color.parseColor("#4e4e4e"));
        } else {
            tv_address.setText("请设置收货地址");
            tv_address.setTextColor(Color.parseColor("#A8A8A8"));
        }
        // With tui_flag "1" the label reads "推米抵" + tui_price + "元", for example "推米抵5.5元". Empty,
        // "0", "0.0" and "0.00" give "推米抵0元". Otherwise the label is INVISIBLE, so it keeps its
        // space in the layout.
        if ("1".equals(mallGoodsDetailInfo.getTui_flag())) {
            tv_tm_flag.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder("推米抵");
            if (!TextUtils.isEmpty(mallGoodsDetailInfo.getTui_price()) && !"0".equals(mallGoodsDetailInfo.getTui_price()) && !"0.00".equals(mallGoodsDetailInfo.getTui_price()) && !"0.0".equals(mallGoodsDetailInfo.getTui_price())) {
                builder.append(mallGoodsDetailInfo.getTui_price());
                builder.append("元");
            } else {
                builder.append("0元");
            }
            tv_tm_flag.setText(builder.toString());
        } else {
            tv_tm_flag.setVisibility(View.INVISIBLE);
        }
        tv_goods_remark.setText(mallGoodsDetailInfo.getGoods_remark());
        initDetailImgs(mallGoodsDetailInfo.getGoods_detail_images(), ll_detail_imgs);
        // The SKU image, package and price-remark sections appear only when their field is
        // non-empty and not "[]". Each field must be non-null, since length() is called first.
        if (mallGoodsDetailInfo.getGoods_sku_images().length() > 0 && !mallGoodsDetailInfo.getGoods_sku_images().equals("[]")) {
            ll_goods_sku_title.setVisibility(View.VISIBLE);
            initDetailImgs(mallGoodsDetailInfo.getGoods_sku_images(), ll_goods_sku_images);
        } else {
            ll_goods_sku_title.setVisibility(View.GONE);
        }
        if (mallGoodsDetailInfo.getGoods_package().length() > 0 && !mallGoodsDetailInfo.getGoods_package().equals("[]")) {
            ll_goods_package_title.setVisibility(View.VISIBLE);
            initYPText(mallGoodsDetailInfo.getGoods_package(), ll_goods_package);
        } else {
            ll_goods_package_title.setVisibility(View.GONE);
        }
        if (mallGoodsDetailInfo.getGoods_price_remark().length() > 0 && !mallGoodsDetailInfo.getGoods_price_remark().equals("[]")) {
            ll_goods_price_remark_title.setVisibility(View.VISIBLE);
            initYPText(mallGoodsDetailInfo.getGoods_price_remark(), ll_goods_price_remark);
        } else {
            ll_goods_price_remark_title.setVisibility(View.GONE);
        }
        // Each successful load resets the address id to the server's, including any address picked
        // in the chooser before the reload.
        defaultAddressId = mallGoodsDetailInfo.getAddress_id();
        r_into_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mMallGoodsDetailInfoActivity, MallAddressChooseActivity.class);
                // The chooser is sent the address picked earlier in this screen if there is one,
                // joined as province + city + county + street, and otherwise the detail's address.
                String address = mallGoodsDetailInfo.getAddress();
                if (mallAddressInfo != null) {
                    address = mallAddressInfo.getProvince() + mallAddressInfo.getCity() + mallAddressInfo.getCounty() + mallAddressInfo.getAddress();
                }
                it.putExtra("moren_address", address);
                it.putExtra("address_id", mallGoodsDetailInfo.getAddress_id());
                startActivityForResult(it, DETAIL_ADRRES);
            }
        });
        ll_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new loading dialog is made for each tap and kept in the field, so onResume and
                // the request callbacks can dismiss it.
                loadingDialog = new LoadingDialog(mMallGoodsDetailInfoActivity, R.style.custom_dialog2);
                loadingDialog.setLoadingStr("加载中");
                loadingDialog.setCancelable(false);
                showOrCloseLoading(0);
                new Thread() {
                    @Override
                    public void run() {
                        // The current fav_id picks the request: delete when set, add when empty.
                        // Both run on a new thread.
                        if (mallGoodsDetailInfo.getFav_id() != null && !mallGoodsDetailInfo.getFav_id().isEmpty() && !mallGoodsDetailInfo.getFav_id().equals("")) {
                            delMallFav();
                        } else {
                            addMallFav();
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 显示或者隐藏加载框
     *
     * @param showOrClose 0显示，其他隐藏
     */
    public void showOrCloseLoading(int showOrClose) {
        // showOrClose 0 shows the dialog and any other value dismisses it. Before the first
        // favourite tap there is no dialog and nothing happens.
        if (loadingDialog == null) {
            return;
        }
        if (showOrClose == 0) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置收藏按钮图标
     */
    private void setFavImage(boolean isFav) {
        if (isFav) {
            iv_shoucang.setImageResource(R.mipmap.shoucang);
        } else {
            iv_shoucang.setImageResource(R.mipmap.shoucang_no);
        }
    }

    /**
     * 添加收藏
     */
    private void addMallFav() {
        // Posts goods_id to /fav/addMall. On success the fav_id returned by the server is stored
        // in the detail, so the next tap deletes that favourite.
        Map<String, String> mapall = new HashMap<String, String>();
        mapall.put("code", SplashActivity.code);
        mapall.put("goods_id", mallGoodsDetailInfo.getGoods_id());

        mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
        try {
            mapall.put("sign", HttpConBase.createSign(mapall));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/fav/addMall", mapall, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is parsed inside the UI runnable; the returned ShouCangInfo
                        // must be non-null for its fav_id to be read.
                        ShouCangInfo shouCangInfo = ParseJsonCommon.parseJsonDataToObjectInner(data, ShouCangInfo.class);
                        mallGoodsDetailInfo.setFav_id(shouCangInfo.getFav_id());
                        ToastUtils.show("收藏成功");
                        setFavImage(true);
                        showOrCloseLoading(1);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrCloseLoading(1);
                        ToastUtils.show(mMallGoodsDetailInfoActivity, msg);
                    }
                });
            }
        });
    }


    /**
     * 删除收藏
     */
    private void delMallFav() {
        // Posts the stored fav_id to /fav/del. Both success and failure clear fav_id and show the
        // unfavourited icon, so the next tap always adds again.
        Map<String, String> mapall = new HashMap<String, String>();
        mapall.put("code", SplashActivity.code);
        mapall.put("fav_id", mallGoodsDetailInfo.getFav_id());

        mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
        try {
            mapall.put("sign", HttpConBase.createSign(mapall));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/fav/del", mapall, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFavImage(false);
                        mallGoodsDetailInfo.setFav_id("");
                        ToastUtils.show("收藏成功");
                        showOrCloseLoading(1);
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setFavImage(false);
                        mallGoodsDetailInfo.setFav_id("");
                        showOrCloseLoading(1);
                        ToastUtils.show(mMallGoodsDetailInfoActivity, msg);
                    }
                });
            }
        });
    }

    private void initYPText(String ypText, LinearLayout ll) {
        if (ll != null) {
            ll.removeAllViews();
        }
        // Splits on newlines and drops empty lines: "a\n\nb" gives two rows. Each row is converted
        // with ToDBC before stringFilter is applied.
        String[] tests = ypText.split("\n");

        for (int i = 0; i < tests.length; i++) {
            if (tests[i].length() > 0) {
                LinearLayout contentView = (LinearLayout) View.inflate(mMallGoodsDetailInfoActivity, R.layout.dialog_qy_test, null);
                TextView tv_test = (TextView) contentView.findViewById(R.id.tv_content);
                tv_test.setText(QYGuiZeDialog.stringFilter(QYGuiZeDialog.ToDBC(tests[i])));
                ll.addView(contentView);
            }
        }
    }

    /**
     * data must be a JSON array of image URLs: '["u1","u2"]' adds two full-width images with a
     * placeholder and error picture. Invalid JSON leaves the container empty, because it was
     * cleared first.
     */
    private void initDetailImgs(String data, LinearLayout ll) {
        if (ll != null) {
            ll.removeAllViews();
        }
        JSONArray bannerData;
        try {
            bannerData = new JSONArray(data);
            for (int i = 0; i < bannerData.length(); i++) {
                ResizableImageView im_detail_img = new ResizableImageView(mMallGoodsDetailInfoActivity);
                LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                im_detail_img.setLayoutParams(imgLp);
                // optString returns "" for a non-string entry, so such an entry still adds an
                // image view showing the fallback picture.
                PicassoUtils.loadImageWithHolderAndError(mMallGoodsDetailInfoActivity, bannerData.optString(i), R.mipmap.picture, R.mipmap.picture, im_detail_img);
                ll.addView(im_detail_img);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initLabs() {
        if (ll_labs != null) {
            ll_labs.removeAllViews();
        }
        // The tag list must be non-null; an empty list leaves ll_labs empty but still installs the
        // touch listener.
        ArrayList<MallGoodsDetailInfo.Goods_service_tags> labs = mallGoodsDetailInfo.getGoods_service_tags();
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < labs.size(); i++) {
            MallGoodsDetailInfo.Goods_service_tags labInfo = labs.get(i);
            RelativeLayout lab_all = new RelativeLayout(mMallGoodsDetailInfoActivity);
            lab_all.setLayoutParams(lp);
            TextView tv_lab = new TextView(mMallGoodsDetailInfoActivity);
            tv_lab.setText(labInfo.getTags_name());//文字
            tv_lab.setPadding(UiUtil.dip2px(5), 0, UiUtil.dip2px(5), 0);//文字左右间距
            try {
                // Colours that Color.parseColor rejects fall back to #cccccc, for the text here
                // and for the background in makeLabStyle.
                tv_lab.setTextColor(Color.parseColor(labInfo.getTags_color()));//文字颜色
            } catch (NumberFormatException e) {
                tv_lab.setTextColor(Color.parseColor("#cccccc"));//颜色格式错误时用默认色
            } catch (IllegalArgumentException e) {
                tv_lab.setTextColor(Color.parseColor("#cccccc"));//颜色格式错误时用默认色
            }
            tv_lab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            lab_all.addView(tv_lab);
            ImageView im_lab_bk = new ImageView(mMallGoodsDetailInfoActivity);
            // Measuring with UNSPECIFIED gives the text its natural size. The background image is
            // then given exactly that size, so the pill fits the label text.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_lab.measure(w, h);
            im_lab_bk.setLayoutParams(new RelativeLayout.LayoutParams(tv_lab.getMeasuredWidth(), tv_lab.getMeasuredHeight()));//背景大小
            im_lab_bk.setBackground(makeLabStyle(labInfo.getTags_color()));//背景颜色线条
            try {
                // The tinted shape is added after the text, so it is drawn over the text at 15
                // percent alpha.
                im_lab_bk.setAlpha(0.15f);//背景透明度
            } catch (java.lang.Exception e) {

            }
            lab_all.addView(im_lab_bk);


            ll_labs.addView(lab_all);
            // Tapping a single tag, or touching any child through the layout's own callback, opens
            // the same dialog listing all tags.
            lab_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomDialog(labs);
                }
            });
        }
        ll_labs.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
            @Override
            public void onTouchSubproject(int index) {
                showBottomDialog(labs);
            }
        });
    }

    /**
     * A new dialog is built on every tap. Its window is set to bottom, full width with the shared
     * menu animation, and then it is shown.
     */
    private void showBottomDialog(ArrayList<MallGoodsDetailInfo.Goods_service_tags> labs) {
        MallLabsDialog mallLabsDialog = new MallLabsDialog(this, R.style.bottomDialog,labs);

        Window window = mallLabsDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mallLabsDialog.show();
    }

    /**
     * 制作圆形线条框
     *
     * @param color
     * @return
     */
    private GradientDrawable makeLabStyle(String color) {
        // Corner radius 50 px gives a pill shape for the small tags. Any failure to parse the
        // colour, including other exceptions, falls back to #cccccc.
        GradientDrawable labStyle = new GradientDrawable();
        labStyle.setCornerRadius(50);
        try {
            labStyle.setColor(Color.parseColor(color));
        } catch (NumberFormatException e) {
            labStyle.setColor(Color.parseColor("#cccccc"));//颜色格式错误时用默认色
        } catch (IllegalArgumentException e) {
            labStyle.setColor(Color.parseColor("#cccccc"));//颜色格式错误时用默认色
        } catch (Exception e) {
            labStyle.setColor(Color.parseColor("#cccccc"));//线条 永远不要返回null 防止nullPoint错误
        }
        return labStyle;

    }

    private void initBannerView() {
        List<String> bannerList = new ArrayList<>();
        // goods_image must be a JSON array of URLs. The old banner is removed only after parsing
        // succeeds, so invalid JSON leaves the previous banner in place.
        if (mallGoodsDetailInfo.getGoods_image() != null && mallGoodsDetailInfo.getGoods_image().length() > 0) {
            try {
                JSONArray bannerData = new JSONArray(mallGoodsDetailInfo.getGoods_image());
                for (int i = 0; i < bannerData.length(); i++) {
                    bannerList.add(bannerData.optString(i));
                }
                if (r_banner != null) {
                    r_banner.removeAllViews();
                }
                bannerView = (MyBanner) View.inflate(mMallGoodsDetailInfoActivity, R.layout.mall_index_banner, null);
                bannerView.setBannerStyle(1);
                bannerView.setImageLoader(new GlideImageLoader());
                bannerView.setImages(bannerList);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getIndicator().getLayoutParams();
                // The indicator is lifted 20 dp from the banner's bottom edge and placed with
                // gravity value 6.
                lp.bottomMargin = UiUtil.dip2px(20);
                bannerView.getIndicator().setLayoutParams(lp);
                bannerView.setIndicatorGravity(6);
                bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // The fresh banner is added and started on every load; the previous one was
                // removed just before.
                r_banner.addView(bannerView);
                bannerView.start();
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is read as an address, whatever the request or result code.
        // The "address" extra must be present, or getAddressId fails on null.
        if (data != null) {
            mallAddressInfo = (MallAddressInfo) data.getSerializableExtra("address");
            defaultAddressId = mallAddressInfo.getAddressId();
            // The address row shows the picked address as province + city + county + street,
            // joined with no separator.
            tv_address.setText(mallAddressInfo.getProvince() + mallAddressInfo.getCity() + mallAddressInfo.getCounty() + mallAddressInfo.getAddress());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * With a network, the page layout is shown and getGoodsInfo runs on a new thread. Without one,
     * a toast appears and the no-network layout with the retry button replaces the page.
     */
    private void getHttpData() {
        if (NetWork.isNetworkAvalible(MallGoodsDetailInfoActivity.this)) {
            rl_hasgood.setVisibility(View.VISIBLE);
            home_zi_nowefi.setVisibility(View.GONE);
            new Thread() {
                @Override
                public void run() {
                    getGoodsInfo();
                }
            }.start();
        } else {
            ToastUtils.show(MallGoodsDetailInfoActivity.this, "网络异常");
            home_zi_nowefi.setVisibility(View.VISIBLE);
            rl_hasgood.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen, for example the order screen, resets these flags and
        // any loading dialog, and then reloads the detail.
        canToSure = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        getHttpData();

        // After 300 ms, post() waits for tv_address's next layout before reading its line count.
        // Two or more lines make the address row 67 dp tall, otherwise 52 dp. The delay is counted
        // from resume, not from the end of the load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_address != null)
                    tv_address.post(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) r_into_address.getLayoutParams();
                            if (tv_address.getLineCount() >= 2) {
                                lp.height = UiUtil.dip2px(67);
                            } else {
                                lp.height = UiUtil.dip2px(52);
                            }
                            r_into_address.setLayoutParams(lp);
                        }
                    });
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the dialog, count and SKU here makes the next buy start from a fresh dialog
        // with quantity 1 and no SKU chosen.
        mallSKUChooseDialog = null;
        mMallGoodsDetailInfoActivity.buyCount = 1;
        mMallGoodsDetailInfoActivity.goods_skus = null;
        canToSure = true;
    }

    //查看商品的任务是否完成
    public void getBrowseGoods() {
        // Called only after the first successful load. It posts task_type "1" to /taskSum on the
        // shared pool, and on success checks for a reward reminder.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> mapall = new HashMap<String, String>();
                mapall.put("code", SplashActivity.code);
                mapall.put("task_type", "1");

                mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
                try {
                    mapall.put("sign", HttpConBase.createSign(mapall));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/taskSum", mapall, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //轮询逛店铺任务
                                getIsPerfomr();
                            }
                        });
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
        });
    }

    //轮询逛店铺任务
    public void getIsPerfomr() {
        // Posts task_type "1" to /rewardReminder on the shared pool. The parsed model is kept in
        // mRewardReminderModel because ToastMessage and jump read it later on the UI thread.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> mapall = new HashMap<String, String>();
                mapall.put("code", SplashActivity.code);
                mapall.put("task_type", "1");

                mapall = BaseMap.getMapAll(mapall, mMallGoodsDetailInfoActivity);
                try {
                    mapall.put("sign", HttpConBase.createSign(mapall));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(mMallGoodsDetailInfoActivity, BaseApplication.getAppurl(), "/rewardReminder", mapall, new HttpSenderPlus.HttpCallBack() {
                    @Override
                    public void onSuccessful(String data) {
                        mRewardReminderModel = JSON.parseObject(data, RewardReminderModel.class);
                        if (mRewardReminderModel != null) {
                            // Type "1" opens the reward dialog and type "2" shows a clickable
                            // toast; any other type shows nothing.
                            if ("1".equals(mRewardReminderModel.getType())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessage(mRewardReminderModel.getType());
                                    }
                                });
                            } else if ("2".equals(mRewardReminderModel.getType())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastMessage(mRewardReminderModel.getType());
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("2222");
                                }
                            });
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
        });
    }

    /**
     * Type "1" shows a full dialog with the reminder text, with this activity as listener so its
     * receive button reaches onReceiveAward. Any other type shows a ClickToast carrying the text
     * and the target URL.
     */
    private void ToastMessage(String type) {
        if ("1".equals(type)) {
            RewardReminderDialog rewardReminderDialog = new RewardReminderDialog(this, R.style.FullHeightDialog, mRewardReminderModel.getRemind_text());
            rewardReminderDialog.setListener(this);
            rewardReminderDialog.show();
        } else {
            ClickToast.showToast(this, 1, mRewardReminderModel.getRemind_text(), mRewardReminderModel.getTo_url(), "detail", 0);
        }
    }


    @Override
    public void onReceiveAward(Context context) {
        jump();
    }

    /**
     * Opens the reminder's to_url in WebActivity with a fixed title and a slide transition;
     * mRewardReminderModel must already be set by getIsPerfomr.
     */
    private void jump() {
        Intent intentfaq = new Intent(this, WebActivity.class);
        intentfaq.putExtra("url", mRewardReminderModel.getTo_url());
        intentfaq.putExtra("title", "我的推米");
        startActivity(intentfaq);
        overridePendingTransition(R.anim.to_right, R.anim.to_left);
    }
}
