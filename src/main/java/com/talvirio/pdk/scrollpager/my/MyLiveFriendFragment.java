/*
 * Shows the live rooms that /live/list returns for type "2" as a two-column grid inside a
 * FriendLiveFragment parent. It loads page 1 when its view is created and the next page when the
 * list reaches the bottom. getGoodsList signs the request, and the callback takes page and
 * live_type from the response and appends its data to friendList before posting view updates to
 * the UI thread. live_type is echoed back on the next request, loading keeps a second
 * bottom-of-list request from starting while one is out, and a failure steps page back. The parent
 * shows or hides a fixed empty message depending on whether friendList has entries.
 */
package com.talvirio.pdk.scrollpager.my;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.live.adapter.LiveMoviceAdapter;
import com.talvirio.pdk.activity.live.model.LiveListModel;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

/*
* 与我的好友
* */
public class MyLiveFriendFragment extends Fragment {
    private String Title;//每页标题
    public RecyclerView recyclerView;
    public LiveMoviceAdapter mLiveMoviceAdapter;
    /**
     * Created when the view is created and only appended to afterwards; the adapter is built over
     * it.
     */
    public List<Object> friendList;//好友列表
    private LiveListModel goods;
    /**
     * Reset to 1 on each view creation and overwritten by the server's page after each success.
     */
    public int page = 1;
    private volatile boolean loading;
    private int srceenWidth;
    private RelativeLayout.LayoutParams params;
    private Activity mActivity;
    private String categoryId;

    public int orders;//排序
    private String mLiveType;// 分页请求使用，服务端返回后原样回传，第一次请求为空



    public MyLiveFriendFragment() {
    }

    public void setTitle(String title) {
        Title = title;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation, so a recreated view starts at page 1 with no live_type.
        page = 1;
        mLiveType = "";
        final View view = inflater.inflate(R.layout.fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mActivity = getActivity();
        srceenWidth = AndroidUtils.getWidth(mActivity);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Square cells half the screen wide: a 720-pixel screen gives 360 x 360.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);

        friendList = new ArrayList<>();

        // Set before the first load, so reaching the bottom before the first response cannot start
        // a second request.
        loading = true;
        new Thread() {
            @Override
            public void run() {
                // The list is replaced again on the background thread before the first request.
                friendList = new ArrayList<>();
                getGoodsList();
            }
        }.start();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("zzp8", "onScrollStateChanged: ");
                // Unlike the first load, this path increments page on the new thread without any
                // lock.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    new Thread() {
                        @Override
                        public void run() {
                            page += 1;
                            getGoodsList();
                        }
                    }.start();

                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Picasso picasso = Picasso.with(mActivity);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (!mActivity.isDestroyed()) {
                            picasso.resumeTag(mActivity);
                            Glide.with(mActivity).resumeRequests();
                        }
                        break;
                    // A fling pauses image requests and idle or dragging resumes them. The
                    // isDestroyed check keeps Glide from being called for a destroyed activity.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (!mActivity.isDestroyed()) {
                            picasso.pauseTag(mActivity);
                            Glide.with(mActivity).pauseRequests();
                        }
                        break;
                }
                showArrow();

            }
        });
        return view;

    }

    public void showArrow() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int lastItemPosition = linearManager.findLastVisibleItemPosition();
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
            int lastItemPosition = linearManager.findLastVisibleItemPosition();
            int firstItemPosition = linearManager.findFirstVisibleItemPosition();
        }
    }

    String type = "";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 获取直播列表
     */
    public void getGoodsList() {
        //1.创建Map
        Map<String, String> params1 = new HashMap<>();

        // page and live_type are read when the request is built, so they carry the values the last
        // response left.
        params1.put("page", String.valueOf(page));
        params1.put("code", SplashActivity.code);
        params1.put("type", "2");
        params1.put("live_type", mLiveType == null ? "" : mLiveType);
        // Common fields are merged before the sign is computed over the map. If encoding fails,
        // the request goes out without a sign.
        params1 = BaseMap.getMapAll(params1, mActivity);

        try {
            params1.put("sign", HttpConBase.createSign(params1));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        goods = new LiveListModel();
        HttpSenderPlus.getInstance().doPost(mActivity, BaseApplication.getAppurl(), "/live/list", params1, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {
                // Runs in the callback, before any UI posting. parseInt needs a numeric page field
                // in the response; the server's value replaces the local page.
                goods = JSON.parseObject(data, LiveListModel.class);
                page = Integer.parseInt(goods.getPage());
                mLiveType = goods.getLive_type();
                // Items are appended without clearing, so the list holds every page loaded since
                // the view was created, including page-1 responses.
                friendList.addAll(goods.getData());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so every response re-enables loading at the bottom of the
                        // list.
                        loading = false;
                        // The parent must be FriendLiveFragment. Passing View.VISIBLE shows the
                        // empty text and View.GONE hides it.
                        FriendLiveFragment fragment = (FriendLiveFragment) getParentFragment();
                        if (friendList.size() <= 0) {
                            fragment.setFriendNoDataDesc("暂无好友，快去关注其他主播吧～", View.VISIBLE);
                        } else {
                            fragment.setFriendNoDataDesc("暂无好友，快去关注其他主播吧～", View.GONE);
                            // An adapter is created when the server-reported page is 1 or none
                            // exists yet; otherwise the existing adapter is notified.
                            if (page == 1 || mLiveMoviceAdapter == null) {
                                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                gridLayoutHelper.setWeights(new float[]{50, 50});
                                if (getActivity() != null) {
                                    mLiveMoviceAdapter = new LiveMoviceAdapter(getActivity(), gridLayoutHelper, params, null, friendList, "");
                                    recyclerView.setAdapter(mLiveMoviceAdapter);
                                }
                            } else {
                                mLiveMoviceAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
            }


            @Override
            public void onFail(String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        // Undoes the scroll increment: a failed page 3 returns to 2, so the next
                        // bottom scroll asks for 3 again. A failed first load leaves page at 0.
                        page--;
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

}
