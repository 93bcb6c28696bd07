/*
 * Fragment that shows one category of goods as a two-column grid loaded from the server.
 * onCreateView starts a background thread that calls getGoodsList; it builds a signed parameter
 * map, posts it to one of two endpoints chosen by the host activity's intoType, and on success
 * fills goodList and creates or refreshes the adapter on the UI thread. The page field drives
 * server paging: page 1 replaces the list and later pages append to it. updateLocalData moves a
 * local counter forward and requests the next server page when the cached list is too short.
 * Tapping an item opens a detail screen; tapping its button opens the share screen.
 */
package com.talvirio.pdk.scrollpager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.squareup.picasso.Picasso;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.TbPdd2Activity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.home.detail.TBDetailActivity;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.Goods;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.AndroidUtils;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;
import com.talvirio.pdk.view.SpaceItemDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class ChildFragment extends Fragment {

    /**
     * Screen width in pixels; each grid image is sized to half of it.
     */
    private int srceenWidth;
    /**
     * Host activity; its intoType picks the list endpoint, whether list_id is sent, and which
     * detail screen opens.
     */
    private TbPdd2Activity tbpddActivity;
    private List<String> stringList;
    private RecyclerView recyclerView;
    private Goods goods;
    /**
     * Running total of negated vertical scroll offsets, updated in onScrolled.
     */
    private int dyCount;
    /**
     * Written by the network callback and read by the adapter and the click handlers; it is a
     * fresh list after a page-1 response and grows with each later page.
     */
    public List<Object> goodList;
    private FrameLayout.LayoutParams params;
    private FrameLayout.LayoutParams paramsText;
    private GoodsAdapter2 goodsAdapter;
    private DelegateAdapter adapter;
    /**
     * Receives the items that updateLocalData copies out of goodList.
     */
    private List<Object> goodListTmp = new ArrayList<>();
    /**
     * Starts at 1 and is increased by one on every updateLocalData call.
     */
    private int localPage = 1;
    /**
     * Server page number sent as "page"; 1 means replace, anything higher means append.
     */
    private int page = 1;
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Sent as the "order" parameter on each list request.
     */
    public int orders = 0;
    /**
     * Sent as "list_id" only when intoType is not 1; null is sent as an empty string.
     */
    private String list_id_str = "";
    private String categoryId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        tbpddActivity = (TbPdd2Activity) getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The arguments Bundle must be set and hold a String under "id".
        categoryId = (String)getArguments().get("id");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The network call starts off the main thread. Its callbacks do nothing once the fragment
        // is no longer attached when the response arrives.
        new Thread() {
            public void run() {
                getGoodsList();
            }

        }.start();

    }

    public void getGoodsList() {
        final Map<String, String> params1 = new HashMap<>();

        String category_id;

        if(tbpddActivity.intoType == 1 && categoryId.equals("")){
            category_id = String.valueOf(categoryId);
        }
        else{
            category_id = categoryId;
        }
        params1.put("category_id", category_id);

        params1.put("keyword", "");
        params1.put("order", orders + "");
        params1.put("isQuan", "2");
        params1.put("hasFire", "1");
        params1.put("isgy", "0");
        params1.put("page", String.valueOf(page));
        params1.put("code", SplashActivity.code);

        // list_id is part of the request, and so of the signature, only on the non-1 path.
        if(tbpddActivity.intoType != 1){
            params1.put("list_id", list_id_str == null ? "" : list_id_str);
        }

        // Common fields are merged in first so that "sign" is computed over the full map.
        Map<String, String> map = BaseMap.getMapAll(params1, getActivity());
        try {
            map.put("sign", HttpConBase.createSign(map));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        goods = new Goods();

        String method;

        // intoType 1 uses the taoBaoGoodslist endpoint; any other value uses goodslist.
        if(tbpddActivity.intoType == 1){
            method = "/taoBaoGoodslist";
        }
        else{
            method = "/goodslist";
        }

        // The callbacks switch to the UI thread with runOnUiThread before they touch any view.
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), method, map, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String data) {

                goods = JSON.parseObject(data, Goods.class);

                if (goods.getGoods().size() <= 0) {
                }

                // A later page can only append after an earlier page-1 response has created
                // goodList.
                if (page == 1) {
                    goodList = new ArrayList<>();
                    goodList.addAll(goods.getGoods());
                } else {
                    goodList.addAll(goods.getGoods());
                }

                // goodList is updated even after the fragment has been detached, but views are
                // left alone then.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // The adapter is null only before the first successful response, so the
                        // layout manager, decoration, adapter and scroll listener are installed
                        // once and do not pile up on later loads.
                        boolean firstLoad = goodsAdapter == null;

                        srceenWidth = AndroidUtils.getWidth(getActivity());

                        String title = (String)getArguments().get("title");

                        stringList = new ArrayList<>();
                        for (int i = 0; i < 100; i++) {
                            stringList.add(title + ":" + i);
                        }
                        if (firstLoad) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
                        }
                        recyclerView.setNestedScrollingEnabled(false);

                        if (firstLoad) {
                            recyclerView.addItemDecoration(new SpaceItemDecoration(10));
                        }

                        // The image is a centred square of half the screen width; for example,
                        // 1080 px gives 540 × 540.
                        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.width = (int) (srceenWidth * 0.5);
                        params.height = (int) (srceenWidth * 0.5);
                        params.gravity = Gravity.CENTER;

                        recyclerView.getLayoutManager().setAutoMeasureEnabled(false);
                        // Two columns with equal 50/50 weights.
                        GridLayoutHelper gridLayoutHelper = new  GridLayoutHelper(2);
                        gridLayoutHelper.setWeights(new float[]{50f, 50f});

                        // Later loads only notify, because goodList is changed in place and the
                        // adapter keeps the same list.
                        if (goodsAdapter == null) {
                            goodsAdapter = new GoodsAdapter2(getActivity(), gridLayoutHelper, params, paramsText, goodList, "");
                        } else {
                            goodsAdapter.notifyDataSetChanged();
                        }

                        // The listener is set again on every response and replaces the one set
                        // before.
                        goodsAdapter.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void OnItemClick(int position) {
                                // The position indexes goodList directly, and each entry is cast
                                // to GoodsInfo.
                                GoodsInfo info = (GoodsInfo) goodList.get(position);
                                Class cl;

                                // intoType 0 opens GoodsDetails; every other value opens
                                // TBDetailActivity.
                                if(tbpddActivity.intoType == 0){
                                    cl = GoodsDetails.class;
                                }
                                else{
                                    cl = TBDetailActivity.class;
                                }

                                Intent intent = new Intent(getActivity(), cl);
                                // With the + "" concatenation, a null from the getter reaches the
                                // extra as the text "null".
                                intent.putExtra("goods_id", info.getGoods_id() + "");
                                intent.putExtra("goodsSign", info.getGoodsSign() + "");
                                intent.putExtra("zsDuoId", info.getZsDuoId() + "");
                                String goods_type = "0";
                                String goods_type_prop = "0";
                                // If flag or fire_flag is "1", the type is "1"/"index"; otherwise,
                                // if is_free is "1", it is "2"/"app"; otherwise both stay "0". For
                                // example, flag "0", fire_flag null and is_free "1" give "2" and
                                // "app".
                                if ((info.getFlag() != null && "1".equals(info.getFlag())) || (info.getFire_flag() != null && "1".equals(info.getFire_flag()))) {
                                    goods_type = "1";
                                    goods_type_prop = "index";
                                } else if (info.getIs_free() != null && "1".equals(info.getIs_free())) {
                                    goods_type = "2";
                                    goods_type_prop = "app";
                                }
                                intent.putExtra("goods_type_prop", goods_type_prop);
                                intent.putExtra("goods_type", goods_type);
                                intent.putExtra("quan_id", info.getQuan_id());
                                intent.putExtra("goods_thumbnail_url", info.getGoods_thumbnail_url());
                                intent.putExtra("coupon_total_quantity", info.getCoupon_total_quantity());
                                intent.putExtra("coupon_remain_quantity", info.getCoupon_remain_quantity());
                                intent.putExtra("shop_name", info.getMall_name());
                                intent.putExtra("ding_bu_flag", info.getDing_bu_flag());
                                intent.putExtra("theme_id", info.getTheme_id());
                                intent.putExtra("coupon_start_time", info.getCoupon_start_time());
                                intent.putExtra("coupon_end_time", info.getCoupon_end_time());
                                intent.putExtra("coupon_discount", info.getCoupon_discount());
                                intent.putExtra("good_url", info.getGood_url());
                                startActivity(intent);
                                // The slide animation is applied to the activity being opened.
                                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
                            }

                            @Override
                            public void OnButtonClick(int position) {
                                // Only the goods id is passed to the share screen.
                                GoodsInfo info = (GoodsInfo) goodList.get(position);

                                Intent intent = new Intent(getActivity(), ShareNewActivity.class);
                                intent.putExtra("goods_id", info.getGoods_id() + "");
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);

                            }
                        });

                        if (firstLoad) {
                            recyclerView.setAdapter(goodsAdapter);
                        }

                        if (firstLoad) {
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                //dy值为0时，不滑动，为正数时向上滚动，为负数时，向下滚动
                                dyCount = dyCount - dy;
                                Log.e("zzp8", "dy: " + dyCount);
                            }

                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                // Only requests tagged with this activity are paused or resumed.
                                Picasso picasso = Picasso.with(getActivity());
                                // image loading pauses only while the list is settling after a fling
                                if (newState != RecyclerView.SCROLL_STATE_IDLE
                                        && newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                                    picasso.pauseTag(getActivity());
                                } else {
                                    picasso.resumeTag(getActivity());
                                }

                                RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
                                if (layoutMgr instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutMgr;
                                    linearManager.findLastVisibleItemPosition();
                                    linearManager.findFirstVisibleItemPosition();
                                } else if (layoutMgr instanceof GridLayoutManager) {
                                    GridLayoutManager linearManager = (GridLayoutManager) layoutMgr;
                                    linearManager.findLastVisibleItemPosition();
                                    linearManager.findFirstVisibleItemPosition();
                                }
                            }
                        });
                        }

                    }
                });

            }

            @Override
            public void onFail(final String msg) {
                // On failure goodList and the views are left as they are; only the message is
                // shown.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        });

    }

    /**
     * Needs a completed first load, since goodList and goodsAdapter are used without a null check.
     * Each call raises localPage; if goodList holds at least localPage*6+6 items, it copies the
     * five items at indices localPage*6+1 to localPage*6+5 into goodListTmp, otherwise it fetches
     * the next server page. For example, the first call makes localPage 2, needs 18 items and
     * copies indices 13 to 17.
     */
    public void updateLocalData() {

        localPage++;

        if (goodList.size() >= localPage * 6 + 6) {

            for (int i = localPage * 6 + 1; i < localPage * 6 + 6; i++) {
                goodListTmp.add(goodList.get(i));
            }

        } else {

            new Thread() {
                public void run() {
                    // page is raised before the request, so its response is appended to goodList.
                    page++;
                    getGoodsList();
                }

            }.start();

        }

        // This runs at once, before a background fetch returns; fetched items are shown through
        // the callback's own notify.
        goodsAdapter.notifyDataSetChanged();

    }

}
