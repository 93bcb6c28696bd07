/*
 * Runs the search entry screen, where the user picks a shopping platform tab, sees past searches,
 * hot keywords, suggested goods and an optional banner, and then passes a keyword on to
 * SearchActivity. onCreate reads the incoming platform code and any preset text. initData then
 * asks DataManager for the platform order and the banner data. Each onResume starts two pooled
 * network jobs whose JSON replies come back through MyHandler on the main thread, and it re-reads
 * history from DaoManager. The sorted platformList maps the four tab slots to platform keys, and
 * intoType holds the chosen platform code that toSearch forwards.
 */
package com.talvirio.pdk.activity.home;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.talvirio.commonlib.bean.SearchPlatformBean;
import com.talvirio.commonlib.bean.SearchqwbtBean;
import com.talvirio.commonlib.http.CommonCallback;
import com.talvirio.commonlib.http.DataManager;
import com.talvirio.commonlib.utils.LwzLogUtil;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.WebActivity;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.db.DaoManager;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.HistoryModel;
import com.talvirio.pdk.model.KeywordInfo;
import com.talvirio.pdk.model.SearchFindInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.tencent.qcloud.xiaozhibo.common.NetJudgeUtils;
import com.talvirio.pdk.utils.OtherUtils;
import com.talvirio.pdk.utils.ParseJsonCommon;
import com.talvirio.pdk.utils.SizeUtils;
import com.talvirio.pdk.utils.SystemBarTintManager;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.utils.banner.GlideImageLoader;
import com.talvirio.pdk.view.AutoNewLineLayout;
import com.talvirio.pdk.view.MyBanner.MyBanner;
import com.talvirio.pdk.view.MyBanner.listener.OnBannerListener;
import com.talvirio.pdk.vo.VoSortBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are injected by ButterKnife.bind in onCreate, so no listener or data callback may
 * touch them before that call; the remaining state is filled in by network callbacks and by
 * onResume.
 */
