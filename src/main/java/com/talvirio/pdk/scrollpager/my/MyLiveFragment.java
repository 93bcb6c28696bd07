package com.talvirio.pdk.scrollpager.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.adapter.LiveMoviceAdapter;
import com.talvirio.pdk.activity.live.fragment.LiveHomeFragment;
import com.talvirio.pdk.activity.live.model.LiveListModel;
import com.talvirio.pdk.base.BaseApplication;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;
import com.tencent.qcloud.uikit.common.BaseMap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/**
 * 精选推荐: page 0 of LiveHomeFragment's pager, a two-column grid of the rooms /live/list returns
 * (type "1"). It loads page 1 on creation and the next page when the list cannot scroll further.
 * It sits in the same FragmentManager as LiveHomeFragment (not inside it), so it reaches the
 * host's arrow, empty view and pull-to-refresh through that manager and LiveHomeFragment's
 * static stopRefalsh().
 */
public class MyLiveFragment extends Fragment {
    public RecyclerView recyclerView;
    public LiveMoviceAdapter mLiveMoviceAdapter;
    public List<Object> liveList = new ArrayList<>();
    /** Set back to 1 by LiveHomeFragment on pull-to-refresh; the server's page replaces it after each load. */
    public int page = 1;
    private RelativeLayout.LayoutParams params;
    private Activity mActivity;
    private String mLiveType = "";// 分页请求使用，服务端返回后原样回传，第一次请求为空
    /** True while a request is out, so scroll events at the end of the list ask for one page only. */
    private volatile boolean loading;

    public MyLiveFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = 1;
        mLiveType = "";
        View view = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mActivity = getActivity();
        int srceenWidth = AndroidUtils.getWidth(mActivity);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Square cells half the screen wide.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);

        new Thread() {
            @Override
            public void run() {
                getLiveList();
            }
        }.start();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At the end of the list the next page is requested.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    new Thread() {
                        @Override
                        public void run() {
                            page += 1;
                            getLiveList();
                        }
                    }.start();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                showArrow();
            }
        });
        return view;
    }

    /**
     * Shows the host's back-to-top arrow once the first visible position is past 18, and hides it
     * otherwise. Does nothing while this page or the host has no view.
     */
    public void showArrow() {
        LiveHomeFragment home = findLiveHome();
        if (recyclerView == null || home == null || home.mHomeArraw == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            home.mHomeArraw.setVisibility(firstItemPosition > 18 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The LiveHomeFragment whose pager holds this page: it adds its pages to its own
     * FragmentManager, which is therefore this page's too.
     */
    private LiveHomeFragment findLiveHome() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveHomeFragment) {
                return (LiveHomeFragment) f;
            }
        }
        return null;
    }

    /**
     * 获取精选直播列表
     */
    public void getLiveList() {
        final Activity activity = mActivity;
        if (activity == null) {
            loading = false;
            return;
        }
        loading = true;
        final int requestedPage = page;
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", String.valueOf(requestedPage));
        params1.put("code", SplashActivity.code);
        params1.put("type", "1");
        params1.put("live_type", mLiveType == null ? "" : mLiveType);
        params1 = BaseMap.getMapAll(params1, activity);
        try {
            params1.put("sign", HttpConBase.createSign(params1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpSenderPlus.getInstance().doPost(activity, BaseApplication.getAppurl(), "/live/list", params1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                final LiveListModel model = JSON.parseObject(data, LiveListModel.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        LiveHomeFragment.stopRefalsh();
                        if (model == null) {
                            return;
                        }
                        try {
                            page = Integer.parseInt(model.getPage());
                        } catch (NumberFormatException e) {
                            page = requestedPage;
                        }
                        mLiveType = model.getLive_type();
                        // Page 1 is a fresh load: the old rooms are dropped first.
                        if (page == 1) {
                            liveList.clear();
                        }
                        if (model.getData() != null) {
                            liveList.addAll(model.getData());
                        }
                        LiveHomeFragment home = findLiveHome();
                        if (home != null && home.home_zi_nogoods != null) {
                            home.home_zi_nogoods.setVisibility(liveList.size() <= 0 ? View.VISIBLE : View.GONE);
                        }
                        if (mLiveMoviceAdapter == null || page == 1) {
                            if (getActivity() != null) {
                                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                gridLayoutHelper.setWeights(new float[]{50, 50});
                                mLiveMoviceAdapter = new LiveMoviceAdapter(getActivity(), gridLayoutHelper, params, null, liveList, "");
                                recyclerView.setAdapter(mLiveMoviceAdapter);
                            }
                        } else {
                            mLiveMoviceAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        LiveHomeFragment.stopRefalsh();
                        // Undoes the increment so the next end-of-list scroll asks for the same page.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
}
