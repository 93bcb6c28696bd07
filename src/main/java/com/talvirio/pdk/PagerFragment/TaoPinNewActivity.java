/*
 * Builds the Taopin screen: a back button, a pager sized to fit the visible scroll area, and
 * category tabs. Categories load from the server on a background thread, and the success callback
 * switches to the UI thread. There it refills mCategoryList and installs a new
 * CategoryPagerAdapter, which reads that list for its page count, fragments and titles. Pages call
 * adjustIntercept while a gesture is in progress to let the outer NestedScrollView take the scroll
 * or give it up.
 */
package com.talvirio.pdk.PagerFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.base.BaseActivity;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.model.CategoryInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.StatusBarUtil;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.uikit.common.BaseMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 淘品页：外层滚动页里是分类标签和每个分类一页的商品网格（PagerFragment）。
 * 商品列表吸顶前由外层滚动，吸顶后由列表滚动，二者的切换由 PagerFragment 经 adjustIntercept 告知。
 */
public class TaoPinNewActivity extends BaseActivity {

    private NestedScrollView mScrollView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Shared with CategoryPagerAdapter and changed only on the UI thread inside the success
     * callback, so the adapter reads the same list it was created against.
     */
    private final List<CategoryInfo> mCategoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.topcoloryellow);
        setContentView(R.layout.activity_tao_pin_new);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollview);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tvTitle.setText("淘品");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_of_right);
            }
        });
        // 商品页高度取可见区域高度，吸顶后正好铺满标题栏以下
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the first layout pass, so getHeight on the scroll view and the
                // tab layout returns measured sizes rather than 0.
                ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
                // 标签栏在滚动页内时吸顶后占去它的高度
                boolean tabInside = false;
                // The whole ancestor chain is walked, not just the direct parent, because the tab
                // layout may sit in a container nested inside the scroll view.
                for (android.view.ViewParent p = mTabLayout.getParent(); p != null; p = p.getParent()) {
                    if (p == mScrollView) {
                        tabInside = true;
                        break;
                    }
                }
                // For example, a scroll view 1600 px high with a 120 px tab bar inside it gives a
                // pager 1480 px high. If the tab bar sits outside, the pager is 1600 px.
                lp.height = mScrollView.getHeight() - (tabInside ? mTabLayout.getHeight() : 0);
                mViewPager.setLayoutParams(lp);
            }
        });
        // The request starts off the main thread. Both callbacks return to the UI thread through
        // runOnUiThread before they touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getCategory();
            }
        }).start();
    }

    /**
     * 外层是否拦截滑动：false 时本次手势交给商品列表
     */
    public void adjustIntercept(boolean intercept) {
        // Passing false sets disallow to true, which stops the scroll view from taking over the
        // ongoing gesture. Android clears this flag when a new gesture starts, so pages must
        // report it again for each gesture.
        mScrollView.requestDisallowInterceptTouchEvent(!intercept);
    }

    /** 淘宝分类（type 1），每个分类一页 */
    private void getCategory() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("code", SplashActivity.code);
        // BaseMap adds its fields before the sign is computed, so the sign covers the complete
        // parameter map, including type and code.
        params = BaseMap.getMapAll(params, this);
        try {
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(this, BaseApplication.getAppurl(), "/category", params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the screen is closing, so no adapter or
                        // fragments are set up on an activity that is going away.
                        if (isFinishing()) {
                            return;
                        }
                        // A null parse leaves the existing list and pages as they were. An empty
                        // list clears them and sets a pager with no pages.
                        List<CategoryInfo> list = JSON.parseArray(data, CategoryInfo.class);
                        if (list == null) {
                            return;
                        }
                        mCategoryList.clear();
                        mCategoryList.addAll(list);
                        // The limit equals the page count, with a minimum of 1. Five categories
                        // give a limit of 5, so every category page stays alive while the user
                        // switches between them.
                        mViewPager.setOffscreenPageLimit(Math.max(1, mCategoryList.size()));
                        // A new adapter is set after the list is refilled, so the pager and the
                        // tabs rebuild from the new categories rather than from stale counts.
                        mViewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager()));
                        mTabLayout.setupWithViewPager(mViewPager);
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

    /**
     * Creates one fragment per category by position. Counts and titles are read from mCategoryList
     * at the moment they are asked for.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CategoryInfo info = mCategoryList.get(position);
            // The fragment receives the category id and name. FragmentPagerAdapter calls this only
            // when the fragment manager holds no fragment for the position yet.
            return PagerFragment.newInstance(info.getId(), info.getName());
        }

        @Override
        public int getCount() {
            return mCategoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategoryList.get(position).getName();
        }
    }
}