public class HomeSearch extends BaseActivity {
    private SystemBarTintManager tintManager;
    private KeywordInfo info;
    /**
     * Hot keywords from the /keyword reply; position i of the hot layout's children matches index
     * i here, which the hot touch listener uses to pick the word.
     */
    private List<String> hotci;
    /**
     * Holds SearchFindInfo items parsed from goods_list; the touch listener casts by child
     * position, so children of searchFind must be added in the same order as this list.
     */
    private List<Object> mFindList;
    /**
     * History rows from the database in display order; a history chip's child index equals its
     * index here, which the touch and trimming listeners rely on.
     */
    private List<HistoryModel> mHistoryModelList;
    /**
     * Created in initData while onCreate runs, so the worker threads' messages are handled on the
     * main thread.
     */
    private MyHandler msgHandler;
    @BindView(R.id.searchnew_tv_search)
    LinearLayout mSearchnewTvSearch;
    @BindView(R.id.searchnew_et_hint)
    EditText mSearchnewEtHint;
    @BindView(R.id.iv_guanbi)
    ImageView mIvGuanbi;
    @BindView(R.id.searchnew_hot)
    AutoNewLineLayout mSearchnewHot;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.r_top_left_btn)
    RelativeLayout rTopLeftBtn;
    @BindView(R.id.top_taobao_left)
    TextView topTaobaoLeft;
    @BindView(R.id.rl_title_sousuo)
    RelativeLayout mRlTitleSousuo;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.searchnew_ll_hot)
    LinearLayout mSearchnewLlHot;
    @BindView(R.id.ll_search_find)
    LinearLayout llSearchFind;
    @BindView(R.id.search_find)
    AutoNewLineLayout searchFind;
    @BindView(R.id.search_history)
    AutoNewLineLayout searchHistory;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.r_all)
    RelativeLayout rAll;
    @BindView(R.id.ll_self)
    LinearLayout llSelf;
    @BindView(R.id.line_self)
    View lineSelf;
    @BindView(R.id.tv_self)
    TextView tvSelf;
    @BindView(R.id.line_jd)
    View lineJd;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.ll_jd)
    LinearLayout llJd;
    @BindView(R.id.line_pdd)
    View linePdd;
    @BindView(R.id.tv_pdd)
    TextView tvPdd;
    @BindView(R.id.ll_pdd)
    LinearLayout llPdd;
    @BindView(R.id.line_tb)
    View lineTb;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.ll_tb)
    LinearLayout llTb;
    @BindView(R.id.im_arrow)
    ImageView imArrow;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_tab_icon)
    LinearLayout llTabIcon;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_tab3)
    ImageView ivTab3;
    @BindView(R.id.iv_desc3)
    ImageView ivDesc3;
    @BindView(R.id.ll_iv2)
    LinearLayout llIv2;
    @BindView(R.id.iv_desc1)
    ImageView ivDesc1;
    @BindView(R.id.iv_goods_type)
    ImageView ivGoodsType;
    /**
     * Platform code of the selected tab as mapped by getPlatform(String): 0 pdd, 1 tb, 2 mall, 3
     * jd, or -1 when the caller sent none; setSelectShopType overwrites it.
     */
    private int intoType;   //跳转类型
    private String searchStr;

    /**
     * These four values are used as tab slot positions in the sorted platformList, not as platform
     * codes: slot 0 drives the tvTb tab, 1 tvPdd, 2 tvJd and 3 tvSelf, whatever platform the
     * server order puts in that slot.
     */
    private final int SHOP_TYPE_PDD = 0;
    private final int SHOP_TYPE_TB = 1;
    private final int SHOP_TYPE_ZY = 2;
    private final int SHOP_TYPE_JD = 3;

    /**
     * Half the screen width in pixels, used as the maximum width of each hot and suggested keyword
     * chip.
     */
    int maxWidth = 0;

    /**
     * Platform keys with their server sort values, kept in ascending order by resetPlatformList;
     * also sent whole to SearchActivity by toSearch.
     */
    private ArrayList<VoSortBean> platformList = new ArrayList<>();
    /**
     * Last banner data from searchqwbt; null until that request succeeds, and resetPddSubsidyView
     * does nothing while it is null.
     */
    private SearchqwbtBean mSearchqwbtBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.pinkyt);// 通知栏所需颜色
        }
        // Read before initData runs, because the platform order callback turns intoType into a tab
        // slot index.
        Intent intent = this.getIntent();
        intoType = intent.getIntExtra("intoType", -1);
        searchStr = intent.getStringExtra("searchStr");

        // Computed once here, before any chips are built in addTags or addFind.
        maxWidth = AndroidUtils.getWidth(this) / 2;

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setContentView(R.layout.home_search);
        // Must follow setContentView and come before initListener, which registers listeners on
        // the bound views and may fire a click at once.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Re-queries history for SplashActivity.code on every resume, so entries added or deleted
     * elsewhere show up when the user returns; with no rows the whole history block is hidden.
     */
    private void initHistory() {
        mHistoryModelList = DaoManager.queryAll(SplashActivity.code);
        if (mHistoryModelList == null || mHistoryModelList.isEmpty() || mHistoryModelList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            addHistory(false);
        }
    }

    /**
     * Rebuilds every history chip from mHistoryModelList; isOpen is passed to the layout so the
     * line listener knows whether to trim to two lines or to five.
     */
    private void addHistory(boolean isOpen) {
        searchHistory.setOpen(isOpen);
        if (searchHistory != null)
            searchHistory.removeAllViews();
        for (int i = 0; i < mHistoryModelList.size(); i++) {
            View view = View.inflate(this, R.layout.history_text, null);
            TextView tvHis = (TextView) view.findViewById(R.id.his_text);
            tvHis.setMaxWidth(AndroidUtils.getWidth(this));
            tvHis.setMinWidth(SizeUtils.dp2px(50.0, this));
            tvHis.setGravity(Gravity.CENTER);
            tvHis.setText(mHistoryModelList.get(i).getHistory());
            ImageView hisArrow = (ImageView) view.findViewById(R.id.his_arrow);
            hisArrow.setVisibility(View.GONE);
            // In the open state only the last chip shows the arrow, turned 180 degrees to point at
            // collapsing; the collapsed arrow is shown later by the line listener.
            if (isOpen && i == mHistoryModelList.size() - 1) {
                hisArrow.setVisibility(View.VISIBLE);
                hisArrow.setRotation(180);
            }
            hisArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling rebuilds all chips in the opposite state rather than changing the
                    // existing views.
                    addHistory(!searchHistory.isOpen());
                }
            });
            searchHistory.addView(view);
        }
    }

    private void initView() {

    }

    /**
     * The collections and handler are created here once; the two DataManager requests run in
     * parallel and each callback updates only its own part of the screen.
     */
    private void initData() {
        hotci = new ArrayList<>();
        msgHandler = new MyHandler(this);
        mFindList = new ArrayList<Object>();
        mHistoryModelList = new ArrayList<HistoryModel>();
        DataManager.getInstance().searchcpsorder(new CommonCallback<SearchPlatformBean>() {
            @Override
            public void onSuccess(SearchPlatformBean searchPlatformBean) {
                resetPlatformList(searchPlatformBean);
                resetPlatformView();
                // The entry code is mapped to a key and then to its slot, for example intoType 1
                // gives "tb", which is found at slot 0 after sorting [tb=1, pdd=2]; an unknown
                // code gives "" and slot -1, which setSelectShopType treats as slot 0.
                String key = getPlatform(intoType);
                int index = getIndex(key);
                setSelectShopType(index);
            }
        });
        DataManager.getInstance().searchqwbt(new CommonCallback<SearchqwbtBean>() {
            @Override
            public void onSuccess(SearchqwbtBean searchqwbtBean) {
                mSearchqwbtBean = searchqwbtBean;
                resetPddSubsidyView();
            }
        });
    }

    /**
     * Shows the banner only when is_show is exactly "1" and at least one image exists; otherwise
     * it empties the container and sets its height to 0 so it takes no space.
     */
    private void resetPddSubsidyView() {
        if (mSearchqwbtBean != null) {
            String isShow = mSearchqwbtBean.getIs_show();
            LinearLayout llBanner = (LinearLayout) findViewById(R.id.ll_banner);
            ArrayList<SearchqwbtBean.actData> images = mSearchqwbtBean.getAct_data();
            if (TextUtils.equals("1", isShow) && images != null && images.size() > 0) {
                // A fixed 130 dp height is set before the banner is added, because the hide branch
                // may have left the container at height 0.
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(130.0F));
                llBanner.setLayoutParams(layoutParams);

                addBanner(images);
            } else {
                llBanner.removeAllViews();
                if (llBanner.getLayoutParams() != null) {
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    llBanner.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Builds one banner from the image URLs in order, so a click position indexes straight back
     * into images to find its act_url.
     */
    private void addBanner(final ArrayList<SearchqwbtBean.actData> images) {
        LinearLayout llBanner = (LinearLayout) findViewById(R.id.ll_banner);
        if (llBanner == null || images == null) {
            return;
        }
        llBanner.removeAllViews();

        ArrayList<String> bannerListString = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            bannerListString.add(images.get(i).getAct_img());
        }

        //设置banner样式
        final MyBanner bannerView = (MyBanner) View.inflate(this, R.layout.mall_banner_view, null);
        bannerView.setBannerStyle(1);
        //设置图片加载器
        bannerView.setImageLoader(new GlideImageLoader());
        // Lifts the page indicator 20 dp above the banner's bottom edge by editing its existing
        // RelativeLayout params.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerView.getIndicator().getLayoutParams();
        lp.bottomMargin = UiUtil.dip2px(20.0F);
        bannerView.getIndicator().setLayoutParams(lp);
        bannerView.setImages(bannerListString);
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = images.get(position).getAct_url();

                // The web page opens with an empty title and uses the same slide animation as
                // other screen changes in this class.
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                startActivity(intent);
                overridePendingTransition(R.anim.to_right, R.anim.to_left);

            }
        });
        llBanner.addView(bannerView);
        bannerView.start();
    }

    /**
     * Writes display names into the four tab labels from slots 0 to 3; when the list is shorter,
     * the later labels keep whatever text the layout gave them.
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
     * Rebuilds platformList from the four server values and sorts it by value in ascending order,
     * for example pdd "2", tb "1", jd "3" and mall "4" give [tb, pdd, jd, mall]. A null bean
     * leaves the old list untouched.
     */
    private void resetPlatformList(SearchPlatformBean searchPlatformBean) {
        if (searchPlatformBean != null) {
            platformList.clear();

            String pdd = searchPlatformBean.getPdd();
            String tb = searchPlatformBean.getTb();
            String jd = searchPlatformBean.getJd();
            String mall = searchPlatformBean.getMall();
            addPlatform("pdd", pdd);
            addPlatform("tb", tb);
            addPlatform("jd", jd);
            addPlatform("mall", mall);

            //从小到大排序
            Collections.sort(platformList, new Comparator<VoSortBean>() {
                @Override
                public int compare(VoSortBean o1, VoSortBean o2) {
                    // Ascending by value: a negative result puts o1 first; equal values keep their
                    // insert order, since Collections.sort is stable.
                    return (o1.getValue() - o2.getValue());
                }
            });
        }
    }

    /**
     * Platforms whose value is null or empty are left out, so the list can hold fewer than four
     * entries and the later tab slots stay unfilled.
     */
    private void addPlatform(String platform, String value) {
        if (!TextUtils.isEmpty(platform) && !TextUtils.isEmpty(value)) {
            // A non-numeric value throws NumberFormatException out of the success callback, and
            // the platform tabs are then not updated.
            int valueInt = Integer.parseInt(value);
            VoSortBean voSortBean = new VoSortBean(platform, valueInt);
            platformList.add(voSortBean);

        }
    }

    /**
     * With no connection both sections are hidden and no request starts; otherwise both jobs run
     * on the shared pool and their results arrive as messages 1/2 and 19/20.
     */
    private void reqWords() {
        if (NetJudgeUtils.getNetConnection(this)) {
            mSearchnewLlHot.setVisibility(View.VISIBLE);
            llSearchFind.setVisibility(View.VISIBLE);
            ThreadPollFactory.getNormalPool().execute(new HotThread());
            ThreadPollFactory.getNormalPool().execute(new FindThread());
        } else {
            mSearchnewLlHot.setVisibility(View.GONE);
            llSearchFind.setVisibility(View.GONE);
        }
    }

    /**
     * index is a tab slot, not a platform code. Slot 1 of [tb, pdd, jd, mall] gives key "pdd",
     * then selectType 0, so intoType becomes 0, the tvPdd label and line are highlighted, and the
     * pdd icon is shown. An index at or beyond the list size changes nothing.
     */
    private void setSelectShopType(int index) {
        if (platformList != null && !platformList.isEmpty() && platformList.size() > index) {
            // Only -1 from getIndex can reach this point, since the size check above already
            // passed; it falls back to the first slot.
            if (index < 0) {
                index = 0;
            }
            VoSortBean voSortBean = platformList.get(index);
            String key = voSortBean.getKey();
            int selectType = getPlatform(key);
            intoType = selectType;

            // Each label and underline is compared with its own slot constant, so exactly one tab
            // is shown as selected.
            tvTb.setTextColor(getResources().getColor(index == SHOP_TYPE_PDD ? R.color.color25 : R.color.color9B));
            tvPdd.setTextColor(getResources().getColor(index == SHOP_TYPE_TB ? R.color.color25 : R.color.color9B));
            tvJd.setTextColor(getResources().getColor(index == SHOP_TYPE_ZY ? R.color.color25 : R.color.color9B));
            tvSelf.setTextColor(getResources().getColor(index == SHOP_TYPE_JD ? R.color.color25 : R.color.color9B));

            lineTb.setVisibility(index == SHOP_TYPE_PDD ? View.VISIBLE : View.INVISIBLE);
            linePdd.setVisibility(index == SHOP_TYPE_TB ? View.VISIBLE : View.INVISIBLE);
            lineJd.setVisibility(index == SHOP_TYPE_ZY ? View.VISIBLE : View.INVISIBLE);
            lineSelf.setVisibility(index == SHOP_TYPE_JD ? View.VISIBLE : View.INVISIBLE);

            // Platform code 2 ("mall") hides two hint images and uses its own pair of description
            // images; every other platform uses the share and copy images.
            iv1.setVisibility(selectType == 2 ? View.GONE : View.VISIBLE);
            llIv2.setVisibility(selectType == 2 ? View.GONE : View.VISIBLE);
            ivDesc3.setImageDrawable(getResources().getDrawable(selectType == 2 ? R.mipmap.desc2 : R.mipmap.buy_share));
            ivDesc1.setImageDrawable(getResources().getDrawable(selectType == 2 ? R.mipmap.desc1 : R.mipmap.copy_title));
            switch (selectType) {
                case 0:
                    ivGoodsType.setImageDrawable(getResources().getDrawable(R.mipmap.pdd_icon));
                    break;
                case 1:
                    ivGoodsType.setImageDrawable(getResources().getDrawable(R.mipmap.tb_icon));
                    break;
                case 2:
                    ivGoodsType.setImageDrawable(getResources().getDrawable(R.mipmap.mijian_icon));
                    break;
                case 3:
                    ivGoodsType.setImageDrawable(getResources().getDrawable(R.mipmap.icon_home_search_jd));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Linear search for the first slot whose key equals key; returns -1 for an empty key or when
     * nothing matches.
     */
    private int getIndex(String key) {
        int index = -1;
        if (platformList == null) {
            return index;
        }
        if (TextUtils.isEmpty(key)) {
            return index;
        }
        for (int i = 0; i < platformList.size(); i++) {
            VoSortBean voSortBean = platformList.get(i);
            if (voSortBean == null) {
                continue;
            }
            String voSortBeanKey = voSortBean.getKey();
            if (TextUtils.equals(voSortBeanKey, key)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Code to key: 0 pdd, 1 tb, 2 mall, 3 jd; any other code gives an empty string.
     */
    private String getPlatform(int platform) {
        String key = "";
        switch (platform) {
            case 0:
                key = "pdd";
                break;
            case 1:
                key = "tb";
                break;
            case 2:
                key = "mall";
                break;
            case 3:
                key = "jd";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * The reverse of the int version; any unknown or empty key gives -1.
     */
    private int getPlatform(String key) {
        int platform = -1;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "pdd":
                    platform = 0;
                    break;
                case "tb":
                    platform = 1;
                    break;
                case "mall":
                    platform = 2;
                    break;
                case "jd":
                    platform = 3;
                    break;
                default:
                    break;
            }
        }
        return platform;
    }

    private void initListener() {

        // Each tab container selects its fixed slot, so the tab a user taps depends on the current
        // server order, not on a fixed platform.
        llTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShopType(SHOP_TYPE_PDD);
            }
        });
        llPdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShopType(SHOP_TYPE_TB);
            }
        });
        llJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShopType(SHOP_TYPE_ZY);
            }
        });
        llSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectShopType(SHOP_TYPE_JD);
            }
        });

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchqwbtBean == null) {
                    return;
                }
            }
        });

        // The layout reports how many lines it has used and the child index that ends the last
        // full line; the children after that index are removed here to enforce the line limit.
        searchHistory.setOnChaneLineListener(new AutoNewLineLayout.OnChaneLineListener() {
            @Override
            public void onChaneLine(int lineNum, int lastItemNum) {
                final ImageView hisArrow = (ImageView) ((LinearLayout) searchHistory.getChildAt(lastItemNum)).findViewById(R.id.his_arrow);
                // Collapsed view is limited to two lines: the chips after the last one that fits
                // are dropped, and that last chip shows the expand arrow.
                if (lineNum == 2 && !searchHistory.isOpen()) {
                    hisArrow.setVisibility(View.VISIBLE);
                    while (searchHistory.getChildCount() > lastItemNum + 1) {
                        searchHistory.removeView(searchHistory.getChildAt(searchHistory.getChildCount() - 1));
                    }

                }
                // Open view is limited to five lines. The extra records are also deleted from the
                // database, so history beyond five lines is removed for good, not just hidden.
                if (lineNum >= 5 && searchHistory.isOpen()) {
                    while (searchHistory.getChildCount() > lastItemNum + 1) {
                        searchHistory.removeView(searchHistory.getChildAt(searchHistory.getChildCount() - 1));
                    }
                    hisArrow.setVisibility(View.VISIBLE);
                    hisArrow.setRotation(180);
                    // The rows to delete are copied to a separate list before deletion, and each
                    // one is removed by DaoManager.deleteSingle.
                    ArrayList<HistoryModel> delList = new ArrayList<>();
                    for (int i = lastItemNum + 1; i < mHistoryModelList.size(); i++) {
                        delList.add(mHistoryModelList.get(i));
                    }
                    for (int i = 0; i < delList.size(); i++) {
                        DaoManager.deleteSingle(delList.get(i));
                    }
                }
            }
        });
        searchHistory.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
            @Override
            public void onTouchSubproject(int position) {
                // Re-inserting the tapped entry records it again in the database before the search
                // screen opens.
                DaoManager.insertData(mHistoryModelList.get(position).getHistory().trim(), SplashActivity.code);
                AndroidUtils.hideInput(HomeSearch.this, mSearchnewEtHint);
                toSearch(mHistoryModelList.get(position).getHistory(), "", "");
            }
        });
        mSearchnewHot.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
            @Override
            public void onTouchSubproject(int position) {
                // The hot word is saved to history trimmed, but it is passed to toSearch as
                // received.
                DaoManager.insertData(hotci.get(position).trim(), SplashActivity.code);
                AndroidUtils.hideInput(HomeSearch.this, mSearchnewEtHint);
                toSearch("", hotci.get(position), "");
            }
        });
        // Suggested goods are limited to five lines; the empty line listener leaves trimming to
        // the layout itself.
        searchFind.setMaxLine(5);
        searchFind.setOnChaneLineListener(new AutoNewLineLayout.OnChaneLineListener() {
            @Override
            public void onChaneLine(int lineNum, int lastItemNum) {

            }
        });
        searchFind.setOnTouchSubprojectListener(new AutoNewLineLayout.OnTouchSubprojectListener() {
            @Override
            public void onTouchSubproject(int position) {
                // Any non-SearchFindInfo object in mFindList would throw ClassCastException here,
                // since the list is typed as Object.
                SearchFindInfo findInfo = (SearchFindInfo) mFindList.get(position);
                AndroidUtils.hideInput(HomeSearch.this, mSearchnewEtHint);
                Intent intent = null;
                Log.i("findInfo", findInfo.toString());
                // Type "4" opens GoodsDetails with entry code 3, type "0" adds goodsSign and
                // zsDuoId with code 0, and types "1" and "2" open TBDetailActivity.
                if ("4".equals(findInfo.getType())) {
                    intent = new Intent(HomeSearch.this, GoodsDetails.class);
                    intent.putExtra("goods_id", findInfo.getGoods_id());
                    intent.putExtra("intoType", 3);
                } else if ("0".equals(findInfo.getType()) ) {
                    intent = new Intent(HomeSearch.this, GoodsDetails.class);
                    intent.putExtra("goods_id", findInfo.getGoods_id());
                    intent.putExtra("goodsSign",findInfo.getGoodsSign());
                    intent.putExtra("zsDuoId", findInfo.getZsDuoId());
                    intent.putExtra("intoType", 0);
                }else if("1".equals(findInfo.getType()) || "2".equals(findInfo.getType())){
                    intent = new Intent(HomeSearch.this, TBDetailActivity.class);
                    intent.putExtra("goods_id", findInfo.getGoods_id());
                }
                // unknown goods type: nothing to open
                if (intent == null) {
                    return;
                }
                // Every opened detail gets a non-null quan_id, with "" used when the item has
                // none, and the fixed goods_type "13".
                intent.putExtra("quan_id",findInfo.getQuan_id()==null?"":findInfo.getQuan_id());
                intent.putExtra("goods_type", "13");
                startActivity(intent);
            }
        });

        mSearchnewEtHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box holds at least one character.
                if (s.length() > 0) {
                    mIvGuanbi.setVisibility(View.VISIBLE);
                } else {
                    mIvGuanbi.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSearchnewEtHint.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search, and only for text that is
                // not blank after trimming.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mSearchnewEtHint.getText().toString().trim().length() > 0) {
                        DaoManager.insertData(mSearchnewEtHint.getText().toString().trim(), SplashActivity.code);
                        AndroidUtils.hideInput(HomeSearch.this, mSearchnewEtHint);
                        toSearch("", "", "");
                    }
                }
                // Returning false lets the framework also run its default handling for the action.
                return false;
            }
        });

        // A preset search string is placed in the box, and a click on the search button is fired
        // at once. onViewClicked then saves it, opens SearchActivity and finishes this screen
        // before the user sees it.
        if (searchStr != null && !searchStr.equals("")) {
            mSearchnewEtHint.setText(searchStr);
            mSearchnewTvSearch.callOnClick();
        }
    }

    /**
     * Sets or clears only the translucent status flag in the window attributes, leaving all other
     * flags as they were.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    /**
     * Hot words, suggested goods and history are reloaded on every resume, not just the first, so
     * they are fresh after returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeSearch");
        MobclickAgent.onResume(this);
        reqWords();
        initHistory();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeSearch");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen with the slide-out animation; held-key
        // repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null arguments become empty strings, so SearchActivity always gets all three source extras;
     * the typed keyword is read from the box at this moment, trimmed.
     */
    private void toSearch(String his, String hot, String find) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("intoType", intoType);
        intent.putExtra("platforms", platformList);
        intent.putExtra("his", his == null ? "" : his);
        intent.putExtra("hot", hot == null ? "" : hot);
        intent.putExtra("find", find == null ? "" : find);
        intent.putExtra("keyword", mSearchnewEtHint.getText().toString().trim());
        startActivity(intent);
        // Finishing here removes this screen from the back stack, so going back from the results
        // skips it.
        finish();
    }


    /**
     * One handler for four bound views, chosen by view id; the search branch is also what the
     * preset searchStr triggers.
     */
    @OnClick({R.id.ll_back, R.id.iv_guanbi, R.id.searchnew_tv_search, R.id.ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
                break;
            case R.id.iv_guanbi:
                mSearchnewEtHint.setText("");
                break;
            case R.id.searchnew_tv_search:
                if (mSearchnewEtHint.getText().toString().trim().length() > 0) {
                    DaoManager.insertData(mSearchnewEtHint.getText().toString().trim(), SplashActivity.code);
                    AndroidUtils.hideInput(HomeSearch.this, mSearchnewEtHint);
                    toSearch("", "", "");
                } else {
                    // An empty or all-space keyword shows a prompt and stays on this screen.
                    ToastUtils.show("请输入关键词");
                }
                break;
            case R.id.ll_clear:
                showCleardialog();
                break;
        }
    }

    /**
     * A new Dialog is built on every call, so isShowing() is always false at that check; the
     * fast-click guard returns before the dialog is shown.
     */
    private void showCleardialog() {
        final Dialog clearDialog = new Dialog(this, R.style.FullHeightDialog);
        clearDialog.setCanceledOnTouchOutside(true);
        if (!clearDialog.isShowing()) {
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.clear_layout, null);
            clearDialog.setContentView(view, new ViewGroup.LayoutParams(AndroidUtils.dip2px(this, 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView dialogNo = (TextView) view.findViewById(R.id.dialog_no);
            TextView dialogOk = (TextView) view.findViewById(R.id.dialog_ok);

            if (OtherUtils.isFastClick()) {
                ToastUtils.show("请勿多次点击");
                return;
            } else {
                dialogNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearDialog.dismiss();
                    }
                });
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes all stored history and hides the block; mHistoryModelList keeps
                        // its old rows until the next initHistory re-reads it.
                        DaoManager.deleteAll();
                        clearDialog.dismiss();
                        llHistory.setVisibility(View.GONE);
                    }
                });
            }
            clearDialog.show();
        }
    }

    /**
     * Returns the default display width in pixels; the height is read but not part of the result.
     */
    public int getFenbianlv1() {
        Display mDisplay = this.getWindowManager().getDefaultDisplay();
        int screenWidth = mDisplay.getWidth();
        int screenHeight = mDisplay.getHeight();
        return screenWidth;
    }

    /**
     * Replaces all hot chips, one per word in hotci order, each between 50 dp and maxWidth wide
     * and centered.
     */
    private void addTags() {
        mSearchnewHot.removeAllViews();
        for (int i = 0; i < hotci.size(); i++) {
            View view = View.inflate(this, R.layout.searchtext, null);
            TextView tv = (TextView) view.findViewById(R.id.search_text);

            tv.setMaxWidth(maxWidth);
            tv.setMinWidth(SizeUtils.dp2px(50.0, this));
            tv.setGravity(Gravity.CENTER);
            tv.setText(hotci.get(i));
            mSearchnewHot.addView(tv);
        }
    }

    /**
     * Replaces all suggested chips with each item's buzzwords text, in mFindList order, so a
     * touched position maps back to the same item.
     */
    private void addFind() {
        searchFind.removeAllViews();
        for (int i = 0; i < mFindList.size(); i++) {
            View view = View.inflate(this, R.layout.find_text, null);
            TextView tv = (TextView) view.findViewById(R.id.find_text);
            tv.setMaxWidth(maxWidth);
            tv.setMinWidth(SizeUtils.dp2px(50.0, this));
            tv.setGravity(Gravity.CENTER);
            SearchFindInfo findInfo = (SearchFindInfo) mFindList.get(i);
            tv.setText(findInfo.getBuzzwords());
            LwzLogUtil.d(TAG,"addFind()");
            searchFind.addView(tv);
        }
    }

    /**
     * Runs on the pool thread: it posts the common signed parameters to /keyword and sends the raw
     * reply as message 1; any exception, network errors included, sends message 2.
     */
    private class HotThread implements Runnable {
        @Override
        public void run() {
            try {
                Map<String, String> params;
                params = new HashMap<>();
                params = BaseMap.getMapAll(params, HomeSearch.this);
                // The signature is computed over the finished map before "sign" itself is added,
                // so the sign value is not part of its own input.
                String sign = HttpConBase.createSign(params);
                params.put("sign", sign);
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/keyword", params, "utf-8");
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = jsonData;
                msgHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                msgHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Same pattern as HotThread for /searchGoodsList, reporting through messages 19 (success) and
     * 20 (failure).
     */
    private class FindThread implements Runnable {
        @Override
        public void run() {
            try {
                Map<String, String> params;
                params = new HashMap<>();
                // code is added before getMapAll and createSign, so it is part of the signed
                // parameters.
                params.put("code", SplashActivity.code);
                params = BaseMap.getMapAll(params, HomeSearch.this);
                String sign = HttpConBase.createSign(params);
                params.put("sign", sign);
                String jsonData = HttpConBase.getjsonByPost(BaseApplication.getAppurl() + "/searchGoodsList", params, "utf-8");
                Message msg = Message.obtain();
                msg.what = 19;
                msg.obj = jsonData;
                msgHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                msgHandler.sendEmptyMessage(20);
            }
        }
    }

    /**
     * Drops any message that arrives after the activity is gone or finishing, so no view is
     * updated on a closed screen; the WeakReference lets the activity be collected while a request
     * is still running.
     */
    private class MyHandler extends Handler {
        private WeakReference<HomeSearch> mWeakReference = null;

        MyHandler(HomeSearch activity) {
            mWeakReference = new WeakReference<HomeSearch>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeSearch activity = mWeakReference.get();

            boolean destroy = false;
            // isDestroyed exists only from API 17, so older devices check just finishing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    destroy = true;
                }
            } else {
                if (activity == null || activity.isFinishing()) {
                    destroy = true;
                }
            }
            if (!destroy) {
                // Any parse failure, or a null result from parsing, lands in the catch block and
                // hides the hot section, as a non-"0" code does.
                if (msg.what == 1) {
                    try {
                        String data = (String) msg.obj;
                        info = ParseJsonCommon.parseJsonDataToObjectInner(data, KeywordInfo.class);
                        if (info.getCode().equals("0")) {
                            hotci.clear();
                            // A null data list becomes an empty list, and the check below then
                            // hides the section rather than showing empty chips.
                            hotci = info.getData() == null ? new ArrayList<String>() : info.getData();
                            if (info == null || info.getData() == null || info.getData().size() == 0 || info.getData().isEmpty()) {
                                mSearchnewLlHot.setVisibility(View.GONE);
                            } else {
                                addTags();
                                mSearchnewLlHot.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSearchnewLlHot.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mSearchnewLlHot.setVisibility(View.GONE);
                    }
                }
                if (msg.what == 2) {
                    mSearchnewLlHot.setVisibility(View.GONE);
                }

                // Only code "0" with a goods_list that is non-empty and not "[]" shows the
                // section; any other reply hides it.
                if (msg.what == 19) {
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String code = json.getString("code");
                        if ("0".equals(code)) {
                            String data = json.getString("data");
                            String goods = new JSONObject(data).getString("goods_list");
                            Log.i("goods_find", goods);
                            // The old list is replaced by a newly parsed one before addFind
                            // rebuilds the chips from it.
                            if (goods != null && !goods.equals("[]") && goods.length() > 0) {
                                mFindList.clear();
                                mFindList = ParseJsonCommon.parseJsonData(goods, SearchFindInfo.class);
                                addFind();
                                llSearchFind.setVisibility(View.VISIBLE);
                                searchFind.setVisibility(View.VISIBLE);
                            } else {
                                llSearchFind.setVisibility(View.GONE);
                                searchFind.setVisibility(View.GONE);
                            }
                        } else {
                            llSearchFind.setVisibility(View.GONE);
                            searchFind.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, so the section keeps the visibility
                        // that reqWords gave it.
                        e.printStackTrace();
                    }
                }
                // Unlike a hot word failure, a failed goods request also shows a failure toast to
                // the user.
                if (msg.what == 20) {
                    searchFind.setVisibility(View.GONE);
                    llSearchFind.setVisibility(View.GONE);
                    ToastUtils.show("请求失败！");
                }

            }
        }
    }
}
