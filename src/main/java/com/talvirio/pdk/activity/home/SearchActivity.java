/*
 * Runs a product search screen: it takes a keyword from the launching intent or the text box and
 * shows results from one of four shopping sources, chosen by intoType, in one RecyclerView built
 * from vlayout section adapters. The search button, the platform tabs, refresh, retry and
 * load-more reset or advance page and net_page, then run searchSelf for the mall (intoType 2) or
 * searchLocal for the others on a worker thread. The sort tabs and the coupon switch call
 * searchLocal directly. Responses come back to the main thread through runOnUiThread. When the
 * platform search fails, comes back empty or adds fewer than ten items, goNet appends a header and
 * a second grid and searchNet fills netGoodList; from then on searchWhere is 1 and load-more pages
 * the network list. The tab order comes from server weights kept in platformList, so tabs are
 * addressed by position, not by platform.
 */
package com.talvirio.pdk.activity.home;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.talvirio.commonlib.bean.SearchPlatformBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.SelfMall.Activity.MallGoodsDetailInfoActivity;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.adapter.TextAdapter;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.dialog.LoadingDialog;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.FanbeiQfInfoModel;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.vo.VoSortBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.com.httpsender.HttpSenderPlus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_guanbi)
    ImageView ivGuanbi;
    @BindView(R.id.searchnew_et_hint)
    EditText searchnewEtHint;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.searchnew_tv_search)
    LinearLayout searchnewTvSearch;
    @BindView(R.id.tv_zonghe)
    TextView tvZonghe;
    @BindView(R.id.line_zonghe)
    View lineZonghe;
    @BindView(R.id.ll_zonghe)
    LinearLayout llZonghe;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.line_yongjin)
    View lineYongjin;
    @BindView(R.id.ll_yongjin)
    LinearLayout llYongjin;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.line_xiaoliang)
    View lineXiaoliang;
    @BindView(R.id.ll_xiaoliang)
    LinearLayout llXiaoliang;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.line_jiage)
    View lineJiage;
    @BindView(R.id.iv_jiage)
    ImageView ivJiage;
    @BindView(R.id.ll_jiage)
    LinearLayout llJiage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_yongjin_fanbei)
    LinearLayout llYongjinFanbei;
    @BindView(R.id.ll_condition)
    LinearLayout llCondition;
    /**
     * Back-to-top arrow. Tapping it scrolls the list to position 0 and hides it. The scroll-state
     * listener shows it only while the first visible position is above 18.
     */
    @BindView(R.id.home_arraw)
    ImageView homeArraw;
    /**
     * Network-error view. It is shown when the device is offline, or when a request fails while
     * goodList is still empty. The retry button or a successful response hides it again.
     */
    @BindView(R.id.home_zi_nowefi)
    LinearLayout homeZiNowefi;
    @BindView(R.id.message_fragment_tv_retro)
    TextView messageFragmentTvRetro;
    /**
     * Retry button inside the network-error view. Its listener restarts the current search from
     * page 1 and net_page 1.
     */
    @BindView(R.id.home_fragment_tv_retro)
    LinearLayout homeFragmentTvRetro;
    /**
     * Empty-result view. setAdapter2 and setSelfAdapter show it when a response leaves nothing to
     * display.
     */
    @BindView(R.id.home_zi_nogoods)
    LinearLayout homeZiNogoods;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcf)
    PtrClassicFrameLayout pcf;
    /**
     * Sort and coupon filter bar. It is hidden whenever intoType is 2, because searchSelf sends
     * neither an order nor a coupon flag.
     */
    @BindView(R.id.ll_condition_quan)
    LinearLayout llConditionQuan;
    @BindView(R.id.home_rl_arrow)
    RelativeLayout homeRlArrow;
    @BindView(R.id.iv_fanbei)
    ImageView ivFanbei;
    @BindView(R.id.ll_search_finish)
    LinearLayout llSearchFinish;
    /**
     * Platform tab strip. handlerRecyclerViewScrollStatus hides it on an upward fling and shows it
     * on a downward one, and the error paths hide it.
     */
    @BindView(R.id.ll_tab_top)
    LinearLayout llTabTop;
    @BindView(R.id.ll_tb)
    LinearLayout llTb;
    @BindView(R.id.ll_pdd)
    LinearLayout llPdd;
    @BindView(R.id.ll_jd)
    LinearLayout llJd;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    /**
     * The four tab labels are positional, not tied to a platform. resetPlatformView writes the
     * labels of platformList entries 0, 1, 2 and 3 into tvTb, tvPdd, tvJd and tvSelf, and the tab
     * click handlers pass those same slot numbers to onClickPlatform.
     */
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.tv_pdd)
    TextView tvPdd;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.line_tb)
    View lineTb;
    @BindView(R.id.line_pdd)
    View linePdd;
    @BindView(R.id.line_jd)
    View lineJd;
    @BindView(R.id.line_self)
    View lineSelf;
    /**
     * Coupon-only switch. A tap flips isQuan and restarts the search, and switchButtonAnim swaps
     * the switchDown background and slides the switchUp image across it.
     */
    @BindView(R.id.r_switch)
    RelativeLayout rSwitch;
    @BindView(R.id.switch_down)
    ImageView switchDown;
    @BindView(R.id.switch_up)
    ImageView switchUp;
    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout rlTitleSousuo;
    @BindView(R.id.tv_custorMessage)
    TextView tvCustorMessage;
    @BindView(R.id.tv_systemMessage)
    TextView tvSystemMessage;
    private SystemBarTintManager tintManager;
    private String newKeyWord;// 搜索关键词
    /**
     * 0 while paging follows the platform or mall search (page). 1 once goNet has started the
     * whole-network search; after that, load-more raises net_page and calls goNet instead.
     */
    private int searchWhere;
    /**
     * Adapter actually set on the RecyclerView; it wraps mDelegateAdapter in the pull-to-refresh
     * library's header/footer adapter.
     */
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Ordered list sections. It starts with mGoodsAdapterSearch alone, and goNet appends
     * mTextAdapter and goodsAdapter the first time it runs. goNet checks for that starting count
     * of one.
     */
    private DelegateAdapter mDelegateAdapter;
    /**
     * Blocking loading dialog that the user cannot cancel; the search paths that show it rely on
     * the response callbacks to dismiss it.
     */
    private LoadingDialog mCheckDialog;
    /**
     * Grid for whole-network results. It was built over netGoodList, and its item clicks read
     * netGoodList by position.
     */
    private GoodsAdapter2 goodsAdapter;
    /**
     * Grid for platform or mall results. It was built over goodList, and its item clicks read
     * goodList by position, so the two must stay in step.
     */
    private GoodsAdapter2 mGoodsAdapterSearch;

    /**
     * 网络商品数据
     */
    private List<Object> netGoodList;
    /**
     * Holds the last network page parsed when net_page is above 1, before it is appended to
     * netGoodList.
     */
    private List<Object> netZiList;
    /**
     * 本地商品数据
     */
    private List<Object> goodList;
    /**
     * Holds the last platform or mall page parsed when page is above 1, before it is appended to
     * goodList. setAdapter also checks its size to decide whether to fall back to goNet.
     */
    private List<Object> ziList;
    private int screenWidth;
    /**
     * Image size given to both goods grids. onCreate sets it to a square half the screen width.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Caption size and position given to both goods grids, anchored at the bottom centre.
     */
    private FrameLayout.LayoutParams paramsText;
    /**
     * Codes for intoType. initTabView also compares tab slot indexes against these same numbers.
     */
    private final int SHOP_TYPE_PDD = 0;
    private final int SHOP_TYPE_TB = 1;
    private final int SHOP_TYPE_ZY = 2;
    private final int SHOP_TYPE_JD = 3;
    private int order = 0; // 0:综合排序 2:佣金 6:销量 3、4:价格
    private int intoType = 0;// 0:拼多多 1:淘宝 2：自营平台 3:京东

    /**
     * Keyword candidates from the launching intent. initEditText takes the last non-empty one in
     * the order his, hot, find, keyword.
     */
    private String mHis;
    private String mHot;
    private String mFind;
    private String mKeyword;
    /**
     * Coupon-only flag toggled by rSwitch. searchLocal sends it as is_quan "1" or "0", while
     * searchNet sends it as isQuan "2" or "1".
     */
    private boolean isQuan;
    /**
     * Header section above the network grid. setAdapter2 calls setView(1) and sets its text when
     * network items arrive, and each new search calls setView(0) first.
     */
    private TextAdapter mTextAdapter;
    private TextAdapter mFooterAdapter;
    /**
     * 1-based page of the platform or mall search, sent as page. Every new search resets it to 1,
     * and load-more raises it while searchWhere is 0.
     */
    int page = 1;
    /**
     * 1-based page of the network search, sent by searchNet. setAdapter2 replaces netGoodList on
     * page 1 and appends on later pages.
     */
    int net_page = 1;
    private int srceenWidth = 0;
    /**
     * Half of the window width, computed in onCreate.
     */
    int maxWidth = 0;
    // 列表的 id
    private String list_id_str = "";
    // 搜索id
    private String search_id_str = "";

    /**
     * Platforms in ascending order of server weight. It stays empty until the searchcpsorder
     * callback fills it, and its positions decide which platform each tab stands for.
     */
    private ArrayList<VoSortBean> platformList = new ArrayList<>();
    private Animation mAnimEnter;
    private Animation mAnimExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On KitKat and later the status bar is made translucent and tinted with the pinkyt colour
        // resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 设置点顶栏颜色
            tintManager.setStatusBarTintResource(R.color.pinkyt);
        }
        // ImmersionBar then switches the status-bar text and icons to the dark style.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setContentView(R.layout.search_activity);

        // Binding needs the inflated layout, so it follows setContentView; everything below uses
        // the bound views.
        ButterKnife.bind(this);

        Intent it = getIntent();
        // A missing extra leaves intoType at 0, the pdd code.
        intoType = it.getIntExtra("intoType", 0);
        mHis = it.getStringExtra("his");
        mHot = it.getStringExtra("hot");
        mFind = it.getStringExtra("find");
        mKeyword = it.getStringExtra("keyword");

        // The mall (2) gets no sort or coupon bar.
        if (intoType == 2) {
            llConditionQuan.setVisibility(View.GONE);
        } else {
            llConditionQuan.setVisibility(View.VISIBLE);
        }

        // The four lists must exist before initRV, because initGoodsAdapter hands goodList and
        // netGoodList to the grids.
        searchWhere = 0;
        goodList = new ArrayList<Object>();
        ziList = new ArrayList<Object>();
        netGoodList = new ArrayList<Object>();
        netZiList = new ArrayList<Object>();
        // Screen width sets the item image and caption sizes below.
        srceenWidth = AndroidUtils.getWidth(BaseApplication.getContext());

        // The dialog is shown before a blocking search and dismissed in the response callbacks.
        mCheckDialog = new LoadingDialog(this, R.style.custom_dialog2);
        mCheckDialog.setLoadingStr("数据加载中");
        mCheckDialog.setCancelable(false);
        mCheckDialog.setCanceledOnTouchOutside(false);

        // initEditText must come before initRV. It fills the text box, which initGoodsAdapter
        // reads to choose its "0" or "1" flag, and it sets newKeyWord, which is tested below.
        initEditText();

        ziList = new ArrayList<Object>();

        // Item image area, a square half the screen width; on a 1080-pixel-wide screen it is 540
        // by 540.
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;

        // Caption area at the bottom centre. On a 1080-pixel-wide screen, 1080 × 0.46 = 496.8 and
        // 1080 × 0.061 = 65.88, which the int casts truncate to 496 by 65.
        paramsText = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsText.width = (int) (srceenWidth * 0.46);
        paramsText.height = (int) (srceenWidth * 0.061);
        maxWidth = AndroidUtils.getWidth(this) / 2;

        // Tab labels and the highlighted tab arrive later through initTabData, so the first search
        // can start before the tab order is known.
        initTabData();
        // initRV creates both goods adapters, so it must run before initGoodsListener attaches
        // click handlers to them.
        initRV();
        initListener();
        initGoodsListener();

        // The commission notice is fetched in parallel and does not affect the search.
        getFanbeiQfInfo();
        // An initial search runs only when one of the intent extras supplied a keyword.
        if (newKeyWord != null && newKeyWord.length() > 0) {
            if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                mCheckDialog.show();
                // The request runs off the main thread; the callbacks post view changes back and
                // dismiss the dialog.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (intoType == 2) {
                            searchSelf();
                        } else {
                            searchLocal();
                        }
                    }
                }).start();
            } else {//网络错误 显示网络错误界面
                // Offline start: show the network-error view and hide the list chrome;
                // refreshComplete stops any pull indicator.
                ToastUtils.show("网络异常");
                homeRlArrow.setVisibility(View.GONE);
                homeArraw.setVisibility(View.GONE);
                homeZiNowefi.setVisibility(View.VISIBLE);
                homeZiNogoods.setVisibility(View.GONE);
                llConditionQuan.setVisibility(View.GONE);
                llTabTop.setVisibility(View.GONE);
                pcf.refreshComplete();
            }
        } else {
            ToastUtils.show("搜索内容不能为空");
        }

    }

    /**
     * Fetches the platform weights. On success it sorts platformList, relabels the four tabs and
     * highlights the tab for the current intoType, in that order, because initTabView looks up
     * intoType in the freshly sorted list. Only the success path is handled here; until it runs,
     * platformList is empty and tab taps leave intoType unchanged.
     */
    private void initTabData() {
        DataManager.getInstance().searchcpsorder(new CommonCallback<SearchPlatformBean>() {
            @Override
            public void onSuccess(SearchPlatformBean searchPlatformBean) {
                resetPlatformList(searchPlatformBean);
                resetPlatformView();

                initTabView();
            }
        });
    }

    //对拼多多 淘宝 自营平台 京东使用权重进行排序
    private void resetPlatformList(SearchPlatformBean cpsOrderBean) {
        // A null bean leaves the previous list as it was. Otherwise the list is rebuilt from
        // scratch, so repeated callbacks do not duplicate entries.
        if (cpsOrderBean != null) {
            platformList.clear();

            String pdd = cpsOrderBean.getPdd();
            String tb = cpsOrderBean.getTb();
            String jd = cpsOrderBean.getJd();
            String mall = cpsOrderBean.getMall();

            addPlatform("pdd", pdd);
            addPlatform("tb", tb);
            addPlatform("jd", jd);
            addPlatform("mall", mall);

            // Sorts by ascending weight, so the smallest value takes slot 0. Example: pdd 3, tb 1,
            // jd 2, mall 4 sorts to tb, jd, pdd, mall.
            Collections.sort(platformList, new Comparator<VoSortBean>() {
                @Override
                public int compare(VoSortBean voSortBean, VoSortBean t1) {
                    return voSortBean.getValue() - t1.getValue();
                }
            });
        }
    }

    /**
     * Skips a platform whose weight is empty, so the list can hold fewer than four entries. A
     * non-empty weight must be a decimal integer for Integer.parseInt.
     */
    private void addPlatform(String platform, String value) {
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(value)) {
            int valueInt = Integer.parseInt(value);
            VoSortBean voSortBean = new VoSortBean(platform, valueInt);
            platformList.add(voSortBean);
        }
    }

    /**
     * Highlights the tab whose slot holds the current platform. The SHOP_TYPE constants serve here
     * only as slot numbers: 0 is tvTb, 1 is tvPdd, 3 is tvSelf and the final else (2) is tvJd.
     * Example with the order tb, jd, pdd, mall and intoType 0: getPlatform gives "pdd" and
     * getIndex gives 2, so tvJd, which shows the pdd label, is highlighted.
     */
    private void initTabView() {
        String platform = getPlatform(intoType);
        int index = getIndex(platform);
        // A platform missing from the list falls back to slot 0.
        if (index < 0) {
            index = 0;
        }
        if (index == SHOP_TYPE_TB) {
            tvTb.setTextColor(getResources().getColor(R.color.color9B));
            lineTb.setVisibility(View.INVISIBLE);

            tvPdd.setTextColor(getResources().getColor(R.color.color25));
            linePdd.setVisibility(View.VISIBLE);

            tvSelf.setTextColor(getResources().getColor(R.color.color9B));
            lineSelf.setVisibility(View.INVISIBLE);

            tvJd.setTextColor(getResources().getColor(R.color.color9B));
            lineJd.setVisibility(View.INVISIBLE);
        } else if (index == SHOP_TYPE_PDD) {
            tvTb.setTextColor(getResources().getColor(R.color.color25));
            lineTb.setVisibility(View.VISIBLE);

            tvPdd.setTextColor(getResources().getColor(R.color.color9B));
            linePdd.setVisibility(View.INVISIBLE);

            tvSelf.setTextColor(getResources().getColor(R.color.color9B));
            lineSelf.setVisibility(View.INVISIBLE);

            tvJd.setTextColor(getResources().getColor(R.color.color9B));
            lineJd.setVisibility(View.INVISIBLE);
        } else if (index == SHOP_TYPE_JD) {
            tvTb.setTextColor(getResources().getColor(R.color.color9B));
            lineTb.setVisibility(View.INVISIBLE);

            tvPdd.setTextColor(getResources().getColor(R.color.color9B));
            linePdd.setVisibility(View.INVISIBLE);

            tvSelf.setTextColor(getResources().getColor(R.color.color25));
            lineSelf.setVisibility(View.VISIBLE);

            tvJd.setTextColor(getResources().getColor(R.color.color9B));
            lineJd.setVisibility(View.INVISIBLE);
        } else {
            tvTb.setTextColor(getResources().getColor(R.color.color9B));
            lineTb.setVisibility(View.INVISIBLE);

            tvPdd.setTextColor(getResources().getColor(R.color.color9B));
            linePdd.setVisibility(View.INVISIBLE);

            tvSelf.setTextColor(getResources().getColor(R.color.color9B));
            lineSelf.setVisibility(View.INVISIBLE);

            tvJd.setTextColor(getResources().getColor(R.color.color25));
            lineJd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the position of the first entry whose key equals platform. It returns -1 when the
     * list is null, the key is empty or nothing matches.
     */
    private int getIndex(String platform) {
        int index = -1;
        if (platformList == null) {
            return index;
        }

        if (TextUtils.isEmpty(platform)) {
            return index;
        }
        for (int i = 0; i < platformList.size(); i++) {
            VoSortBean voSortBean = platformList.get(i);
            if (voSortBean != null) {
                String key = voSortBean.getKey();
                if (TextUtils.equals(key, platform)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Maps an intoType code to its weight key. An unknown code gives an empty string, which
     * getIndex turns into -1.
     */
    private String getPlatform(int type) {
        String platform = "";
        switch (type) {
            case SHOP_TYPE_PDD:
                platform = "pdd";
                break;
            case SHOP_TYPE_TB:
                platform = "tb";
                break;
            case SHOP_TYPE_ZY:
                platform = "mall";
                break;
            case SHOP_TYPE_JD:
                platform = "jd";
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * Writes each sorted entry's label into the tab at the same slot. With fewer than four entries
     * the remaining tabs keep their previous text.
     */
    private void resetPlatformView() {
        if (platformList != null) {
            if (platformList.size() > 0) {
                VoSortBean voSortBean = platformList.get(0);
                String key = voSortBean.getKey();
                String platform = UiUtil.getPlatform(key);
                tvTb.setText(platform);
            }

            if (platformList.size() > 1) {
                VoSortBean voSortBean = platformList.get(1);
                String key = voSortBean.getKey();
                String platform = UiUtil.getPlatform(key);
                tvPdd.setText(platform);
            }

            if (platformList.size() > 2) {
                VoSortBean voSortBean = platformList.get(2);
                String key = voSortBean.getKey();
                String platform = UiUtil.getPlatform(key);
                tvJd.setText(platform);
            }

            if (platformList.size() > 3) {
                VoSortBean voSortBean = platformList.get(3);
                String key = voSortBean.getKey();
                String platform = UiUtil.getPlatform(key);
                tvSelf.setText(platform);
            }
        }
    }

    /**
     * Each non-empty extra overwrites the one before it, so keyword wins over find, find over hot
     * and hot over his. With no extra at all, newKeyWord stays null and onCreate skips the first
     * search.
     */
    private void initEditText() {
        if (mHis != null && !mHis.equals("") && mHis.length() > 0) {
            newKeyWord = mHis;
            searchnewEtHint.setText(newKeyWord);
        }
        if (mHot != null && !mHot.equals("") && mHot.length() > 0) {
            newKeyWord = mHot;
            searchnewEtHint.setText(newKeyWord);
        }
        if (mFind != null && !mFind.equals("") && mFind.length() > 0) {
            newKeyWord = mFind;
            searchnewEtHint.setText(newKeyWord);
        }
        if (mKeyword != null && mKeyword.length() > 0 && !mKeyword.equals("")) {
            newKeyWord = mKeyword;
            searchnewEtHint.setText( mKeyword + "");
        }
        // The clear button is shown only when the box holds non-blank text.
        if (searchnewEtHint.getText().toString().trim().length() > 0) {
            ivGuanbi.setVisibility(View.VISIBLE);
        } else {
            ivGuanbi.setVisibility(View.GONE);
        }
        // Places the caret at the trimmed text length.
        searchnewEtHint.setSelection(searchnewEtHint.getText().toString().trim().length());
    }

    /**
     * Builds the list as a VirtualLayoutManager over a DelegateAdapter whose first and, at first,
     * only section is the search grid. goNet later appends the header and the network grid behind
     * it.
     */
    private void initRV() {
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 1);
        recyclerview.setRecycledViewPool(viewPool);
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        VirtualLayoutManager manager = new VirtualLayoutManager(BaseApplication.getContext());
        recyclerview.setLayoutManager(manager);

        mDelegateAdapter = new DelegateAdapter(manager, false);

        initGoodsAdapter(this);

        mDelegateAdapter.addAdapter(mGoodsAdapterSearch);

        mAdapter = new RecyclerAdapterWithHF(mDelegateAdapter);
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * 获取返呗佣金规则
     */
    private void getFanbeiQfInfo() {
        // Runs on the shared normal pool. It builds the request map, takes the map
        // BaseMap.getMapAll returns, and signs it last so the sign covers every other entry. If
        // signing throws, the request is still sent, without a sign.
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, SearchActivity.this);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost(SearchActivity.this, BaseApplication.getAppurl(), "/fanbeiQfInfo", params, new HttpSenderPlus.HttpCallBack() {

                    @Override
                    public void onSuccessful(final String data) {

                        // Parsed off the main thread; only the view update below is posted.
                        final FanbeiQfInfoModel model = JSON.parseObject(data, FanbeiQfInfoModel.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The notice is shown only when is_info_show is exactly "1"; any
                                // other value, empty or missing, hides it.
                                if (!TextUtils.isEmpty(model.getIs_info_show()) && "1".equals(model.getIs_info_show())) {
                                    llYongjinFanbei.setVisibility(View.VISIBLE);
                                    tvDescription.setText(model.getFanbei_info());
                                } else {
                                    llYongjinFanbei.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(final String msg) {

                        // A failed request shows the message as a toast and hides the notice.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(msg);
                                llYongjinFanbei.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }
        });
    }

    //隐藏时重新显示平台 tab
    private void setTabVisible() {
        // Shows the platform tab strip again if a fling or an error path hid it.
        if (llTabTop.getVisibility() == View.GONE) {
            llTabTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a tab slot into an intoType through the sorted platformList. Example with the order
     * tb, jd, pdd, mall: slot 3 holds mall, so intoType becomes 2 and the search goes to
     * searchSelf. If the list is still short or the key is unknown, intoType keeps its value.
     */
    private void onClickPlatform(int index) {
        if (platformList.size() > index) {
            VoSortBean voSortBean = platformList.get(index);
            String platform = voSortBean.getKey();
            int type = getPlatform(platform);
            if (type != -1) {
                intoType = type;
            }
        }
    }

    //商家对应的于id
    private int getPlatform(String platform) {
        // Maps a weight key back to its intoType code, the reverse of getPlatform(int). An empty
        // or unknown key gives -1, which onClickPlatform ignores.
        int value = -1;
        if (!TextUtils.isEmpty(platform)) {
            switch (platform) {
                case "tb": {
                    value = SHOP_TYPE_TB;
                    break;
                }case "pdd": {
                    value = SHOP_TYPE_PDD;
                    break;
                }case "jd": {
                    value = SHOP_TYPE_JD;
                    break;
                }case "mall": {
                    value = SHOP_TYPE_ZY;
                    break;
                }default:
                    break;
            }
        }
        return value;
    }

    /**
     * Wires every control that starts or pages a search. Each search path first trims the text box
     * into newKeyWord and stops with a toast if it is empty, then checks connectivity. When
     * offline, it shows the network-error view and hides the tab strip and filter bar instead of
     * searching.
     */
    private void initListener() {

        // Coupon switch: flips isQuan with its animation, resets paging and data, and reruns
        // searchLocal so the new is_quan value applies from page 1. An empty keyword returns
        // before the flag changes.
        rSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }

                if (isQuan) {
                    switchButtonAnim(false);
                    isQuan = false;
                } else {
                    switchButtonAnim(true);
                    isQuan = true;
                }

                page = 1;
                net_page = 1;
                searchWhere = 0;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.GONE);//未操作前，先不显示底部的加载状态
                    mCheckDialog.show();
                    mTextAdapter.setView(0);
                    // clearAllData also resets both page counters and searchWhere, so the new
                    // search starts with the platform request again.
                    clearAllData();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            searchLocal();
                        }
                    }).start();
                } else {
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tab slot 0 (tvTb). Each of the four tab handlers highlights its own slot and maps the
        // slot to intoType through onClickPlatform. It then clears old results and runs searchSelf
        // or searchLocal, depending on the resulting intoType.
        llTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }

                tvTb.setTextColor(getResources().getColor(R.color.color25));
                lineTb.setVisibility(View.VISIBLE);

                tvPdd.setTextColor(getResources().getColor(R.color.color9B));
                linePdd.setVisibility(View.INVISIBLE);

                tvSelf.setTextColor(getResources().getColor(R.color.color9B));
                lineSelf.setVisibility(View.INVISIBLE);

                tvJd.setTextColor(getResources().getColor(R.color.color9B));
                lineJd.setVisibility(View.INVISIBLE);

                // Must run before the search thread starts, because that thread reads intoType.
                onClickPlatform(0);

                page = 1;
                net_page = 1;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.GONE);
                    clearAllData();
                    mCheckDialog.show();
                    mTextAdapter.setView(0);

                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    }).start();
                } else {
                    ToastUtils.show("网络异常");
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeRlArrow.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }
            }
        });

        // Tab slot 1 (tvPdd); its label is whichever platform sorted second.
        llPdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }

                tvTb.setTextColor(getResources().getColor(R.color.color9B));
                lineTb.setVisibility(View.INVISIBLE);

                tvPdd.setTextColor(getResources().getColor(R.color.color25));
                linePdd.setVisibility(View.VISIBLE);

                tvSelf.setTextColor(getResources().getColor(R.color.color9B));
                lineSelf.setVisibility(View.INVISIBLE);

                tvJd.setTextColor(getResources().getColor(R.color.color9B));
                lineJd.setVisibility(View.INVISIBLE);

                onClickPlatform(1);

                page = 1;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.GONE);
                    clearAllData();
                    mCheckDialog.show();
                    mTextAdapter.setView(0);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    }).start();
                } else {
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }
            }
        });

        // Tab slot 2 (tvJd), which holds the platform that sorted third.
        llJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }

                tvTb.setTextColor(getResources().getColor(R.color.color9B));
                lineTb.setVisibility(View.INVISIBLE);

                tvPdd.setTextColor(getResources().getColor(R.color.color9B));
                linePdd.setVisibility(View.INVISIBLE);

                tvSelf.setTextColor(getResources().getColor(R.color.color9B));
                lineSelf.setVisibility(View.INVISIBLE);

                tvJd.setTextColor(getResources().getColor(R.color.color25));
                lineJd.setVisibility(View.VISIBLE);

                onClickPlatform(2);

                page = 1;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.GONE);
                    clearAllData();
                    mCheckDialog.show();
                    mTextAdapter.setView(0);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    }).start();
                } else {
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }

            }
        });

        // Tab slot 3 (tvSelf), which holds the platform that sorted last.
        llSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }

                tvTb.setTextColor(getResources().getColor(R.color.color9B));
                lineTb.setVisibility(View.INVISIBLE);

                tvPdd.setTextColor(getResources().getColor(R.color.color9B));
                linePdd.setVisibility(View.INVISIBLE);

                tvSelf.setTextColor(getResources().getColor(R.color.color25));
                lineSelf.setVisibility(View.VISIBLE);

                tvJd.setTextColor(getResources().getColor(R.color.color9B));
                lineJd.setVisibility(View.INVISIBLE);

                onClickPlatform(3);

                page = 1;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.GONE);
                    clearAllData();
                    mCheckDialog.show();
                    mTextAdapter.setView(0);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // The mall runs searchSelf; the other platforms run searchLocal.
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    }).start();
                } else {
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }


            }
        });

        // Pull to refresh resets the counters but keeps the current items visible until the
        // response arrives. setAdapter or setSelfAdapter then replace goodList on page 1 if the
        // response holds goods.
        pcf.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    // The pull indicator is closed here because no request will close it.
                    pcf.refreshComplete();
                    return;
                }
                page = 1;
                net_page = 1;
                searchWhere = 0;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.VISIBLE);
                    // Refresh searches run on the shared normal pool rather than on a new thread.
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    });
                } else {
                    ToastUtils.show("网络异常");
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeRlArrow.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }
            }
        });

        // Load-more pages the network search through goNet while searchWhere is 1, and the
        // platform or mall search through page otherwise. Example: after page 2 of the local
        // search fell back to goNet, the next pull raises net_page from 1 to 2 and leaves page at
        // 2.
        pcf.setLoadMoreEnable(true);
        pcf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {// 上拉加载更多
                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.VISIBLE);
                    if (searchWhere == 1) {
                        net_page++;
                        goNet();
                    } else {
                        page++;
                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (intoType == 2) {
                                    searchSelf();
                                } else {
                                    searchLocal();
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.show("网络异常");
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeRlArrow.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }
            }
        });

        homeArraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerview.scrollToPosition(0);
                homeArraw.setVisibility(View.GONE);
            }
        });

        homeFragmentTvRetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the counters without clearing the lists; a response with goods
                // replaces them on page 1.
                page = 1;
                net_page = 1;
                searchWhere = 0;

                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeZiNowefi.setVisibility(View.GONE);
                    homeRlArrow.setVisibility(View.VISIBLE);
                    mCheckDialog.show();
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    });
                } else {
                    ToastUtils.show("网络异常");
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeRlArrow.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handlerRecyclerViewScrollStatus(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the keyboard.
                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);

                // Image loading resumes while the user drags or the list is idle, and pauses
                // during a fling, for Picasso requests tagged with the application context.
                Picasso picasso = Picasso.with(BaseApplication.getContext());
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag(BaseApplication.getContext());
                } else {
                    picasso.pauseTag(BaseApplication.getContext());
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPostion = linearManager.findFirstVisibleItemPosition();
                    // The arrow appears once the first visible adapter position is 19 or more.
                    if (firstItemPostion > 18) {
                        homeArraw.setVisibility(View.VISIBLE);
                    } else {
                        homeArraw.setVisibility(View.GONE);
                    }
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPostion = linearManager.findFirstVisibleItemPosition();
                    if (firstItemPostion > 18) {
                        homeArraw.setVisibility(View.VISIBLE);
                    } else {
                        homeArraw.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Shows the clear button whenever the box holds any character, spaces included, whereas
        // initEditText tests the trimmed text.
        searchnewEtHint.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    ivGuanbi.setVisibility(View.VISIBLE);
                } else {
                    ivGuanbi.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's search action saves the trimmed text to history through DaoManager with
        // the user code and hides the keyboard. It then runs the search button's handler through
        // callOnClick, which does the search. Returning false lets the editor go on with its
        // default handling.
        searchnewEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DaoManager.insertData(searchnewEtHint.getText().toString().trim(), SplashActivity.code);
                    AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                    searchnewTvSearch.callOnClick();
                }
                return false;
            }
        });
    }

    /**
     * Hides the platform tabs when the list is flung upward (dy above 2 pixels) and shows them
     * when it is flung downward (dy below -2). Moves of 2 pixels or less are ignored. Only the
     * settling state counts, so the strip does not change while a finger is still dragging.
     */
    private void handlerRecyclerViewScrollStatus(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 2) {//上滑
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                llTabTop.setVisibility(View.GONE);
            }
        } else if (dy < -2) {//下滑
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                llTabTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清空所有数据
     */
    private void clearAllData() {
        // Resets both page counters, searchWhere, all four lists and both grids, but not order.
        page = 1;
        net_page = 1;
        searchWhere = 0;
        // Lists are cleared in place and the grids emptied. The header and network sections that
        // goNet added stay in the delegate adapter, and isQuan and intoType keep their values.
        goodList.clear();
        ziList.clear();
        netGoodList.clear();
        netZiList.clear();

        goodsAdapter.clearData();
        mGoodsAdapterSearch.clearData();
    }

    /**
     * Attaches item and share handlers to both grids. Positions from goodsAdapter index
     * netGoodList and positions from mGoodsAdapterSearch index goodList, so each list must match
     * what its grid shows.
     */
    private void initGoodsListener() {

        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

                // A negative or out-of-range position, or a null list, shows a data-error toast
                // instead of opening a page.
                if (position >= 0 && netGoodList != null && position < netGoodList.size()) {
                    GoodsInfo info = (GoodsInfo) netGoodList.get(position);
                    // Mall goods open the mall detail page with only the goods id.
                    if (intoType == 2) {
                        Intent intent = new Intent(SearchActivity.this, MallGoodsDetailInfoActivity.class);
                        intent.putExtra("goodsId", info.getGoods_id());
                        intent.putExtra("needbackIndex", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    } else {
                        Intent intent = null;

                        // 根据不同平台进入不同详情页
                        if (intoType == SHOP_TYPE_PDD || intoType == SHOP_TYPE_JD) {
                            intent = new Intent(SearchActivity.this, GoodsDetails.class);
                        } else {
                            intent = new Intent(SearchActivity.this, TBDetailActivity.class);
                        }

                        intent.putExtra("intoType", intoType);
                        intent.putExtra("goods_id", "" + info.getGoods_id());
                        intent.putExtra("goodsSign", info.getGoodsSign());
                        intent.putExtra("zsDuoId", info.getZsDuoId());

                        // Derives goods_type for the detail page. It is "1" with prop "index" when
                        // flag or fire_flag is "1", else "2" with prop "app" when is_free is "1",
                        // else "0" with an empty prop. Example: flag "0", fire_flag "1", is_free
                        // "1" gives "1" and "index", because the first test wins.
                        String goods_type = "0";
                        String goods_type_prop = "";
                        if ((info.getFlag() != null && "1".equals(info.getFlag())) || (info.getFire_flag() != null && "1".equals(info.getFire_flag()))) {
                            goods_type = "1";
                            goods_type_prop = "index";
                        } else if (info.getIs_free() != null && "1".equals(info.getIs_free())) {
                            goods_type = "2";
                            goods_type_prop = "app";
                        } else {
                            goods_type = "0";
                        }

                        intent.putExtra("fire_flag", info.getFire_flag());

                        intent.putExtra("source", "0");

                        intent.putExtra("goods_type", goods_type);

                        // 京东商品使用
                        if (intoType == 3) {
                            intent.putExtra("goods_type", info.getGoods_type());
                            intent.putExtra("has_coupon", info.getHasCoupon());
                        }

                        intent.putExtra("goods_type_prop", goods_type_prop);
                        intent.putExtra("goods_pk_id", info.getGoods_pk_id());
                        intent.putExtra("quan_id", info.getQuan_id());
                        intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
                        intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());
                        intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());
                        intent.putExtra("shop_name", info.getMall_name());
                        intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                        intent.putExtra("theme_id", info.getTheme_id());
                        intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                        intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                        intent.putExtra("good_url", info.getGood_url());
                        intent.putExtra("coupon_discount", info.getCoupon_discount());
                        // list_id and search_id are sent only from the network grid; the search
                        // grid's handler does not send them.
                        intent.putExtra("list_id", list_id_str);

                        intent.putExtra("search_id", search_id_str);

                        startActivity(intent);

                        overridePendingTransition(R.anim.to_right, R.anim.to_left);
                    }

                } else {
                    ToastUtils.show("数据异常");
                }
            }

            // The share button opens the share page with the platform code and goods id, behind
            // the same bounds check.
            @Override
            public void OnButtonClick(int position) {

                if (position >= 0 && netGoodList != null && position < netGoodList.size()) {
                    GoodsInfo info = (GoodsInfo) netGoodList.get(position);

                    Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                    intent.putExtra("intoType", intoType);
                    intent.putExtra("goods_id", "" + info.getGoods_id());
                    startActivity(intent);

                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    ToastUtils.show("数据异常");
                }

            }
        });

        mGoodsAdapterSearch.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Reads the tapped item from goodList at the position the grid reports.
                GoodsInfo info = (GoodsInfo) goodList.get(position);

                if (intoType == 2) {
                    Intent intent = new Intent(SearchActivity.this, MallGoodsDetailInfoActivity.class);
                    intent.putExtra("goodsId", "" + info.getGoods_id());
                    intent.putExtra("needbackIndex", false);
                    startActivity(intent);
                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                } else {
                    Intent intent = null;
                    // 根据不同平台进入不同详情页
                    if (intoType == SHOP_TYPE_PDD || intoType == SHOP_TYPE_JD) {
                        intent = new Intent(SearchActivity.this, GoodsDetails.class);
                    } else {
                        intent = new Intent(SearchActivity.this, TBDetailActivity.class);
                    }

                    intent.putExtra("intoType", intoType);
                    intent.putExtra("goods_id", "" + info.getGoods_id());
                    intent.putExtra("goodsSign", info.getGoodsSign());
                    intent.putExtra("zsDuoId", info.getZsDuoId());

                    // goods_type_prop carries goods_pk_id only when goods_type is "12" and is
                    // empty otherwise. This grid passes the item's raw goods_type, not the derived
                    // value the network grid sends.
                    String goods_type_prop = "";
                    if (info.getGoods_type().equals("12")) {
                        goods_type_prop = info.getGoods_pk_id();
                    } else
                        goods_type_prop = "";
                    intent.putExtra("fire_flag", info.getFire_flag());
                    intent.putExtra("source", "0");
                    intent.putExtra("goods_type", info.getGoods_type());


                    intent.putExtra("goods_type_prop", goods_type_prop);
                    intent.putExtra("goods_pk_id", info.getGoods_pk_id());
                    intent.putExtra("quan_id", info.getQuan_id());
                    intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
                    intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());
                    intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());
                    intent.putExtra("shop_name", info.getMall_name());
                    intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                    intent.putExtra("theme_id", info.getTheme_id());
                    intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                    intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                    intent.putExtra("good_url", info.getGood_url());
                    intent.putExtra("coupon_discount", info.getCoupon_discount());
                    startActivity(intent);

                    overridePendingTransition(R.anim.to_right, R.anim.to_left);
                }

            }

            @Override
            public void OnButtonClick(int position) {
                GoodsInfo info = (GoodsInfo) goodList.get(position);

                Intent intent = new Intent(BaseApplication.getContext(), ShareNewActivity.class);
                intent.putExtra("goods_id", "" + info.getGoods_id());
                intent.putExtra("intoType", intoType);
                startActivity(intent);

                overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        });
    }

    /**
     * 自营平台搜索
     */
    private void searchSelf() {
        // Mall search for the current keyword and page. It sends only keyword, page and code, plus
        // BaseMap's additions and the sign, with no order or coupon flag. It has no network
        // fallback, so an empty result shows the empty-result view.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", newKeyWord);
        params.put("page", "" + page);
        params.put("code", SplashActivity.code);
        params = BaseMap.getMapAll(params, SearchActivity.this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpSenderPlus.getInstance().doPost(SearchActivity.this, BaseApplication.getAppurl(), "/search/mall", params, new HttpSenderPlus.HttpCallBack() {


            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the dialog closes, the error and empty views hide, and the
                        // sort bar stays hidden for the mall. The grid is emptied before
                        // setSelfAdapter refills it from goodList.
                        mCheckDialog.dismiss();
                        Log.i("local------data", data);
                        homeRlArrow.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.GONE);
                        llTabTop.setVisibility(View.VISIBLE);
                        mGoodsAdapterSearch.clearData();
                        setSelfAdapter(data);
                        pcf.refreshComplete();
                        // Both indicators close and load-more is re-enabled after each response,
                        // so the next pull can fetch page + 1.
                        pcf.loadMoreComplete(true);
                        pcf.setLoadMoreEnable(true);


                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        // On failure with items already shown, the list is kept and only the
                        // dialog and the refresh and load-more indicators close.
                        if (goodList.size() == 0) {
                            ToastUtils.show("服务器接口异常了");
                            homeRlArrow.setVisibility(View.GONE);
                            homeArraw.setVisibility(View.GONE);
                            homeZiNowefi.setVisibility(View.VISIBLE);
                            llConditionQuan.setVisibility(View.GONE);
                            llTabTop.setVisibility(View.GONE);
                            homeZiNogoods.setVisibility(View.GONE);

                        }
                        pcf.refreshComplete();
                        pcf.loadMoreComplete(true);
                        pcf.setLoadMoreEnable(true);

                    }
                });
            }

        });
    }

    /**
     * Merges a network response into netGoodList. On net_page 1 a non-empty goods array replaces
     * the list; on later pages it is parsed into netZiList and appended. An empty array is
     * detected by comparing the raw text with "[]". A JSON error, such as a missing goods key, is
     * only logged.
     */
    private void setAdapter2(String data) {

        try {
            JSONObject j = new JSONObject(data);
            String goods = j.getString("goods");
            if (net_page == 1) {
                if (!goods.equals("[]")) {
                    netGoodList.clear();
                    netGoodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                }

            } else {
                if (!goods.equals("[]")) {
                    netZiList.clear();
                    netZiList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                    netGoodList.addAll(netZiList);
                } else {
                    pcf.refreshComplete();
                }
            }

            // If either list has items, the network grid is updated, and the header is shown only
            // when netGoodList itself has items. If both are empty, the empty-result view appears
            // while the tabs and filter bar stay visible so they can still be changed.
            if ((netGoodList != null && netGoodList.size() != 0) || (goodList != null && goodList.size() != 0)) {
                if (netGoodList != null && netGoodList.size() != 0) {
                    mTextAdapter.setView(1);
                    mTextAdapter.setText("全网商品");
                    goodsAdapter.setIntoType(intoType);
                    // The second noticeAdapter argument is 0 when the list has items and 1 when it
                    // is empty, the same pattern setAdapter uses.
                    goodsAdapter.noticeAdapter(netGoodList, 0);
                } else {
                    goodsAdapter.noticeAdapter(netGoodList, 1);
                    pcf.refreshComplete();
                }
                if (netGoodList.size() <= 0 && netGoodList.size() > 0) {
                    pcf.refreshComplete();
                }
                if (netZiList.size() <= 0 && net_page > 1) {
                    pcf.refreshComplete();
                }
            } else {
                homeRlArrow.setVisibility(View.GONE);
                homeArraw.setVisibility(View.GONE);
                llConditionQuan.setVisibility(View.VISIBLE);
                llTabTop.setVisibility(View.VISIBLE);
                homeZiNowefi.setVisibility(View.GONE);
                homeZiNogoods.setVisibility(View.VISIBLE);

                pcf.refreshComplete();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same merge rule as setAdapter, for the mall. Page 1 replaces goodList when goods
     * is not "[]", and later pages parse into ziList and append. Example: page 1 gives 10 items
     * and page 2 gives 4, so goodList ends with 14 and the grid receives all 14.
     */
    private void setSelfAdapter(String data) {

        try {
            JSONObject j = new JSONObject(data);

            // The pull indicator closes before parsing, so it still closes if the goods key is
            // missing and getString throws.
            pcf.refreshComplete();

            String goods = j.getString("goods");

            pcf.refreshComplete();
            if (page == 1) {
                if (!goods.equals("[]")) {
                    goodList.clear();
                    goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                }
            } else {
                if (!goods.equals("[]")) {
                    ziList.clear();
                    ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                    goodList.addAll(ziList);
                }
            }

            Log.i("goooooooo", goodList.size() + "---" + page);
            if (goodList != null && goodList.size() != 0 && !goodList.equals("[]")) {
                mGoodsAdapterSearch.setIntoType(intoType);
                mGoodsAdapterSearch.noticeAdapter(goodList, 0);

                pcf.setLoadMoreEnable(true);
                pcf.loadMoreComplete(true);
                if (goodList.size() < 10 && goodList.size() > 0) {
                }
                if (goodList.size() < 10 && goodList.size() > 0 && page > 1) {
                }
            } else {
                // With nothing to show, the empty-result view takes the place of the list chrome.
                homeRlArrow.setVisibility(View.GONE);
                homeArraw.setVisibility(View.GONE);
                homeZiNowefi.setVisibility(View.GONE);
                homeZiNogoods.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 本地搜索
     */
    private void searchLocal() {
        // Platform search for newKeyWord at page, with the current order and coupon flag;
        // category_id is sent empty. The endpoint follows intoType: 3 goes to /search/jd, 0 to
        // /search/pdd and any other value to /search/taobao.
        String isQ;
        Map<String, String> params = new HashMap<String, String>();
        if (isQuan) {
            isQ = "1";
        } else {
            isQ = "0";
        }
        params.put("category_id", "");//没有选中的分类的时候 穿空
        params.put("keyword", newKeyWord);
        params.put("order", "" + order);
        params.put("page", "" + page);
        params.put("is_quan", isQ);
        params.put("hasFire", "0");
        params.put("code", SplashActivity.code);
        params.put("isgy", "0");
        // BaseMap.getMapAll returns the map that is sent. The sign is computed after it, over the
        // final entries, and added last.
        params = BaseMap.getMapAll(params, SearchActivity.this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String method;
        if (intoType == 3) {
            method = "/search/jd";
        } else if (intoType == 0) {
            method = "/search/pdd";
        } else {
            method = "/search/taobao";
        }

        HttpSenderPlus.getInstance().doPost(SearchActivity.this, BaseApplication.getAppurl(), method, params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.i("local------data", data);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCheckDialog != null)
                            mCheckDialog.dismiss();
                        homeRlArrow.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.VISIBLE);
                        llTabTop.setVisibility(View.VISIBLE);
                        // A response is rendered only if intoType is not 2 when it arrives, so
                        // platform goods do not fill the mall view.
                        if (intoType != 2) {
                            Log.e("searchActivity", "run: intoType = 2;" + intoType);
                            setAdapter(data);
                            pcf.refreshComplete();
                            pcf.loadMoreComplete(true);
                            pcf.setLoadMoreEnable(true);
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A failed platform search closes the indicators and falls straight back
                        // to the network search, whose callbacks dismiss the dialog.
                        pcf.refreshComplete();
                        pcf.loadMoreComplete(true);
                        pcf.setLoadMoreEnable(true);
                        goNet();

                    }
                });
            }

        });

    }

    /**
     * Merges a platform response into goodList and decides whether to add network results. On page
     * 1 a non-empty goods array replaces goodList, while an empty one leaves it as it was; callers
     * that start a new search empty it first through clearAllData. On later pages the new items go
     * through ziList and are appended.
     */
    private void setAdapter(String data) {
        try {

            JSONObject j = new JSONObject(data);

            String goods = j.getString("goods");

            if (page == 1) {
                if (!goods.equals("[]")) {
                    goodList.clear();
                    goodList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                }
            } else {
                ziList.clear();
                if (!goods.equals("[]")) {
                    ziList = ParseJsonCommon.parseJsonData(goods, GoodsInfo.class);
                    goodList.addAll(ziList);
                }
            }
            Log.i("goooooooo", goodList.size() + "---" + page);
            if (goodList != null && goodList.size() != 0 && !goodList.equals("[]")) {
                mGoodsAdapterSearch.setIntoType(intoType);
                mGoodsAdapterSearch.noticeAdapter(goodList, 0);


                // Fallback rule: fewer than ten items in total, or fewer than ten new items on a
                // later page, starts the network search. Example: page 1 gives 20 items, so there
                // is no fallback; page 2 gives 4, so ziList has 4, goNet runs and searchWhere
                // becomes 1.
                if (goodList.size() < 10) {
                    goNet();
                }
                if (page > 1 && ziList.size() < 10) {
                    goNet();
                }
            } else {
                // The platform returned nothing at all, so the grid gets its empty state and the
                // network search is tried.
                mGoodsAdapterSearch.noticeAdapter(goodList, 1);
                goNet();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //本地结果不足或失败时转全网搜索
    private void goNet() {
        // Adds the header and the network grid only while the delegate adapter still holds just
        // the search grid, so repeated calls do not stack sections. It sets searchWhere to 1
        // before starting searchNet on a new thread, so the next load-more pages net_page.
        if (mDelegateAdapter.getAdaptersCount() == 1) {
            mDelegateAdapter.addAdapter(mTextAdapter);
            mDelegateAdapter.addAdapter(goodsAdapter);
        }

        searchWhere = 1;
        new Thread(new Runnable() {

            @Override
            public void run() {
                searchNet();
            }
        }).start();
    }

    /**
     * 搜索网络
     */
    private void searchNet() {
        // Whole-network search using net_page. Its coupon flag is "2" for on and "1" for off,
        // unlike searchLocal. list_id is sent for every code except 1, and jd (3) also sends
        // source "0". The endpoint is /JDGoodsList for 3, /goodslist for 0 and /taoBaoGoodslist
        // otherwise.
        String isQ;
        String method;
        Map<String, String> params = new HashMap<String, String>();
        if (isQuan) {
            isQ = "2";
        } else {
            isQ = "1";
        }
        params.put("category_id", "");//没有选中的分类的时候 穿空
        params.put("keyword", newKeyWord);
        params.put("order", "" + order);
        params.put("page", "" + net_page);
        params.put("isQuan", "" + isQ);
        params.put("hasFire", "0");
        params.put("code", SplashActivity.code);

        params.put("isgy", "0");

        if (intoType != 1) {
            params.put("list_id", list_id_str == null ? "" : list_id_str);
        }
        if (intoType == 3) {
            method = "/JDGoodsList";
            params.put("source", "0");
        } else {
            if (intoType == 0) {
                method = "/goodslist";
            } else {
                method = "/taoBaoGoodslist";
            }
        }

        params = BaseMap.getMapAll(params, SearchActivity.this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(SearchActivity.this, BaseApplication.getAppurl(), method, params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                Log.i("net------data", data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mCheckDialog.dismiss();
                        homeRlArrow.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.VISIBLE);
                        llTabTop.setVisibility(View.VISIBLE);
                        // As in searchLocal, nothing is rendered while intoType is 2.
                        if (intoType != 2) {
                            setAdapter2(data);
                            pcf.refreshComplete();
                            pcf.loadMoreComplete(true);
                            pcf.setLoadMoreEnable(true);
                        }

                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCheckDialog.dismiss();
                        // The error view appears only when goodList is empty, so a failed network
                        // top-up keeps the platform results already on screen.
                        if (goodList.size() == 0) {
                            ToastUtils.show("服务器接口异常了");
                            homeRlArrow.setVisibility(View.GONE);
                            homeArraw.setVisibility(View.GONE);
                            homeZiNowefi.setVisibility(View.VISIBLE);
                            llConditionQuan.setVisibility(View.GONE);
                            llTabTop.setVisibility(View.GONE);
                            homeZiNogoods.setVisibility(View.GONE);

                        }
                        pcf.refreshComplete();
                        pcf.loadMoreComplete(true);
                        pcf.setLoadMoreEnable(true);

                    }
                });
            }

        });
    }

    /**
     * Creates the two grids, each with two columns of equal 50/50 weight, plus the header and a
     * footer TextAdapter. Both grids get the image and caption params built in onCreate, so those
     * must exist first. Each also gets a flag that is "0" if the text box held non-blank text at
     * this moment and "1" otherwise; later text changes do not update it.
     */
    public void initGoodsAdapter(Context context) {
        GridLayoutHelper gridlayoutHelper = new GridLayoutHelper(2);
        gridlayoutHelper.setWeights(new float[]{50, 50});
        goodsAdapter = new GoodsAdapter2(context, gridlayoutHelper, params, paramsText, netGoodList, searchnewEtHint.getText().toString().trim().length() > 0 ? "0" : "1");
        GridLayoutHelper gridlayoutHelper1 = new GridLayoutHelper(2);
        gridlayoutHelper1.setWeights(new float[]{50, 50});
        mGoodsAdapterSearch = new GoodsAdapter2(context, gridlayoutHelper1, params, paramsText, goodList, searchnewEtHint.getText().toString().trim().length() > 0 ? "0" : "1");
        GridLayoutHelper gridlayoutHelper2 = new GridLayoutHelper(2);
        gridlayoutHelper2.setWeights(new float[]{50, 50});

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        mTextAdapter = new TextAdapter(context, linearLayoutHelper, 0);
        LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
        mFooterAdapter = new TextAdapter(context, linearLayoutHelper1, 0);
    }

    @OnClick({R.id.ll_back, R.id.iv_guanbi, R.id.ll_zonghe, R.id.ll_yongjin, R.id.ll_xiaoliang, R.id.ll_jiage, R.id.searchnew_tv_search})
    public void onViewClicked(View view) {
        // Handles back, clear and the sort and search buttons. A sort tab reloads only when order
        // actually changes, except price, which flips between 3 and 4 on every tap; sort tabs
        // restart the search with searchLocal.
        switch (view.getId()) {
            case R.id.ll_back:
                // Closes the screen with a left-to-right slide.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.iv_guanbi:
                // Clearing the box leaves the results and newKeyWord unchanged.
                searchnewEtHint.setText("");
                ivGuanbi.setVisibility(View.GONE);
                break;
            case R.id.ll_zonghe:
                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                setTabVisible();

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                lineZonghe.setVisibility(View.VISIBLE);
                lineYongjin.setVisibility(View.INVISIBLE);
                lineXiaoliang.setVisibility(View.INVISIBLE);
                lineJiage.setVisibility(View.INVISIBLE);


                // Tapping the active sort tab again only redraws its underline.
                if (order != 0) {
                    clearAllData();
                    order = 0;
                    if (NetJudgeUtils
                            .getNetConnection(SearchActivity.this)) {
                        homeRlArrow.setVisibility(View.VISIBLE);
                        llConditionQuan.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                searchLocal();
                            }
                        }).start();
                    } else {
                        ToastUtils.show("网络异常");
                        homeRlArrow.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.GONE);
                        llTabTop.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ll_yongjin:
                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                setTabVisible();

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                lineZonghe.setVisibility(View.INVISIBLE);
                lineYongjin.setVisibility(View.VISIBLE);
                lineXiaoliang.setVisibility(View.INVISIBLE);
                lineJiage.setVisibility(View.INVISIBLE);


                if (order != 2) {
                    order = 2;
                    clearAllData();
                    if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                        homeRlArrow.setVisibility(View.VISIBLE);
                        llConditionQuan.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                searchLocal();
                            }
                        }).start();
                    } else {
                        ToastUtils.show("网络异常");
                        homeRlArrow.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.GONE);
                        llTabTop.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                    }
                }


                break;
            case R.id.ll_xiaoliang:
                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                setTabVisible();

                AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                lineZonghe.setVisibility(View.INVISIBLE);
                lineYongjin.setVisibility(View.INVISIBLE);
                lineXiaoliang.setVisibility(View.VISIBLE);
                lineJiage.setVisibility(View.INVISIBLE);


                if (order != 6) {
                    order = 6;
                    clearAllData();
                    if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                        homeRlArrow.setVisibility(View.VISIBLE);
                        llConditionQuan.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                searchLocal();
                            }
                        }).start();
                    } else {
                        ToastUtils.show("网络异常");
                        homeRlArrow.setVisibility(View.GONE);
                        llConditionQuan.setVisibility(View.GONE);
                        llTabTop.setVisibility(View.GONE);
                        homeZiNowefi.setVisibility(View.VISIBLE);
                        homeZiNogoods.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.ll_jiage:
                newKeyWord = searchnewEtHint.getText().toString().trim();
                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                setTabVisible();

                lineZonghe.setVisibility(View.INVISIBLE);
                lineYongjin.setVisibility(View.INVISIBLE);
                lineXiaoliang.setVisibility(View.INVISIBLE);
                lineJiage.setVisibility(View.VISIBLE);


                // The price tab alternates between 3 (price_up icon) and 4 (price_down icon) and
                // searches on every tap. Each switch clears the old data.
                if (order != 3) {
                    clearAllData();
                    order = 3;
                    ivJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_up));
                    AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                } else {
                    clearAllData();
                    order = 4;
                    ivJiage.setImageDrawable(getResources().getDrawable(R.mipmap.price_down));
                    AndroidUtils.hideInput(SearchActivity.this, searchnewEtHint);
                }

                // Price taps always search, because every tap changes order.
                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    homeRlArrow.setVisibility(View.VISIBLE);
                    llConditionQuan.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            searchLocal();
                        }
                    }).start();
                } else {
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }

                break;
            // The search button, also reached from the keyboard's search action, saves the keyword
            // to history and clears the old data. It then runs the mall or platform search on the
            // shared pool from page 1. The sort bar is shown again only for codes other than the
            // mall.
            case R.id.searchnew_tv_search:
                newKeyWord = searchnewEtHint.getText().toString().trim();

                if (newKeyWord.length() <= 0) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                if (NetJudgeUtils.getNetConnection(SearchActivity.this)) {
                    setTabVisible();

                    DaoManager.insertData(newKeyWord.trim(), SplashActivity.code);
                    AndroidUtils.hideInput(SearchActivity.this,
                            searchnewEtHint);
                    homeRlArrow.setVisibility(View.VISIBLE);
                    clearAllData();
                    page = 1;
                    net_page = 1;
                    mTextAdapter.setView(0);
                    ThreadPollFactory.getNormalPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (intoType == 2) {
                                searchSelf();
                            } else {
                                searchLocal();
                            }
                        }
                    });
                    if (intoType != 2) {
                        llConditionQuan.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show("网络异常");
                    homeRlArrow.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    llConditionQuan.setVisibility(View.GONE);
                    llTabTop.setVisibility(View.GONE);
                    homeZiNowefi.setVisibility(View.VISIBLE);
                    homeZiNogoods.setVisibility(View.GONE);
                }

                break;
        }
    }

    /*包价 开关 动画*/
    private void switchButtonAnim(boolean isOn) {

        // Fades switchDown in over 300 ms with its on or off background, and slides switchUp
        // across it by the difference of their layout widths. Example: a 100-pixel switchDown and
        // a 40-pixel switchUp give a 60-pixel slide, right for on and left for off. The widths
        // come from LayoutParams, so both views need fixed sizes in the layout.
        final RelativeLayout.LayoutParams lpDown = (RelativeLayout.LayoutParams) switchDown.getLayoutParams();
        final RelativeLayout.LayoutParams lpUp = (RelativeLayout.LayoutParams) switchUp.getLayoutParams();

        ObjectAnimator alphaOn = ObjectAnimator.ofFloat(switchDown, "alpha", 0, 1);
        alphaOn.setDuration(300);

        if (isOn) {
            switchDown.setBackgroundResource(R.mipmap.switch_down_on);
            //添加渐变动画
            alphaOn.start();
            //图片移动动画
            TranslateAnimation translateAnimation = new TranslateAnimation(0, lpDown.width - lpUp.width, 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
            // Overshoot tension 1 when switching on; switching off uses 2, a stronger bounce.
            translateAnimation.setInterpolator(new OvershootInterpolator(1));
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A view animation moves only the drawing. At its end the animation is cleared
                    // and translationX is set to the same offset, so the shift becomes a real
                    // property that the next animation starts from.
                    switchUp.clearAnimation();
                    switchUp.setTranslationX(lpDown.width - lpUp.width);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            switchUp.startAnimation(translateAnimation);
        } else {
            switchDown.setBackgroundResource(R.mipmap.switch_down_off);
            alphaOn.start();
            //移动动画
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -(lpDown.width - lpUp.width), 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setFillAfter(true);
            translateAnimation.setInterpolator(new OvershootInterpolator(2));
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switchUp.clearAnimation();
                    // Returns to no offset, matching where the left slide ends.
                    switchUp.setTranslationX(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            switchUp.startAnimation(translateAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS with a bitwise OR or AND-NOT, leaving the other
        // window flags as they were, then applies the attributes again.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
