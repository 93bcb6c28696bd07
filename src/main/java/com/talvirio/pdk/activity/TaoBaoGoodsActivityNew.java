/*
 * Loads a category list from the backend on a pool thread, then on the UI thread builds a
 * scrollable tab strip tied to a ViewPager of per-category coupon fragments, and asks each
 * fragment to lazy-load when its page is selected. The banner request starts only after the
 * categories have arrived and initView has run, so bannerView is already found when banner data
 * comes back. Unless isCategoryOn is set, a banner click either opens an activity URL (type "4")
 * or opens a WebActivity for a non-empty URL. An activity URL is taken from the banner itself or
 * fetched again by activity id, and it opens only when ShortUrlHelper finds a stored
 * authorization. The static intoType chooses the "type" request parameter and is passed to each
 * launched screen as theme_type.
 */
package com.talvirio.pdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.huawei.android.hms.agent.common.ThreadUtil;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.home.HomeThemeActivity;
import com.talvirio.pdk.adapter.TabFragmentAdapter;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.FragmentFactory;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.BannerInfoTao;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.model.TBActivityUrl;
import com.talvirio.pdk.utils.BannerView;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.NetWork;
import com.talvirio.pdk.utils.ScreenUtil.UiUtil;
import com.talvirio.pdk.utils.SharedPfUtils;
import com.talvirio.pdk.utils.ShortUrlHelper;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class TaoBaoGoodsActivityNew extends AppCompatActivity {
    /**
     * Static, so its value is shared by every instance. It is sent as "type" to /category, and to
     * /pddAndTBbalance with 3 sent as "2".
     */
    public static int intoType = 1;
    public ViewPager vp;
    public TabLayout mTabs;
    private LinearLayoutHelper helper;
    private LayoutInflater inflater;
    private TabFragmentAdapter mAdapter;
    FragmentManager fm;
    /**
     * Set by initView to 140dp converted to pixels.
     */
    public int dyCount2 = 0;
    private Context mContext;
    /**
     * Assigned on the HTTP callback thread and then read on the UI thread by initView and the page
     * listener. Its index equals the ViewPager page position.
     */
    private List<CategoryInfo> categoryList;
    public BannerView bannerView;
    private RelativeLayout btn_allow;

    public int dyCount = 0;
    int height ;

    /**
     * Latest parsed banner response. The click handler indexes its balances with the banner
     * position.
     */
    private BannerInfoTao banner;

    /**
     * When true, banner clicks do nothing.
     */
    public boolean isCategoryOn  = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_bao_goods_new);
        // getCategory and its callbacks cast mContext to Activity, so it must hold this activity
        // before the request starts.
        mContext = this;
        getCategory();
    }

    /**
     * Must run on the UI thread after categoryList is set. The first page is loaded only when
     * there is at least one category.
     */
    private void initView( ) {
        // For example, at density 3.0 this gives 420 px.
        dyCount2 = UiUtil.dip2px(this, 140);

        mTabs = (TabLayout) findViewById(R.id.tl);
        vp = (ViewPager) findViewById(R.id.vp);
        bannerView=findViewById(R.id.bannerView);
        btn_allow=findViewById(R.id.btn_allow);
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mContext, categoryList);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        mTabs.setupWithViewPager(vp);

        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Guards the empty list, so no first-page load happens when the server returns no
        // categories.
        CategoryInfo info = categoryList.isEmpty() ? null : categoryList.get(0);
        // The first page is fetched with position 0 and the literal key "3". lazyLoad still
        // receives the first category's id.
        BaseFragment1_coupons fragment = (BaseFragment1_coupons) FragmentFactory.getFragment(0,"3");
        if(fragment!=null && info!=null){
            fragment.lazyLoad(""+info.getId());
        }


        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();

        int statusBarHeight = 0;
        // The status bar height comes from the system dimen resource. It stays 0 when the resource
        // id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        final float scale = dm.density ;
        int tabHeight = (int) (48 * scale + 0.5f);
        // The pager takes the full screen height minus the status bar. For example, 2340 px - 72
        // px = 2268 px.
        layoutParams.height = dm.heightPixels
                - statusBarHeight;
        vp.setLayoutParams(layoutParams);


        //viewpager监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected position indexes categoryList. The category id serves both as the
                // factory key and as the lazyLoad argument.
                CategoryInfo info = categoryList.get(position);
                BaseFragment1_coupons fragment = (BaseFragment1_coupons) FragmentFactory.getFragment(position,""+info.getId());
                if(fragment!=null) {
                    fragment.lazyLoad("" + info.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs the category request off the UI thread. On success the tabs are built. On failure only
     * a toast is shown and initView is never called.
     */
    private void getCategory() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("type",String.valueOf(intoType));
                params.put("code", SplashActivity.code);
                // The sign is computed over the map after getMapAll has merged in the common
                // parameters, so it is added last. If encoding fails, the request is sent without
                // a sign.
                params = BaseMap.getMapAll(params, mContext);
                try {
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/category",
                        params, new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(String data) {
                                // Parsed on the callback thread. All view work is posted to the UI
                                // thread below.
                                categoryList = JSON.parseArray(data, CategoryInfo.class);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void run() {
                                        //创建tab
                                        initView();

                                        // initView has already built the adapter from this same
                                        // list. The list is handed to the adapter again here.
                                        mAdapter.notifyData(categoryList);
                                        // The banner fetch is chained here so that it starts only
                                        // after initView has assigned bannerView.
                                        ThreadPollFactory.getNormalPool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                getBanner();
                                            }
                                        });

                                    }
                                });
                            }


                            @Override
                            public void onFail(String msg) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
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
     * Does nothing when there is no network. Sends intoType as "type", with 3 mapped to "2": for
     * example, 1 sends "1" and 3 sends "2".
     */
    private void getBanner() {
        if(NetWork.isNetworkAvalible(mContext)){
            Map<String , String> params1 = new HashMap< >();
            params1.put("type", intoType==3?"2":String.valueOf(intoType));
            params1.put("code", SplashActivity.code);
            params1 = BaseMap.getMapAll(params1 , mContext);
            try{
                params1.put("sign", HttpConBase.createSign(params1));
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost((Activity) mContext , BaseApplication.getAppurl() , "/pddAndTBbalance" ,params1 , new HttpSenderPlus.HttpCallBack(){

                @Override
                public void onSuccessful(String data) {

                        banner= JSON.parseObject(data,BannerInfoTao.class);
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // An empty balance list hides the banner. An empty image list is
                                // still passed to it below.
                                if(banner.getBalances().size()<=0){
                                    bannerView.setVisibility(View.GONE);
                                }

                                // Image URLs are added in balance order, so a banner position in
                                // the click callback maps straight back to banner.getBalances().
                                List<String> list=new ArrayList<>();
                                for(int i=0;i<banner.getBalances().size();i++){
                                    list.add(banner.getBalances().get(i).getImage_url());
                                }
                                bannerView.setImageList(list);
                                bannerView.setAutoPlay(true);

                                bannerView.setBannerListener(new BannerView.BannerListener() {
                                    @Override
                                    public void OnBannerSelect(int pos) {

                                    }

                                    @Override
                                    public void OnBannerClick(int pos) {
                                        // Clicks are ignored while isCategoryOn is true.
                                        if(!isCategoryOn) {
                                            BannerInfoTao.balances info = banner.getBalances().get(pos);
                                            // Type "4" entries go through the activity-URL flow,
                                            // which chooses between a direct URL and a fresh
                                            // fetch.
                                            if (info.getType() != null && info.getType().equals("4")) {
                                                handlerAcitivtyType(info);
                                            } else if (info.getType() != null && info.getType().equals("4") && !TextUtils.isEmpty(info.getUrl()) && !TextUtils.isEmpty(info.getThemeId())) {
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                                intent.putExtra("title",info.getName());
                                                intent.putExtra("url",info.getUrl());
                                                intent.putExtra("themeId",info.getThemeId());
                                                intent.putExtra("theme_type",intoType);
                                                mContext.startActivity(intent);
                                                ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            }
                                            else if (!TextUtils.isEmpty(info.getUrl())) {
                                                // Other entries with a non-empty URL open
                                                // WebActivity with the name as title, the URL, and
                                                // intoType as theme_type, sliding in with the
                                                // to_right/to_left animations.
                                                Intent intent = new Intent(mContext, WebActivity.class);
                                            intent.putExtra("title",info.getName());
                                            intent.putExtra("url",info.getUrl());
                                            intent.putExtra("theme_type",intoType);
                                            ((Activity)mContext).startActivity(intent);
                                            ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            }else if (info.getType() != null && info.getType().equals("4")) {
                                                Intent themeIntent = new Intent(mContext, HomeThemeActivity.class);
                                                themeIntent.putExtra("ad_id",""+info.getId());
                                                themeIntent.putExtra("theme_type",intoType);
                                                ((Activity) mContext).startActivity(themeIntent);
                                                ((Activity)mContext).overridePendingTransition(R.anim.to_right, R.anim.to_left);
                                            }
                                        }
                                    }

                                });
                            }
                        });
                }

                @Override
                public void onFail(String msg) {

                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(msg);
                        }
                    });
                }
            });
        }

    }

    /**
     * An activity_type of "0" means the banner already carries the URL. Any other value, null
     * included, fetches the URL again by activity id.
     */
    private void handlerAcitivtyType(BannerInfoTao.balances info) {
        if ("0".equals(info.getActivity_type())){
            goActivityUrl(info.getActivity_url());
        }else {
            getAgainActivityUrl(info.getActivity_id());
        }

    }

    /**
     * Posts the activity id and code, signed the same way as the other requests, to
     * /tb/activityUrl on the ThreadUtil executor. The returned activityUrl is parsed and opened on
     * the UI thread. A failure only shows a toast.
     */
    private void getAgainActivityUrl(String activity_id) {
        ThreadUtil.INST.excute(() -> {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activity_id);
            params.put("code", SplashActivity.code);
            params = BaseMap.getMapAll(params, this);
            try {
                params.put("sign", HttpConBase.createSign(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/tb/activityUrl",
                    params, new HttpSenderPlus.HttpCallBack() {
                        @Override
                        public void onSuccessful(String data) {

                            runOnUiThread(() -> {
                                // Logs the raw response at error level under the "HttpSenderPlus"
                                // tag.
                                Log.e("HttpSenderPlus", "run: "+data);
                                TBActivityUrl jdCategoryEntity = JSON.parseObject(data, TBActivityUrl.class);
                               goActivityUrl(jdCategoryEntity.getActivityUrl());
                            });

                        }

                        @Override
                        public void onFail(String msg) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                    });
        });

    }

    /**
     * relation_id and auth_url default to empty strings when not stored. toTBDetail is called
     * only when showAccreditDialogByType finds the authorization stored.
     */
    private void goActivityUrl(String activity_url) {
        String id = SharedPfUtils.getData(this, "relation_id", "");
        String auth_url = SharedPfUtils.getData(this, "auth_url", "");
        if (!ShortUrlHelper.getInstance().showAccreditDialogByType(this, id, auth_url)) {
            return;
        }
        ShortUrlHelper.getInstance().toTBDetail(TaoBaoGoodsActivityNew.this, activity_url);
    }

    public static Bundle mainSave;

}
