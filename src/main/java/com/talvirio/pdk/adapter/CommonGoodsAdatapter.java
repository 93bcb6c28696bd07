/*
 * Supplies a one-row vlayout section that loads goods categories and builds a scrollable tab bar
 * over a ViewPager of per-category fragments. Binding the row starts a background POST to
 * "/category". On success the parsed list is stored in categoryList, and initView runs on the UI
 * thread to attach the pager adapter, tabs, fixed pager height and page listener. The view holder
 * writes its TabLayout, ViewPager and button into the adapter's own fields, which initView then
 * reads. The Context given to the constructor is cast to Activity both for the request and for
 * every hop back to the UI thread.
 */
package com.talvirio.pdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TaoBaoGoodsActivityNew;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.base.BaseFragment1_coupons;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.factory.FragmentFactory;
import com.talvirio.pdk.factory.ThreadPollFactory;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class CommonGoodsAdatapter extends DelegateAdapter.Adapter {
    private LayoutInflater inflater;
    private Context mContext;
    private LinearLayoutHelper helper;
    private RelativeLayout btn_allow;
    private TabFragmentAdapter mAdapter;
    /**
     * Static, so every instance shares one TabLayout reference, and the most recently created
     * holder overwrites it.
     */
    public static TabLayout mTabs;
    public ViewPager vp;
    private List<CategoryInfo> categoryList;
    public boolean isCategoryOn =false;
    private ViewPager.OnPageChangeListener pageListener;
    FragmentManager fm;
    /**
     * Pixel height that initView writes into the ViewPager's layout params.
     */
    int height;
    public CommonGoodsAdatapter(Context context, LinearLayoutHelper helper, FragmentManager fm,int height) {

        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.helper = helper;
        this.fm=fm;
        this.height=height;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //使用自定义的Holder
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.activity_goods_common, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int i) {
        // Each bind sends a new category request, so rebinding this row refetches the categories
        // and rebuilds the tabs.
        getCategory();
    }

    @Override
    public int getItemCount() {
        // Exactly one row: the whole tab-and-pager layout is a single item.
        return 1;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout mLlAllItem;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Assigns the adapter's fields rather than holder fields, so initView always works on
            // the most recently inflated views.
            mTabs= (TabLayout) itemView.findViewById(R.id.tl);
            vp=(ViewPager)itemView.findViewById(R.id.vp);
            btn_allow=(RelativeLayout) itemView.findViewById(R.id.btn_allow);
        }
    }

    /**
     * Run on the UI thread after categoryList has been filled. The first page is loaded only when
     * there is at least one category, and the pager and tabs are taken from the current holder.
     */
    private void initView() {
        mAdapter = new TabFragmentAdapter(fm, mContext,categoryList);
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
        mTabs.setupWithViewPager(vp);
        mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Guards an empty response: with no categories, the first fragment is not asked to load.
        CategoryInfo info =categoryList.isEmpty() ? null : categoryList.get(0);
        BaseFragment1_coupons fraDefault1 = (BaseFragment1_coupons)FragmentFactory.getFragment(0, "3");
        if(fraDefault1!=null && info!=null) {
            fraDefault1.lazyLoad(info.getId()+"");
        }

        ViewGroup.LayoutParams layoutParams =vp.getLayoutParams();
        layoutParams.height=height;
        vp.setLayoutParams(layoutParams);
        // Removes the listener from an earlier initView before adding a new one, so repeated binds
        // do not stack listeners that each trigger a load on page change.
        if (pageListener != null) {
            vp.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes categoryList directly, the same list the pager adapter was
                // built from; for example, selecting the third tab loads the category at index 2
                // by its id.
                CategoryInfo info =categoryList.get(position);
                BaseFragment1_coupons fraDefault1 = (BaseFragment1_coupons)FragmentFactory.getFragment(position, info.getId()+"");
                if(fraDefault1!=null) {
                    fraDefault1.lazyLoad(info.getId()+"");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp.addOnPageChangeListener(pageListener);
    }

    private void getCategory() {
        ThreadPollFactory.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("type",String.valueOf(TaoBaoGoodsActivityNew.intoType));
                params.put("code", SplashActivity.code);
                params =BaseMap.getMapAll(params, mContext);
                try {
                    // The sign is computed only after every other parameter is in the map, so it
                    // covers the final set; if encoding fails, the request is still sent without a
                    // sign.
                    params.put("sign", HttpConBase.createSign(params));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpSenderPlus.getInstance().doPost((Activity) mContext, BaseApplication.getAppurl(), "/category",params,
                        new HttpSenderPlus.HttpCallBack() {
                            @Override
                            public void onSuccessful(final String data) {
                                // Parsed before the UI hop, so initView and notifyData both read
                                // this new list.
                                categoryList = JSON.parseArray(data, CategoryInfo.class);

                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @RequiresApi(api = Build.VERSION_CODES.M)
                                    @Override
                                    public void run() {
                                        initView();
                                        // Called after initView, so mAdapter is the instance that
                                        // was just created for this list.
                                        mAdapter.notifyData(categoryList);
                                    }
                                });

                            }

                            @Override
                            public void onFail(final String msg) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the failure message; the tabs already on screen
                                        // are left as they were.
                                        ToastUtils.show(msg);
                                    }
                                });

                            }
                        });
            }
        });
    }

}
