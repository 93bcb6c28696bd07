/*
 * Shows goods from the "/goodslist" endpoint in a two-column grid, one page at a time.
 * onCreateView sets up the grid and the item size, then loads page 1 on a new thread. A scroll
 * listener raises page and loads again when the last item is fully visible and no load is running.
 * getGoodsList signs and posts the request, appends the parsed goods to goodList, and keeps the
 * returned list_id for the next call. On the UI thread it then creates or refreshes the adapter
 * and attaches click handlers. The callback, the UI thread and the scroll listener all share page,
 * loading, goodList and list_id_str.
 */
package com.talvirio.pdk.activity.live.fragment;

import android.app.Activity;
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

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.SplashActivity;
import com.talvirio.pdk.activity.home.GoodsDetails;
import com.talvirio.pdk.activity.wode.ShareNewActivity;
import com.talvirio.pdk.adapter.GoodsAdapter2;
import com.talvirio.pdk.base.BaseApplication;
import com.tencent.qcloud.uikit.common.BaseMap;
import com.talvirio.pdk.model.Goods;
import com.talvirio.pdk.model.GoodsInfo;
import com.talvirio.pdk.utils.HttpConBase;
import com.talvirio.pdk.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.com.httpsender.HttpSenderPlus;

public class JinXunaFragment extends Fragment {
    private String Title;
    public RecyclerView recyclerView;
    /**
     * Set back to "0" on every onCreateView and sent as category_id.
     */
    private String categoryId;
    private int srceenWidth;
    /**
     * Holds every page loaded so far, typed as Object because clicks cast items to GoodsInfo. It
     * is replaced only when page 1 arrives, so the adapter built then keeps seeing later appends.
     */
    public List<Object> goodList;
    private Goods goods;
    /**
     * Item size handed to the adapter: a centered square half the screen width on each side.
     */
    private FrameLayout.LayoutParams params;
    public GoodsAdapter2 goodsAdapter2;
    /**
     * One-based page number sent with each request. It is raised before a scroll-triggered load
     * and lowered again if that load fails.
     */
    public int page=1;
    /**
     * Starts empty. Each successful response replaces it with the server's list_id, or with "" if
     * none comes back, and the next request sends it back.
     */
    private String list_id_str = "";
    private String search_id_str;
    /**
     * Sent as the "order" parameter. As an int it is 0 until assigned, which sends "0".
     */
    public int orders;
    /**
     * Stops a second load from starting while one is running. It is set to true before each fetch
     * and cleared on the UI thread after success or failure.
     */
    private boolean loading;
    public JinXunaFragment() {
    }
    public void setTitle(String title) {
        Title = title;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        categoryId = "0";
        View view = inflater.inflate(R.layout.fragment,container,false);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Two columns, vertical, not reversed. GridLayoutManager extends LinearLayoutManager,
        // which is what lets the scroll listener cast it.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2,  GridLayoutManager.VERTICAL, false));
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        srceenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080-pixel-wide screen, width and height both become 540.
        params.width = (int) (srceenWidth * 0.5);
        params.height = (int) (srceenWidth * 0.5);
        params.gravity = Gravity.CENTER;
        // Set before the first fetch so that scroll callbacks during it do not start a second
        // page-1 load.
        loading = true;
        new Thread(){
            @Override
            public void run() {
                getGoodsList();
            }
        }.start();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.e("zzp8", "onScrollStateChanged: ");

                // This runs on every scroll step, so each step that ends with the last item fully
                // shown starts another load unless one is still in flight.
                int lastCompletelyVisibleItemPosition = linearLayoutManager
                        .findLastCompletelyVisibleItemPosition();
                Log.i("llk", "lastCompletelyVisibleItemPosition: " + lastCompletelyVisibleItemPosition);
                //判断是否完全显示了最后一条
                if (lastCompletelyVisibleItemPosition == linearLayoutManager.getItemCount() - 1 && !loading) {
                    // Example: with 20 items, position 19 fully visible and no load running, page
                    // goes from 1 to 2 and one fetch starts. Later scroll steps then see loading
                    // and do nothing.
                    loading = true;
                    page++;
                    new Thread(){
                        @Override
                        public void run() {
                            getGoodsList();
                        }
                    }.start();
                }
            }
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return view;
    }
    /***************************
     *   description：获取商品列表
     ****************************
     */
    public void getGoodsList() {
        //创建请求参数
        Map<String, String> params = new HashMap<>();
        // Only category_id, order, page, code and list_id change between calls; the remaining
        // filter values are fixed strings.
        params.put("category_id", categoryId);
        params.put("keyword", "");
        params.put("order", ""+orders);
        params.put("isQuan", "2");
        params.put("hasFire", "1");
        params.put("isgy", "0");

        params.put("page", String.valueOf(page));
        params.put("code", SplashActivity.code);
        params.put("list_id", list_id_str == null ? "" : list_id_str);

        // The returned map replaces the local one. The sign is computed from that map, so it has
        // to come after this call.
        params = BaseMap.getMapAll(params, this.getActivity());

        try {
            // If createSign throws, the request still goes out, with no "sign" entry in the map.
            params.put("sign", HttpConBase.createSign(params));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        goods = new Goods();
        String method = "/goodslist";
        HttpSenderPlus.getInstance().doPost(getActivity(), BaseApplication.getAppurl(), method, params, new HttpSenderPlus.HttpCallBack() {
            @Override
            public void onSuccessful(String result) {
                goods = JSON.parseObject(result, Goods.class);
                list_id_str = goods.getList_id();
                search_id_str = goods.getSearch_id();
                if (list_id_str == null) {
                    list_id_str = "";
                }
                if (search_id_str == null) {
                    search_id_str = "";
                }
                // Page 1 starts a new list and later pages append. Example: 10 goods on page 1
                // then 10 on page 2 gives a list of 20.
                if (page == 1) {
                    goodList = new ArrayList<>();
                    goodList.addAll(goods.getGoods());
                } else {
                    goodList.addAll(goods.getGoods());
                }

                Activity activity = getActivity();
                // getActivity returns null once the fragment is detached, so the UI update is
                // skipped in that case.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the size check, so a page with no goods still allows the
                        // next load.
                        loading = false;
                        if (goodList.size() > 0) {
                            if (page == 1) {
                                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
                                gridLayoutHelper.setWeights(new float[]{50, 50});
                                if (getActivity() != null) {
                                    // JinXunaFragment.this.params names the item layout field. The
                                    // request map in the enclosing method is also called params
                                    // and is reassigned, so it could not be captured here anyway.
                                    goodsAdapter2 = new GoodsAdapter2(getActivity(), gridLayoutHelper, JinXunaFragment.this.params, null, goodList, "");
                                    goodsAdapter2.setIntoType(0);
                                    recyclerView.setAdapter(goodsAdapter2);

                                }
                            } else {
                                // The adapter was built on this same goodList, so a refresh is
                                // enough to show the appended items.
                                goodsAdapter2.notifyDataSetChanged();
                            }
                            if (goodsAdapter2 != null) {
                                // Runs after every successful load, and each call sets a new
                                // listener on the adapter.
                                initGoodsListener();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFail(String failMessage) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls the page back so the next trigger asks for the same page. Example:
                        // if page 3 fails, page becomes 2, and the next scroll raises it to 3
                        // again.
                        page = page - 1;
                        loading = false;
                        ToastUtils.show(failMessage);
                    }
                });
            }
        });
    }
    /*****************************************
     * description:添加商品的点击监听
     ******************************************
     */
    private void initGoodsListener() {
        //商品的item的点击事件
        goodsAdapter2.setOnItemClickListenr(new GoodsAdapter2.OnItemClickListener() {
            // Opens GoodsDetails for the tapped item, passing its id, a type pair and the item's
            // coupon and shop fields as extras.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void OnItemClick(int position) {

                //获取点击的商品实体类
                GoodsInfo goodsInfo = (GoodsInfo) goodList.get(position);

                Intent intent = new Intent(getActivity(), GoodsDetails.class);
                intent.putExtra("goods_id", goodsInfo.getGoods_id() + "");
                String goods_type = "";
                String goods_type_prop = "";
                // The first matching flag decides the type, in this order: flag, is_free,
                // fire_flag. Example: with both flag and is_free equal to "1", the result is "1"
                // and "index".
                if (goodsInfo.getFlag() != null && "1".equals(goodsInfo.getFlag())) {
                    goods_type = "1";
                    goods_type_prop = "index";
                } else if (goodsInfo.getIs_free() != null && "1".equals(goodsInfo.getIs_free())) {
                    goods_type = "2";
                    goods_type_prop = "app";
                } else if (goodsInfo.getFire_flag() != null && goodsInfo.getFire_flag().equals("1")) {
                    goods_type = "1";
                    goods_type_prop = "0";
                } else {
                    goods_type = "0";
                    goods_type_prop = "0";
                }
                intent.putExtra("goods_type", goods_type);
                intent.putExtra("goods_type_prop", goods_type_prop);
                intent.putExtra("quan_id", goodsInfo.getQuan_id());
                intent.putExtra("goods_thumbnail_url", goodsInfo.getGoods_thumbnail_url());
                intent.putExtra("coupon_total_quantity", goodsInfo.getCoupon_total_quantity());
                intent.putExtra("coupon_remain_quantity", goodsInfo.getCoupon_remain_quantity());
                intent.putExtra("shop_name", goodsInfo.getMall_name());
                intent.putExtra("ding_bu_flag", goodsInfo.getDing_bu_flag());
                intent.putExtra("theme_id", goodsInfo.getTheme_id());
                intent.putExtra("coupon_start_time", goodsInfo.getCoupon_start_time());
                intent.putExtra("coupon_end_time", goodsInfo.getCoupon_end_time());
                intent.putExtra("coupon_discount", goodsInfo.getCoupon_discount());
                intent.putExtra("good_url", goodsInfo.getGood_url());
                startActivity(intent);
                // Called after startActivity so the custom animations apply to this transition.
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }

            @Override
            public void OnButtonClick(int position) {
                GoodsInfo goodsInfo = (GoodsInfo) goodList.get(position);
                Intent intent = new Intent(getActivity(), ShareNewActivity.class);
                intent.putExtra("goods_id", goodsInfo.getGoods_id() + "");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.to_right, R.anim.to_left);
            }
        });
    }
}
